/*
 * Online-time reward dialog: the reached tier is the first value Tools.getZaiXianJiangli gives for
 * GameScreen.shijian plus GameScreen.zaixian_shijian. The claimed tier comes from the user's
 * leiji_jiangli, and a claim is reported to lingQu.zaixianLingQu.
 */
package com.garrafen.sqzj.dialog;

import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.utils.Tools;

public class ZaiXianJiangLi extends JiangLiDialog {

	/** What HomeScreen does once a reward is granted. */
	public interface LingQu {
		void zaixianLingQu();

		void tiaozhanLiangQu();

		void chongzhiLingQu();

		void bossLingQu();

		void shengjiLingQu();
	}

	public ZaiXianJiangLi(LingQu lingQu) {
		super(lingQu, "zaixian", "在线礼包");
		biao = Tools.ZAIXIAN;
		danwei = "分钟";
	}

	@Override
	int daCheng() {
		return Tools.getZaiXianJiangli(GameScreen.shijian + GameScreen.zaixian_shijian)[0];
	}

	@Override
	int yiLing() {
		return user().getLeiji_jiangli();
	}

	@Override
	void huiDiao() {
		lingQu.zaixianLingQu();
	}
}
