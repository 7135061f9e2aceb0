/*
 * A one-tier reward that counts as reached when the rank is below 11 and as claimed once jingji is
 * non-zero.
 */
package com.garrafen.sqzj.dialog;

public class JingJiChangJiangLi extends JiangLiDialog {

	public JingJiChangJiangLi(ZaiXianJiangLi.LingQu lingQu) {
		super(lingQu, "jingji", "竞技场奖励(前十名)");
	}

	@Override
	int daCheng() {
		return jiangLi().getRank() < 11 ? 1 : 0;
	}

	@Override
	int yiLing() {
		return jiangLi().getJingji() == 0 ? 0 : 1;
	}

	@Override
	void huiDiao() {
		lingQu.tiaozhanLiangQu();
	}
}
