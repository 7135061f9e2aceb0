/*
 * Loads the battle atlas and copies its named regions into static fields. dispose frees the atlas
 * and with it every one of those regions, so they must not be drawn again until load runs again.
 */
package com.garrafen.sqzj.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FightAssets {
	public static TextureAtlas atlas_core;
	public static TextureRegion fightBackground, centerBackground, win, fail, frame, lvBackground, obtainCoin, obtainExp;

	public static void load() {
		TextureAtlas a = atlas_core = new TextureAtlas(Gdx.files.internal("atlas/core.atlas"));
		fightBackground = a.findRegion("fightBackground");
		centerBackground = a.findRegion("centerBackground");
		win = a.findRegion("win");
		fail = a.findRegion("fail");
		frame = a.findRegion("frame");
		lvBackground = a.findRegion("lvBackground");
		obtainCoin = a.findRegion("obtainCoin");
		obtainExp = a.findRegion("obtainExp");
	}

	public static void dispose() {
		atlas_core.dispose();
	}
}
