/*
 * Base for screens drawn on the home background. build adds a close button at the top-right corner
 * of gameLayout that switches to a new HomeScreen, and loadData does nothing. Subclasses that
 * override build call super.build to keep the button.
 */
package com.garrafen.sqzj.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.interfaces.SingleClickListener;

/**
 * A screen on the home background whose close button returns home.
 */
public abstract class CloseScreen extends GameScreen {

	@Override
	protected Image setBackgroud() {
		Image image = new Image(HomeAssets.home_background);
		// Stretches the background to 960 by 540.
		image.setSize(960, 540);
		return image;
	}

	@Override
	protected void build() {
		ImageButton close = new ImageButton(new TextureRegionDrawable(PubAssets.shut[0]), new TextureRegionDrawable(PubAssets.shut[1]));
		close.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				BaseGame.getIntance().change(new HomeScreen(), LoadType.NODISS_NOLOAD, 3, false);
			}
		});
		// The button's position is the layout size minus its own size, so it sits flush with the
		// top-right corner.
		close.setPosition(gameLayout.getWidth() - close.getWidth(), gameLayout.getHeight() - close.getHeight());
		gameLayout.addActor(close);
	}

	@Override
	protected void loadData() {
	}
}
