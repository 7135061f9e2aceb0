package com.garrafen.sqzj.drawable;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrafen.sqzj.editor.ArcticAction;

/** An image, turning about its centre, that plays its ArcticAction. */
public class SunEffect extends Image {
	public SunEffect(ArcticAction action, TextureRegion region) {
		super(region);
		setOrigin(getWidth() / 2, getHeight() / 2);
		addAction(action.create());
	}
}
