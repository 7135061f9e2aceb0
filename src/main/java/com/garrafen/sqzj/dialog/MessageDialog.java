/*
 * Shows a message with one or two image buttons, created through make and wired with the click
 * setters before it is shown. Either button runs its own listener, if one is set, and then hides
 * the dialog. With no right regions only the left button is built.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.interfaces.SingleClickListener;

public class MessageDialog extends BaseDialog {
	private TextureRegion[] left, right;
	private String text;
	private SingleClickListener leftListener, rightListener;

	public static MessageDialog make(TextureRegion[] left, TextureRegion[] right, String text) {
		MessageDialog d = new MessageDialog();
		d.left = left;
		d.right = right;
		d.text = text;
		return d;
	}

	public static MessageDialog make(TextureRegion[] left, String text) {
		return make(left, null, text);
	}

	@Override
	public void build() {
		// The text spans both button columns when there are two buttons, otherwise one.
		add(new Label(text, Assets.skin)).colspan(right == null ? 1 : 2).pad(20).row();
		add(button(left, click(true))).pad(10);
		if (right != null) {
			add(button(right, click(false))).pad(10);
		}
	}

	private SingleClickListener click(final boolean isLeft) {
		return new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				// Listeners are read at click time, so setters called after build still take
				// effect.
				SingleClickListener l = isLeft ? leftListener : rightListener;
				if (l != null) {
					l.onClicked(event, x, y);
				}
				hide();
			}
		};
	}

	public void setLeftClickListener(SingleClickListener l) {
		leftListener = l;
	}

	public void setRightClickListener(SingleClickListener l) {
		rightListener = l;
	}

	public boolean isShow() {
		// True while the dialog is attached to a stage.
		return getStage() != null;
	}
}
