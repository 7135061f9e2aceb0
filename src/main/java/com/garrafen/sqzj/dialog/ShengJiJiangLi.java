/*
 * Level-up reward dialog: it takes the level reached from the user's experience through
 * Tools.getShengJi, the level already rewarded from the user, and reports a claim to
 * lingQu.shengjiLingQu.
 */
package com.garrafen.sqzj.dialog;

import com.garrafen.sqzj.utils.Tools;

public class ShengJiJiangLi extends JiangLiDialog {

	public ShengJiJiangLi(ZaiXianJiangLi.LingQu lingQu) {
		super(lingQu, "shengji", "升级礼包");
		biao = Tools.SHENGJI;
		danwei = "级";
	}

	@Override
	int daCheng() {
		return Tools.getShengJi(user().getUser_exp());
	}

	@Override
	int yiLing() {
		return user().getShengji_jiangli();
	}

	@Override
	void huiDiao() {
		lingQu.shengjiLingQu();
	}
}
