/*
 * Draws a nine-patch stretched to the group's bounds, tinted by the group's colour and faded with
 * its parent, then draws the children on top.
 */
package com.garrafen.sqzj.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A group drawn on a nine-patch stretched to its size. */
public class Division extends Group {
	private final NinePatch patch;

	public Division(NinePatch patch) {
		this.patch = patch;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color c = getColor();
		// The alpha is multiplied by parentAlpha so the background fades together with its
		// ancestors.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		patch.draw(batch, getX(), getY(), getWidth(), getHeight());
		// The children are drawn after the patch so they appear over it.
		super.draw(batch, parentAlpha);
	}
}
