package com.garrafen.sqzj.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A title plate: the font image centred on its back. */
public class Title extends Group {
	public Title(TextureRegion back, TextureRegion font) {
		Image b = new Image(back), f = new Image(font);
		setSize(b.getWidth(), b.getHeight());
		f.setPosition((getWidth() - f.getWidth()) / 2, (getHeight() - f.getHeight()) / 2);
		addActor(b);
		addActor(f);
	}
}
