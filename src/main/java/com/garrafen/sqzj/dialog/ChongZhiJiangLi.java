/*
 * A reward dialog with Tools.CHONGZHI tiers. The reached count is Tools.getChongZhi applied to the
 * user's chongzhi, and the claimed count is chongzhi_jiangli.
 */
package com.garrafen.sqzj.dialog;

import com.garrafen.sqzj.utils.Tools;

public class ChongZhiJiangLi extends JiangLiDialog {

	public ChongZhiJiangLi(ZaiXianJiangLi.LingQu lingQu) {
		super(lingQu, "chongzhi", "充值礼包");
		biao = Tools.CHONGZHI;
		danwei = "元";
	}

	@Override
	int daCheng() {
		return Tools.getChongZhi(user().getChongzhi());
	}

	@Override
	int yiLing() {
		return user().getChongzhi_jiangli();
	}

	@Override
	void huiDiao() {
		lingQu.chongzhiLingQu();
	}
}
