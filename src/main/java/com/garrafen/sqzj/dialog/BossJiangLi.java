package com.garrafen.sqzj.dialog;

public class BossJiangLi extends JiangLiDialog {

	public BossJiangLi(ZaiXianJiangLi.LingQu lingQu) {
		super(lingQu, "boss", "Boss奖励");
	}

	@Override
	int daCheng() {
		return jiangLi().getBoss() != 0 && jiangLi().getChallenge_boss_num() <= 0 && jiangLi().getWin() != 0 ? 1 : 0;
	}

	@Override
	int yiLing() {
		return 0;
	}

	@Override
	void huiDiao() {
		jiangLi().boss = 0; // as the server keeps it, so home does not light the icon again
		lingQu.bossLingQu();
	}
}
