/*
 * Loads the home-screen atlas into static regions, cutting horizontal strips into equal cells.
 * Building and menu strips are paired with their caption strips so that each entry holds an icon
 * and its caption. dispose frees the atlas, and every region taken from it along with it.
 */
package com.garrafen.sqzj.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HomeAssets {
	public static TextureAtlas atlas_home;
	public static TextureRegion home_background, chengTitleBack, shengzi, lvBack, nicknameBack, home_jianzubuttonback, chatRoom;
	public static TextureRegion[] listViewStype, home_touxiangBack, home_touxiang, home_mail, jiangLiImage;
	public static TextureRegion[][] home_jianzu, home_menu;

	public static void load() {
		// atlas_home is assigned first because row() reads it.
		TextureAtlas a = atlas_home = new TextureAtlas(Gdx.files.internal("atlas/home.atlas"));
		home_background = a.findRegion("home_background");
		chengTitleBack = a.findRegion("chengTitleBack");
		shengzi = a.findRegion("shengzi");
		lvBack = a.findRegion("lvBack");
		nicknameBack = a.findRegion("nicknameBack");
		home_jianzubuttonback = a.findRegion("home_jianzubuttonback");
		chatRoom = a.findRegion("chatRoom");
		listViewStype = row("listViewStype", 2);
		// These two backs are separate regions rather than one strip.
		home_touxiangBack = new TextureRegion[] { a.findRegion("home_touxiangBack0"), a.findRegion("home_touxiangBack1") };
		home_touxiang = row("home_touxiang", 3);
		home_mail = row("home_mail", 3);
		jiangLiImage = row("jiangLiImage", 5);
		home_jianzu = pairs(row("home_jianzu", 5), row("home_jianzu_font", 5));
		home_menu = pairs(row("home_menu", 6), row("home_menu_font", 6));
	}

	/**
	 * Splits a named strip into n equal cells side by side; with n 3, a 300-wide strip gives three
	 * 100-wide regions.
	 */
	static TextureRegion[] row(String name, int n) {
		return Assets.grid(atlas_home.findRegion(name), 1, n)[0];
	}

	/** [i] = {icon i, caption i} */
	static TextureRegion[][] pairs(TextureRegion[] icons, TextureRegion[] fonts) {
		// fonts must have at least as many cells as icons; both calls here cut the two rows to the
		// same count.
		TextureRegion[][] p = new TextureRegion[icons.length][];
		for (int i = 0; i < icons.length; i++)
			p[i] = new TextureRegion[] { icons[i], fonts[i] };
		return p;
	}

	public static void dispose() {
		atlas_home.dispose();
	}
}
