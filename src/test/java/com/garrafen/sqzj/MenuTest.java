/*
 * Tests the start menu: its entry animation, the arrows that cycle the five first-level buttons,
 * the settings, help, about and exit dialogs, and the game data loaded from the bundled database
 * into Items. Named actors drive every step: 0 to 4 are first-level buttons, 100 and 101 are the
 * left and right arrows, and 7 and 11 belong to the second-level group.
 */
package com.garrafen.sqzj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garrafen.sqzj.assets.MenuAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.drawable.SunEffect;
import com.garrafen.sqzj.utils.Items;

import android.media.SoundPool;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class MenuTest extends GameTest {
	@Before
	@Override
	public void startGame() throws Exception {
		// Clearing these two tables means a later wait on Items.getTasks succeeds only once this
		// start has loaded them again.
		Items.setItems(null);
		Items.setTasks(null);
		super.startGame();
	}

	/** The one first-level button that shows, or null. */
	private static String shown() {
		String name = null;
		// At most one of buttons 0 to 4 may be visible, and a second visible one fails the assert.
		for (int i = 0; i < 5; i++)
			if (find("" + i).isVisible()) {
				assertNull(name);
				name = "" + i;
			}
		return name;
	}

	private static Image image(TextureRegion region) {
		for (Image i : all(stage().getRoot(), Image.class))
			if (i.getDrawable() instanceof TextureRegionDrawable && ((TextureRegionDrawable) i.getDrawable()).getRegion() == region)
				return i;
		return null;
	}

	/** Steps right to first-level button n and clicks it: the dialog it shows. */
	private static Dialog open(int n) throws Exception {
		// Steps right with 101; because the arrows wrap, the loop ends for any n from 0 to 4.
		while (!find("" + n).isVisible())
			click(find("101"));
		click(find("" + n));
		// The first Dialog in drawing order is taken as the one just opened.
		return all(stage().getRoot(), Dialog.class).get(0);
	}

	private static void closes(Dialog dialog, Actor click) throws Exception {
		click(click);
		// Half a second covers the hide fade before the test checks that the dialog has left the
		// stage.
		settle(0.5f);
		assertNull(dialog.getStage());
	}

	@Test
	public void menuSlidesInAndArrowsWrap() throws Exception {
		// After 2.1 s the slide-in is over, so the title, start panel, arrows and sun sit at their
		// final places at full alpha.
		settle(2.1f);
		Image title = image(MenuAssets.title), start = image(MenuAssets.startBackground);
		assertEquals(200, title.getY(), 0);
		assertEquals(20, start.getY(), 0);
		// Each alpha is at most 1, so the product equals 1 only when all three are fully opaque.
		assertEquals(1, find("100").getColor().a * find("101").getColor().a * find("0").getColor().a, 0);
		assertEquals(1, image(MenuAssets.drag).getActions().size);
		SunEffect sun = all(stage().getRoot(), SunEffect.class).get(0);
		assertEquals(160, sun.getX(), 0);
		assertEquals(430, sun.getY(), 0);
		assertEquals(1, sun.getColor().a, 0);
		assertTrue(sun.getRotation() < 0);
		// From button 0, left wraps to 4; right twice then goes 4, 0, 1.
		click(find("100"));
		assertEquals("4", shown());
		click(find("101"));
		click(find("101"));
		assertEquals("1", shown());
		click(find("100"));
		// Button 0 hides the first level and the title and shows the group holding 7; button 11
		// reverses this and shows 0 again.
		click(find("0"));
		assertNull(shown());
		assertTrue(find("7").getParent().getParent().isVisible());
		assertFalse(title.isVisible());
		click(find("11"));
		assertEquals("0", shown());
		assertFalse(find("7").getParent().getParent().isVisible());
		assertTrue(title.isVisible() && find("100").isVisible());
	}

	@Test
	public void settingsSetMusicAndEffectVolumes() throws Exception {
		Dialog settings = open(1);
		List<TextButton> b = all(settings, TextButton.class); // music -, +, effect -, +
		// Each press moves the volume by 0.1: one minus from full gives 0.9, which is applied at
		// once to the playing menu music, and two plus presses cap at 1.
		click(b.get(0));
		assertEquals(0.9f, game().getVolume(), 0.001);
		assertTrue(PubAssets.menu_music.isPlaying());
		assertEquals(0.9f, PubAssets.menu_music.getVolume(), 0.001);
		click(b.get(1));
		click(b.get(1));
		assertEquals(1, game().getVolume(), 0.001);
		// The activity's private soundPool is shadowed so the test can read the volume of each
		// click sound played.
		ShadowSoundPool sounds = shadowOf((SoundPool) field(activity, "soundPool"));
		click(b.get(2));
		assertEquals(0.9f, game().getEffect(), 0.001);
		sounds.clearPlayed();
		// The click recorded here is at 0.9, the effect volume before this press changes it.
		click(b.get(3));
		assertEquals(0.9f, sounds.getResourcePlaybacks(R.raw.click).get(0).leftVolume, 0.001);
		// Eleven minus presses from 1 stop at 0, and at volume 0 the closing click is not played
		// at all.
		for (int i = 0; i < 11; i++)
			click(b.get(2));
		assertEquals(0, game().getEffect(), 0);
		sounds.clearPlayed();
		closes(settings, all(settings, ImageButton.class).get(0));
		assertFalse(sounds.wasResourcePlayed(R.raw.click));
	}

	@Test
	public void helpAndAboutShowTheirImageAndCloseOnClick() throws Exception {
		Dialog help = open(2);
		assertNotNull(image(PubAssets.helpImage));
		closes(help, help);
		Dialog about = open(3);
		assertNotNull(image(PubAssets.aboutImageFont));
		closes(about, about);
	}

	@Test
	public void exitAsksThenCancelClosesAndSureEnds() throws Exception {
		Dialog ask = open(4);
		// The exit dialog's first label is its question; the second ImageButton cancels and the
		// first confirms, which finishes the activity.
		assertEquals("是否退出游戏?", all(ask, Label.class).get(0).getText().toString());
		closes(ask, all(ask, ImageButton.class).get(1));
		assertFalse(activity.isFinishing());
		ask = open(4);
		click(all(ask, ImageButton.class).get(0));
		// toast() idles the main looper, so work posted there runs before isFinishing is read.
		toast();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameDataComesFromTheShippedDatabase() throws Exception {
		// The bundled database holds 13 items with ids 101 to 113, each with equip equal to its
		// id, plus 84 pets, 10 skills and 5 tasks.
		waitFor(() -> Items.getTasks() != null);
		assertEquals(13, Items.getItems().size());
		for (int id = 101; id <= 113; id++)
			assertEquals(id, Items.getItems().get(id).getInt("equip"));
		assertEquals("梦幻宠物蛋", Items.getItems().get(113).getString("name"));
		assertEquals(84, Items.getPets().size());
		assertEquals(10, Items.getSkills().size());
		assertEquals(5, Items.getTasks().size());
		assertTrue(Items.getPets().get(84).has("attack") && Items.getTasks().get(1).has("talk"));
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so this cannot read inherited
		// fields.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
