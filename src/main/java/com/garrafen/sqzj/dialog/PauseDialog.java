/*
 * A pause notice whose only button hides the dialog.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.interfaces.SingleClickListener;

public class PauseDialog extends BaseDialog {
	@Override
	public void build() {
		add(new Label("游戏暂停", Assets.skin)).pad(20).row();
		add(button(PubAssets.sure, new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				// Hiding is the button's whole action; nothing else is resumed here.
				hide();
			}
		}));
	}
}
