/*
 * Drives fights the way a player reaches them, either from the home screen's world building
 * through a map and SelectMapDialog, or straight into CoreScreen by type. It checks the
 * FightOverDialog that ends each fight: its rows, the win and lose sounds, the server's win, loss
 * and exp counts, and where its two buttons lead for each fight type. The over field keeps the
 * last dialog seen so each wait finds the next one, and user holds the record that login gave
 * back.
 */
package com.garrafen.sqzj.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.garrafen.sqzj.GameTest;
import com.garrafen.sqzj.R;
import com.garrafen.sqzj.actor.CustomButton;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.dialog.FightOverDialog;
import com.garrafen.sqzj.emums.LoadType;
import atg.taglib.json.util.JSONObject;
import com.garrafen.sqzj.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** World map, SelectMapDialog, the fight and FightOverDialog. */
public class FightTest extends GameTest {
	private FightOverDialog over;
	private JSONObject user;

	/** Logs in with pet 1 at the exp; world building, map, fight button, until the fight-over dialog. */
	private void fight(int exp, int map, String fields) throws Exception {
		// The extra fields are spliced in after the pet array, so they must begin with a comma.
		user = login("{pet:[{pet_id:1, exp:" + exp + "}]" + fields + "}");
		click(find("9"));
		waitFor(() -> game().getBaseScreen() instanceof MapScreen);
		click(find("" + map));
		waitFor(() -> game().getBaseScreen() instanceof SelectMapDialog);
		click(all(stage().getRoot(), TextButton.class).get(0));
		over();
	}

	/** Waits for the next fight-over dialog. */
	private void over() throws Exception {
		FightOverDialog old = over;
		// The lambda stores the newest dialog in over and accepts it only once it differs from the
		// one before, so a repeated fight is not mistaken for the previous one.
		waitFor(() -> game().getBaseScreen() instanceof CoreScreen && (over = dialog()) != null && over != old);
		settle(0.5f);
	}

	private static FightOverDialog dialog() {
		List<FightOverDialog> list = all(stage().getRoot(), FightOverDialog.class);
		// The last one found is taken as the newest.
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/** A fight of the type against the last map's pets, entered as the arena, friends and boss do. */
	private void start(int type) throws Exception {
		game().change(new CoreScreen(type, 0), LoadType.DISS_LOAD, 2, true);
		over();
	}

	private void button(int i) throws Exception {
		click(all(over, CustomButton.class).get(i));
	}

	private int played(int sound) {
		// This counts every playback since the test began, so later checks expect 2 after a second
		// fight.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool")).getResourcePlaybacks(sound).size();
	}

	private static int enemy(int i) {
		return Singleton.getIntance().getEnemyPets().get(i).pet_id;
	}

	@Test
	public void fightWon() throws Exception {
		fight(2000, 0, "");
		assertEquals(3, enemy(2));
		assertEquals(1, played(R.raw.win));
		assertTrue(played(R.raw.attack) > 0 && played(R.raw.hurt1) > 0);
		List<String> texts = new ArrayList<String>();
		for (Label l : all(over, Label.class))
			texts.add(l.getText().toString());
		// the pets of each side with their level, the exp row of the owned pet, the coin
		assertEquals(List.of("21", "火小龙", "20", "10", "1", "1", "1"), texts);
		assertEquals(1, user.getInt("user_win"));
		// A won fight adds 20 exp on the server, so 2000 becomes 2020.
		assertEquals(2020, user.getJSONArray("pet").getJSONObject(0).getInt("exp"));
	}

	@Test
	public void againAfterWin() throws Exception {
		fight(2000, 0, "");
		// Button 0 after a win removes the dialog and fights the same map again.
		button(0);
		settle(0.5f);
		assertTrue(over.getStage() == null);
		over();
		assertEquals(2, played(R.raw.win));
		start(3);
		Object boss = game().getBaseScreen();
		// For a boss fight, again must enter a new CoreScreen with a single enemy pet.
		button(0);
		waitFor(() -> game().getBaseScreen() != boss && game().getBaseScreen() instanceof CoreScreen && Singleton.getIntance().getEnemyPets().size() == 1);
	}

	@Test
	public void againRefusedByType() throws Exception {
		// The user has energy 1 and one challenge of each counted kind. After one fight, again is
		// expected to be refused for types 0, 1 and 3, keeping the dialog and toasting the reason.
		fight(2000, 0, ", user_energy:1, jiangli:{challenge_num:1, challenge_boss_num:1}");
		String[] refusals = {"体力不足!", "挑战次数已用完!", null, "挑战BOSS次数已用完!"};
		for (int type = 0; type < 4; type++) {
			if (type > 0)
				start(type);
			button(0);
			settle(0.5f);
			// type 2: no check, the fight runs again
			assertEquals(refusals[type] != null, over.getStage() != null);
			if (refusals[type] != null)
				assertEquals(refusals[type], toast());
			else
				over();
		}
	}

	@Test
	public void replayAfterLoss() throws Exception {
		fight(0, 13, "");
		assertEquals(1, played(R.raw.lose));
		// Button 0 after a loss also replays, giving a second lose sound and user_lose 2.
		button(0);
		settle(0.5f);
		assertTrue(over.getStage() == null);
		over();
		assertEquals(2, played(R.raw.lose));
		assertEquals(2, user.getInt("user_lose"));
	}

	@Test
	public void quitByType() throws Exception {
		fight(0, 12, "");
		// Button 1 quits, and a map fight goes back to its SelectMapDialog.
		button(1);
		waitFor(() -> game().getBaseScreen() instanceof SelectMapDialog);
		assertEquals("第14关", all(stage().getRoot(), Label.class).get(0).getText().toString());
		Class<?>[] to = {null, HomeScreen.class, FriendScreen.class, HomeScreen.class};
		for (int type = 1; type < 4; type++) {
			start(type);
			button(1);
			// Copied to a local so the lambda can capture it.
			Class<?> c = to[type];
			waitFor(() -> c.isInstance(game().getBaseScreen()));
		}
	}

	@Test
	public void fightMusic() throws Exception {
		fight(0, 1, "");
		assertEquals(9, enemy(2));
		// Map 1 plays z2_music and stops the home and z1 music.
		assertTrue(PubAssets.z2_music.isPlaying());
		assertFalse(PubAssets.home_music.isPlaying() || PubAssets.z1_music.isPlaying());
	}
}
