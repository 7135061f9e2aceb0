/*
 * Each click plays the shared click sound and then calls onClicked, so subclasses implement
 * onClicked instead of clicked.
 */
package com.garrafen.sqzj.interfaces;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garrafen.sqzj.assets.PubAssets;

public abstract class SingleClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		PubAssets.soundPool.play(PubAssets.click_sound);
		onClicked(event, x, y);
	}

	public abstract void onClicked(InputEvent event, float x, float y);
}
