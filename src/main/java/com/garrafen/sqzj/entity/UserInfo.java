/*
 * A mutable record of one player's account: integer counters for energy, experience, two coin
 * balances, wins, losses, progress and several reward values, plus two long values, a password and
 * two names. Every field is public and also has a plain getter and setter, so callers may use
 * either route, and no value is checked. ClientNetService raises user_energy by one through these
 * accessors on each "tili" message while a UserInfo is set. setQian is the only method that
 * computes a new value from a stored one.
 */
package com.garrafen.sqzj.entity;

import com.garrafen.sqzj.Constant;

public class UserInfo {

	/**
	 * Ints start at 0 until set, and nothing bounds them. For example, user_energy has no cap when
	 * it is incremented.
	 */
	public int user_id,user_first,user_energy,user_profession,user_exp,user_hcoin,user_mcoin,user_isteach;
	public int user_lose,user_win,fuhuawei,duanlianwei,shengji_jiangli,leiji_jiangli,user_progress,chongzhi_jiangli,chongzhi;
	
	/**
	 * Starts at 0. Only the getter and setter touch it here, so its unit is decided by callers.
	 */
	public long last_login;
	/**
	 * The String fields start as null until a setter or direct assignment fills them.
	 */
	public String user_password;
	public long leiji_shijian;
	public String user_nickname;
	public String user_loginname;
	
	
	/**
	 * Each accessor below reads or writes the public field of the same name directly, with no
	 * range or null checks.
	 */
	public int getChongzhi() {
		return chongzhi;
	}
	public void setChongzhi(int chongzhi) {
		this.chongzhi = chongzhi;
	}
	public int getChongzhi_jiangli() {
		return chongzhi_jiangli;
	}
	public void setChongzhi_jiangli(int chongzhi_jiangli) {
		this.chongzhi_jiangli = chongzhi_jiangli;
	}
	public long getLast_login() {
		return last_login;
	}
	public void setLast_login(long last_login) {
		this.last_login = last_login;
	}
	public String getUser_password() {
		return user_password;
	}
	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}
	public long getLeiji_shijian() {
		return leiji_shijian;
	}
	public void setLeiji_shijian(long leiji_shijian) {
		this.leiji_shijian = leiji_shijian;
	}
	public int getLeiji_jiangli() {
		return leiji_jiangli;
	}
	public void setLeiji_jiangli(int leiji_jiangli) {
		this.leiji_jiangli = leiji_jiangli;
	}
	public int getShengji_jiangli() {
		return shengji_jiangli;
	}
	public void setShengji_jiangli(int shengji_jiangli) {
		this.shengji_jiangli = shengji_jiangli;
	}
	public int getDuanlianwei() {
		return duanlianwei;
	}
	public void setDuanlianwei(int duanlianwei) {
		this.duanlianwei = duanlianwei;
	}
	public int getFuhuawei() {
		return fuhuawei;
	}
	public void setFuhuawei(int fuhuawei) {
		this.fuhuawei = fuhuawei;
	}
	public int getUser_win() {
		return user_win;
	}
	public void setUser_win(int user_win) {
		this.user_win = user_win;
	}
	public int getUser_lose() {
		return user_lose;
	}
	public void setUser_lose(int user_lose) {
		this.user_lose = user_lose;
	}
	public int getUser_isteach() {
		return user_isteach;
	}
	public void setUser_isteach(int user_isteach) {
		this.user_isteach = user_isteach;
	}
	public int getUser_mcoin() {
		return user_mcoin;
	}
	public void setUser_mcoin(int user_mcoin) {
		this.user_mcoin = user_mcoin;
	}
	public int getUser_hcoin() {
		return user_hcoin;
	}
	public void setUser_hcoin(int user_hcoin) {
		this.user_hcoin = user_hcoin;
	}
	public int getUser_energy() {
		return user_energy;
	}
	public void setUser_energy(int user_energy) {
		this.user_energy = user_energy;
	}
	public int getUser_exp() {
		return user_exp;
	}
	public void setUser_exp(int user_exp) {
		this.user_exp = user_exp;
	}
	public int getUser_first() {
		return user_first;
	}
	public void setUser_first(int user_first) {
		this.user_first = user_first;
	}
	public int getUser_profession() {
		return user_profession;
	}
	public void setUser_profession(int user_profession) {
		this.user_profession = user_profession;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public String getUser_loginname() {
		return user_loginname;
	}
	public void setUser_loginname(String user_loginname) {
		this.user_loginname = user_loginname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	
	/**
	 * Type mcoin debits user_mcoin and any other type debits user_hcoin. There is no floor, so a
	 * balance can drop below zero, and a negative amount adds instead.
	 */
	public void setQian(int type ,int money){
		// With type equal to Constant.mcoin and money 30, a user_mcoin of 20 becomes -10. A type
		// of 0 falls to user_hcoin unless Constant.mcoin is itself 0.
		if(type==Constant.mcoin){
			this.user_mcoin-=money;
		}else{
			this.user_hcoin-=money;
		}
	}
	/**
	 * user_progress is stored as given. Nothing here orders or limits its steps.
	 */
	public int getUser_progress() {
		return user_progress;
	}
	public void setUser_progress(int user_progress) {
		this.user_progress = user_progress;
	}
	
}
