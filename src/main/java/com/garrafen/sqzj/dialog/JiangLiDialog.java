/*
 * Shared reward-dialog logic. Subclasses supply daCheng and yiLing as counts, plus huiDiao. build
 * lists each tier in biao with its state, and the claim button sends a lingqu request on a worker
 * thread. A reply with code 0 runs huiDiao and hides the dialog, back on the render thread.
 */
package com.garrafen.sqzj.dialog;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.entity.JiangLi;
import com.garrafen.sqzj.entity.UserInfo;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.utils.Singleton;

/**
 * The reward dialogs' common part: the tiers reached against those claimed, a claim button and a close.
 */
public abstract class JiangLiDialog extends BaseDialog {
	final ZaiXianJiangLi.LingQu lingQu;
	/**
	 * kind is sent as the request's kind, and ming heads the text.
	 */
	private final String kind, ming;
	/** The tiers (Tools' table) and their unit, for the dialogs that have tiers. */
	int[] biao;
	/**
	 * Appended to each tier value. biao stays null unless a subclass sets it, and then no tier
	 * lines are shown.
	 */
	String danwei;

	JiangLiDialog(ZaiXianJiangLi.LingQu lingQu, String kind, String ming) {
		this.lingQu = lingQu;
		this.kind = kind;
		this.ming = ming;
	}

	abstract int daCheng();

	abstract int yiLing();

	/** Tells the LingQu callback, once the server has granted the claim. */
	abstract void huiDiao();

	static UserInfo user() {
		return Singleton.getIntance().getUserInfo();
	}

	static JiangLi jiangLi() {
		return Singleton.getIntance().getJiangli();
	}

	@Override
	public void build() {
		Table layout = new Table();
		layout.setBackground(PubAssets.jvchiRegion);
		// A fixed 480x300 panel.
		add(layout).size(480, 300);
		// Built once, at first show, so the counts shown are those of that moment.
		String text = ming + "\n已达成: " + daCheng() + "  已领取: " + yiLing();
		for (int i = 0; biao != null && i < biao.length; i++) {
			// Tier i is marked claimed when i < yiLing, otherwise claimable when i < daCheng. With
			// daCheng 3 and yiLing 1, tier 0 is claimed, tiers 1 and 2 are claimable, and later
			// tiers are blank.
			text += "\n" + biao[i] + danwei + (i < yiLing() ? " 已领取" : i < daCheng() ? " 可领取" : "");
		}
		layout.add(new Label(text, Assets.skin)).colspan(2).row();
		layout.add(button(PubAssets.sure, new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				lingQu();
			}
		})).pad(20);
		layout.add(closeButton()).pad(20);
	}

	void lingQu() {
		// When the reached count does not exceed the claimed count, a toast is shown and nothing
		// is sent; for example, 1 and 1.
		if (daCheng() <= yiLing()) {
			Game.getIntance().getListener().showToast("暂无可领取的奖励");
			return;
		}
		Game.getIntance().startThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject param = new JSONObject();
					param.put("kind", kind);
					// The stored time plus the current online time, in milliseconds as GameScreen
					// keeps them.
					param.put("leiji_shijian", GameScreen.shijian + GameScreen.zaixian_shijian);
					JSONObject back = (JSONObject) Game.getIntance().post("lingqu", param);
					// A refusal's info is toasted by ClientNetService; a time-out answers null.
					if (back != null && back.getInt("code") == 0) {
						// Posted back because huiDiao and hide touch the scene.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								huiDiao();
								hide();
							}
						});
					}
				} catch (JSONException e) {
					// JSON errors are only printed, and the dialog stays open.
					e.printStackTrace();
				}
			}
		});
	}
}
