/*
 * Public fields with getters, where only jingji has a setter; CoreScreen updates challenge_num and
 * challenge_boss_num directly from a fight result.
 */
package com.garrafen.sqzj.entity;

// The reward status answered by getJiangLi.
public class JiangLi {
	public int jingji, rank, boss, win, challenge_num, challenge_boss_num;

	public int getJingji() {
		return jingji;
	}
	public void setJingji(int jingji) {
		this.jingji = jingji;
	}
	public int getRank() {
		return rank;
	}
	public int getBoss() {
		return boss;
	}
	public int getWin() {
		return win;
	}
	public int getChallenge_num() {
		return challenge_num;
	}
	public int getChallenge_boss_num() {
		return challenge_boss_num;
	}
}
