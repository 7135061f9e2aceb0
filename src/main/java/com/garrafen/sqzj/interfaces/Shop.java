/*
 * buyItem posts a buyItem request on a started thread. When the answer has code 0 it records the
 * spent money on the user info on that thread, then calls buySuccess on the render thread.
 */
package com.garrafen.sqzj.interfaces;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.utils.Singleton;

public class Shop {
	public interface ShopInterface {
		void buySuccess();
	}

	public static void buyItem(final int equip, final int money, final int type, final ShopInterface shop) {
		BaseGame.getIntance().startThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject();
					obj.put("equip", equip);
					obj.put("money", money);
					obj.put("type", type);
					JSONObject r = (JSONObject) Game.getIntance().post("buyItem", obj);
					// A null answer, a non-zero code or a JSON error ends the purchase with no
					// callback.
					if (r != null && r.getInt("code") == 0) {
						Singleton.getIntance().getUserInfo().setQian(type, money);
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								shop.buySuccess();
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
