/*
 * An Image that dims every other half second while show is set.
 */
package com.garrafen.sqzj.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A reward icon that blinks while setShow(true): a reward is ready to claim.
 */
public class JiangLiTuBiao extends Image {
	private boolean show;
	private float time;

	public JiangLiTuBiao(TextureRegion region) {
		super(region);
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean isShow() {
		return show;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// time keeps growing whether or not show is set.
		time += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// One-second period: for the first half of each second the icon draws at 40% alpha, so at
		// time 2.3 it is dimmed and at 2.7 it is full.
		super.draw(batch, show && time % 1 < 0.5f ? parentAlpha * 0.4f : parentAlpha);
	}
}
