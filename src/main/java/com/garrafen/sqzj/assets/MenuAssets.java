/*
 * Loads the menu atlas into static regions, cutting the arrow, role and two menu-level sheets into
 * equal cells. dispose frees the atlas and all the regions taken from it.
 */
package com.garrafen.sqzj.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MenuAssets {
	public static TextureAtlas atlas_menu;
	public static TextureRegion menuBackground, title, startBackground, menu_level2back, drag, sun;
	public static TextureRegion[] arrow, roleImage;
	public static TextureRegion[][] menu_level1, menu_level2;

	public static void load() {
		TextureAtlas a = atlas_menu = new TextureAtlas(Gdx.files.internal("atlas/menu.atlas"));
		menuBackground = a.findRegion("menuBackground");
		title = a.findRegion("title");
		startBackground = a.findRegion("startBackground");
		menu_level2back = a.findRegion("menu_level2back");
		drag = a.findRegion("drag");
		sun = a.findRegion("sun");
		arrow = Assets.grid(a.findRegion("arrow"), 1, 2)[0];
		// With 5 rows and 2 columns, [i][0] and [i][1] are the two cells of row i.
		menu_level1 = Assets.grid(a.findRegion("menu_level1"), 5, 2);
		menu_level2 = Assets.grid(a.findRegion("menu_level2"), 5, 2);
		roleImage = Assets.grid(a.findRegion("roleImage"), 1, 3)[0];
	}

	public static void dispose() {
		atlas_menu.dispose();
	}
}
