package com.garrafen.sqzj.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** An image button; toggle(true) shows the first region, toggle(false) the last. The type is the caller's kind of button. */
public class CustomButton extends Button {
	private final TextureRegion[] regions;

	public CustomButton(int type, TextureRegion... regions) {
		super(new TextureRegionDrawable(regions[0]));
		this.regions = regions;
	}

	public void toggle(boolean first) {
		getStyle().up = new TextureRegionDrawable(regions[first ? 0 : regions.length - 1]);
	}
}
