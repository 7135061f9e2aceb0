/*
 * Builds a login form: a name field and a password field whose text comes from the game's
 * KeyBoardInterface, plus a confirm button and a close button. Clicking confirm copies both texts
 * and hands them to send on a thread started through Game. send passes them to Login.login and
 * forwards the outcome to the listener set by setloginListener. Subclasses can override send to
 * reuse the same form for another request.
 */
package com.garrafen.sqzj.dialog;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;
import com.evdevel.login.Login;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.interfaces.SingleClickListener;

/**
 * Login name and password, typed through the game's KeyBoardInterface; the button logs in.
 */
public class LoginDialog extends BaseDialog {
	/**
	 * Receives the login result; send calls it without a null check, so it has to be set before
	 * confirm is clicked.
	 */
	private Login.ILogin loginListener;
	private TextField name, pwd;

	public void setloginListener(Login.ILogin loginListener) {
		this.loginListener = loginListener;
	}

	/** Runs on a worker thread; a right pair is saved for the next start. */
	void send(final String name, final String pwd) {
		Login.login(name, pwd, new Login.ILogin() {
			@Override
			public void Login_Success(JSONObject extra) {
				// The pair is stored through the game listener only on success, before the
				// caller's listener is told.
				BaseGame.getIntance().getListener().setInfo(name, pwd);
				loginListener.Login_Success(extra);
			}

			@Override
			public void Login_Fail(JSONObject info) {
				loginListener.Login_Fail(info);
			}
		});
	}

	@Override
	public void build() {
		Table layout = new Table();
		layout.setBackground(PubAssets.jvchiRegion);
		add(layout).size(480, 300);
		name = field(layout, "用户名:");
		pwd = field(layout, "密码:");
		pwd.setPasswordCharacter('*');
		pwd.setPasswordMode(true);
		layout.add(button(PubAssets.sure, new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				// The texts are read here on the UI thread, so the worker only gets the copied
				// strings and never touches the fields.
				final String n = name.getText(), p = pwd.getText();
				Game.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						send(n, p);
					}
				});
			}
		})).pad(20);
		layout.add(closeButton()).pad(20);
	}

	private static TextField field(Table layout, String text) {
		final TextField field = new TextField("", Assets.skin);
		field.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
			@Override
			public void show(boolean visible) {
				if (visible) {
					// Opening the on-screen keyboard asks the game's keyboard for text, seeded
					// with the current contents, and the answer replaces the whole field text; a
					// hide request does nothing.
					BaseGame.getIntance().getKeyBoard().getText(field.getText(), new KeyBoardInterface.TextListener() {
						@Override
						public void input(String text) {
							field.setText(text);
						}
					});
				}
			}
		});
		layout.add(new Label(text, Assets.skin));
		// Each field takes its own row: a label cell, then a 240-wide field cell.
		layout.add(field).width(240).row();
		return field;
	}
}
