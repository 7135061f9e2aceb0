/*
 * Holds the shared skin, default font and a plain texture used for tints, fades and masks. load()
 * must run before the other asset classes and dialogs use them, because d() and every skin style
 * read font and transition.
 */
package com.garrafen.sqzj.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class Assets {
	public static Skin skin;
	public static BitmapFont font;
	public static Texture transition;

	public static void load() {
		font = new BitmapFont();
		transition = new Texture(Gdx.files.internal("white.png"));
		skin = new Skin();
		skin.add("default", new LabelStyle(font, Color.WHITE));
		skin.add("toggle", new LabelStyle(font, Color.YELLOW));
		skin.add("toggle1", new LabelStyle(font, Color.GREEN));
		// The window style has no background drawable.
		skin.add("default", new WindowStyle(font, Color.WHITE, null));
		// The arguments are font, font colour, cursor, selection and background, so this field has
		// a black cursor, a cyan selection and a white background.
		skin.add("default", new TextFieldStyle(font, Color.BLACK, d(Color.BLACK), d(Color.CYAN), d(Color.WHITE)));
		// The arguments are up, down, checked and font: gray when up, dark gray when pressed, and
		// no checked look.
		skin.add("default", new TextButtonStyle(d(Color.GRAY), d(Color.DARK_GRAY), null, font));
		skin.add("default-horizontal", new SliderStyle(d(Color.GRAY), d(Color.ORANGE)));
	}

	/**
	 * Builds a solid-colour drawable from the transition texture, tinted c and stretched as a
	 * nine-patch.
	 */
	static Drawable d(Color c) {
		return new NinePatchDrawable(new NinePatch(transition, c));
	}

	/** Cuts a region of equal cells into [rows][cols]. */
	static TextureRegion[][] grid(TextureRegion r, int rows, int cols) {
		// split takes the cell width and height, so the region is divided by cols and rows. A
		// 200x50 region with 1 row and 2 cols gives one row of two 100x50 cells.
		return r.split(r.getRegionWidth() / cols, r.getRegionHeight() / rows);
	}
}
