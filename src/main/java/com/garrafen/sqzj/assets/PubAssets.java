/*
 * Loads the assets used across screens: the public and item atlases, two-state button strips, the
 * nine-patch panel and the music tracks. Sounds are not loaded here. They are named by the
 * constants and played through the game's bridge listener.
 */
package com.garrafen.sqzj.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.garrafen.sqzj.base.BaseGame;

public class PubAssets {
	public static final String attack_sound = "attack", attack2_sound = "attack2", click_sound = "click",
			hurt1_sound = "hurt1", hurt2_sound = "hurt2", hurt3_sound = "hurt3", lose_sound = "lose",
			miss_sound = "miss_sound", ronghe_sound = "ronghe", skill_huo_sound = "skill_huo",
			task_sound = "task", upgrade_sound = "upgrade", win_sound = "win";
	/**
	 * Created at class initialisation, so it exists before load() runs.
	 */
	public static final SoundPool soundPool = new SoundPool();
	public static TextureAtlas atlas_public, atlas_item;
	public static TextureRegion[] sure, cancel, shut;
	public static NinePatchDrawable jvchiRegion;
	public static TextureRegion aboutImageFont, helpImage, progress;
	public static Music menu_music, home_music, z1_music, z2_music, z3_music, z4_music;

	public static void load() {
		atlas_public = new TextureAtlas(Gdx.files.internal("atlas/public.atlas"));
		atlas_item = new TextureAtlas(Gdx.files.internal("atlas/item.atlas"));
		// Each strip splits into [up, down], the order BaseDialog.button reads.
		sure = Assets.grid(atlas_public.findRegion("sure"), 1, 2)[0];
		cancel = Assets.grid(atlas_public.findRegion("cancel"), 1, 2)[0];
		shut = Assets.grid(atlas_public.findRegion("shut"), 1, 2)[0];
		// The 20-pixel edges on every side keep their size while the panel stretches.
		jvchiRegion = new NinePatchDrawable(new NinePatch(atlas_public.findRegion("jvchiRegion"), 20, 20, 20, 20));
		aboutImageFont = atlas_public.findRegion("aboutImageFont");
		helpImage = atlas_public.findRegion("helpImage");
		progress = atlas_public.findRegion("progress");
		menu_music = music("menu");
		home_music = music("home");
		z1_music = music("z1");
		z2_music = music("z2");
		z3_music = music("z3");
		z4_music = music("z4");
	}

	/**
	 * Music streams from music/<name>.wav, and each call opens a new instance.
	 */
	static Music music(String name) {
		return Gdx.audio.newMusic(Gdx.files.internal("music/" + name + ".wav"));
	}

	/**
	 * The pool holds nothing. Each play passes the name to the listener, so BaseGame's listener
	 * must already be set.
	 */
	public static class SoundPool {
		public void play(String name) {
			BaseGame.getIntance().getListener().playSound(name);
		}
	}
}
