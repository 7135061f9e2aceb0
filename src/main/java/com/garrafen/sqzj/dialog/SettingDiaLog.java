/*
 * Builds a settings table with one row each for music volume and sound effect level, and a close
 * button below them.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.interfaces.SingleClickListener;

public class SettingDiaLog extends BaseDialog {
	@Override
	public void build() {
		line("音乐", true);
		line("音效", false);
		add(closeButton()).colspan(4);
	}

	// 名称 - 数值 +, 每次改变10%
	private void line(String name, final boolean music) {
		// Created before the buttons so both button listeners can refresh this same label.
		final Label value = new Label(text(music), Assets.skin);
		add(new Label(name, Assets.skin)).pad(10);
		for (int i = -1; i <= 1; i += 2) {
			final int d = i;
			TextButton b = new TextButton(d < 0 ? "-" : "+", Assets.skin);
			b.addListener(new SingleClickListener() {
				@Override
				public void onClicked(InputEvent event, float x, float y) {
					BaseGame g = BaseGame.getIntance();
					// Steps in tenths and clamps to 0..1: volume 0.75 with + gives round(8.5) = 9,
					// so 0.9; at 1.0, + gives 1.1, which is clamped back to 1.
					float v = Math.max(0, Math.min(1, Math.round((music ? g.getVolume() : g.getEffect()) * 10 + d) / 10f));
					if (music) g.setVolume(v); else g.setEffect(v);
					value.setText(text(music));
				}
			});
			add(b).size(50, 50).pad(10);
			// Adding the value after the minus button makes the row name, -, value, + in four
			// cells, matching the close button's colspan of 4.
			if (d < 0) add(value).width(80);
		}
		row();
	}

	private static String text(boolean music) {
		BaseGame g = BaseGame.getIntance();
		// Shown as a whole percent, so 0.9 gives "90%".
		return Math.round((music ? g.getVolume() : g.getEffect()) * 100) + "%";
	}
}
