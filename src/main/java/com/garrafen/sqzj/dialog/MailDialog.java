/*
 * Shows the server's mails in a scrolling box. The frame and close button are built at once. A
 * started thread then posts getMails and returns the array to the render thread through
 * Gdx.app.postRunnable. There each mail becomes a title label and a wrapped content label. After
 * listing, the unread mail count is set to 0 and the home mail button is ended.
 */
package com.garrafen.sqzj.dialog;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.screen.HomeScreen;
import com.garrafen.sqzj.utils.Singleton;

/**
 * The user's mails from the server; once shown they count as read.
 */
public class MailDialog extends BaseDialog {

	@Override
	public void build() {
		final Table list = new Table();
		list.top();
		Table layout = new Table();
		layout.setBackground(PubAssets.jvchiRegion);
		add(layout).size(640, 400);
		layout.add(new ScrollPane(list)).size(600, 320).row();
		layout.add(closeButton());
		Game.getIntance().startThread(new Runnable() {
			@Override
			public void run() {
				final JSONArray mails = (JSONArray) Game.getIntance().post("getMails", new JSONObject());
				// A null answer leaves the list empty and keeps the mail count and the button as
				// they were.
				if (mails == null) {
					return;
				}
				// Actors are added on the render thread rather than from the worker that fetched
				// the data.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						try {
							for (int i = 0; i < mails.size(); i++) {
								JSONObject mail = mails.getJSONObject(i);
								list.add(new Label(mail.getString("title"), Assets.skin, "toggle")).row();
								Label content = new Label(mail.getString("content"), Assets.skin);
								content.setWrap(true);
								// 560 leaves room inside the 600-wide scroll pane, and setWrap
								// needs that fixed width to break lines.
								list.add(content).width(560).padBottom(10).row();
							}
						} catch (JSONException e) {
							// A malformed mail stops the listing at that entry; mails already
							// added stay, and the count is still reset below.
							e.printStackTrace();
						}
						Singleton.getIntance().mailsCount = 0;
						HomeScreen.mailButton.end();
					}
				});
			}
		});
	}
}
