/*
 * Shows a bar cropped to a percentage of its region and eases toward a target. setPercent jumps at
 * once, processTo sets only the target, and act closes the gap by at most 100 per second.
 */
package com.garrafen.sqzj.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A bar showing percent (0-100) of its region; processTo moves it there at 100 percent a second. */
public class EXPScroll extends Actor {
	private final TextureRegion region, part = new TextureRegion();
	private float percent, target;
	protected int last;

	public EXPScroll(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		init();
	}

	public void init() {
	}

	public void setPercent(float percent) {
		this.percent = target = percent;
	}

	public void processTo(float percent) {
		target = percent;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// At 40 aiming for 70 with delta 0.1, one frame gives min(70, 50) = 50. The min and max
		// stop the value from overshooting the target.
		percent = target > percent ? Math.min(target, percent + 100 * delta) : Math.max(target, percent - 100 * delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The clamp keeps values outside 0–100 from cropping past the region or to a negative
		// width.
		float p = Math.max(0, Math.min(100, percent)) / 100;
		part.setRegion(region, 0, 0, (int) (region.getRegionWidth() * p), region.getRegionHeight());
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(part, getX(), getY(), getWidth() * p, getHeight());
	}
}
