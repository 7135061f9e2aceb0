/*
 * Keeps one shared instance holding the logged-in player's state across screens: user info,
 * rewards, own and enemy pets, the current map, main and daily task progress, and the mail count.
 * The instance is created when the class loads, so getIntance never returns null, but every field
 * starts as null or 0 until it is set.
 */
package com.garrafen.sqzj.utils;

import java.util.List;

import com.garrafen.sqzj.entity.DailyTaskInfo;
import com.garrafen.sqzj.entity.JiangLi;
import com.garrafen.sqzj.entity.MainTaskInfo;
import com.garrafen.sqzj.entity.Pet;
import com.garrafen.sqzj.entity.UserInfo;

public class Singleton {
	private static final Singleton intance = new Singleton();
	/**
	 * Public and mutable, so it is read and written directly rather than through accessors.
	 */
	public int mailsCount;
	private UserInfo userInfo;
	private JiangLi jiangli;
	private List<Pet> ownPets, enemyPets;
	/**
	 * SelectMapDialog sets this before a battle; it stays 0 until then.
	 */
	private int curMap;
	private MainTaskInfo mainTaskInfo;
	private DailyTaskInfo dailyTaskInfo;

	public static Singleton getIntance() {
		return intance;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public JiangLi getJiangli() {
		return jiangli;
	}
	public void setJiangli(JiangLi jiangli) {
		this.jiangli = jiangli;
	}
	public List<Pet> getOwnPets() {
		return ownPets;
	}
	public void setOwnPets(List<Pet> ownPets) {
		this.ownPets = ownPets;
	}
	public List<Pet> getEnemyPets() {
		return enemyPets;
	}
	public void setEnemyPets(List<Pet> enemyPets) {
		this.enemyPets = enemyPets;
	}
	public int getCurMap() {
		return curMap;
	}
	public void setCurMap(int curMap) {
		this.curMap = curMap;
	}
	public MainTaskInfo getMainTaskInfo() {
		return mainTaskInfo;
	}
	public void setMainTaskInfo(MainTaskInfo mainTaskInfo) {
		this.mainTaskInfo = mainTaskInfo;
	}
	public DailyTaskInfo getDailyTaskInfo() {
		return dailyTaskInfo;
	}
	public void setDailyTaskInfo(DailyTaskInfo dailyTaskInfo) {
		this.dailyTaskInfo = dailyTaskInfo;
	}
	/**
	 * Cycles through four values by map: maps 0, 4, 8 and 12 give 0, and map 5 gives 1.
	 */
	public int getSoundIndex() {
		return curMap % 4;
	}
}
