/*
 * Wraps a NinePatch in an Image with a fixed size, so the patch stretches to the given width and
 * height.
 */
package com.garrafen.sqzj.drawable;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/** A nine-patch shown at a given size. */
public class DivisionDrawable extends Image {
	public DivisionDrawable(NinePatch patch, float width, float height) {
		super(new NinePatchDrawable(patch));
		setSize(width, height);
	}
}
