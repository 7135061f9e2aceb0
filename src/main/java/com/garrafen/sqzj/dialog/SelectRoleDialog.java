/*
 * Shows the three images of MenuAssets.roleImage. Clicking one sends Login.selectRole with the
 * stored user name and that image's index on a started thread, then hides the dialog. setUserName
 * has to be called before a click.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.login.Login;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.MenuAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.interfaces.SingleClickListener;

/**
 * Three roles; the one clicked becomes the new user's profession.
 */
public class SelectRoleDialog extends BaseDialog {
	private String userName;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public void build() {
		for (int i = 0; i < 3; i++) {
			// Copied into a final local so each listener keeps its own index, 0, 1 or 2.
			final int profession = i;
			Image role = new Image(MenuAssets.roleImage[i]);
			role.addListener(new SingleClickListener() {
				@Override
				public void onClicked(InputEvent event, float x, float y) {
					Game.getIntance().startThread(new Runnable() {
						@Override
						public void run() {
							Login.selectRole(userName, profession, userName);
						}
					});
					// Hides at once, without waiting for the request to finish.
					hide();
				}
			});
			add(role).pad(20);
		}
	}
}
