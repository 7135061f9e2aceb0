/*
 * Runs the game under Robolectric against a running GameServer and checks what a player meets at
 * runtime: screen changes with the assets and music they load or drop, requests that wait and time
 * out, pushed messages, a forced logout, a dropped connection, the back key, sound effects and
 * pause. Answers come on the network thread, so most checks sit behind waitFor or settle.
 */
package com.garrafen.sqzj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.mina.client.Client;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.MenuAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseScreen;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.dialog.PauseDialog;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.network.ClientNetService;
import com.garrafen.sqzj.screen.HomeScreen;
import com.garrafen.sqzj.screen.MenuScreen;
import com.garrafen.sqzj.screen.PetScreen;
import com.garrafen.sqzj.stub.GameServer;
import com.garrafen.sqzj.utils.Items;
import com.garrafen.sqzj.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The game's runtime, from the start, against the server stand-in. */
public class RuntimeTest extends GameTest {
	@Test
	public void startShowsMenuConnected() {
		assertTrue(game().getBaseScreen() instanceof MenuScreen && connected());
		assertTrue(PubAssets.menu_music.isPlaying());
	}

	@Test
	public void changesScreens() throws Exception {
		login("{}");
		settle(0.4f);
		assertSame(stage(), Gdx.input.getInputProcessor());
		assertEquals(0, game().getTransitionImage().getColor().a, 0);
		// Leaving the menu unloads its atlas, loads the home atlas and switches the music.
		assertEquals(0, MenuAssets.atlas_menu.getTextures().size());
		assertTrue(HomeAssets.atlas_home.getTextures().size() > 0);
		assertTrue(PubAssets.home_music.isPlaying() && !PubAssets.menu_music.isPlaying());
		// NODISS_NOLOAD keeps the home atlas and music, as the checks after the change show.
		game().change(new PetScreen(), LoadType.NODISS_NOLOAD, 3, false);
		waitFor(() -> game().getBaseScreen() instanceof PetScreen);
		assertTrue(HomeAssets.atlas_home.getTextures().size() > 0 && PubAssets.home_music.isPlaying());
	}

	/** Progress, answers with info as toasts (shown from the network thread), post, and the 15 s time-out. */
	@Test
	public void waitsForServer() throws Exception {
		ClientNetService c = game().getController();
		// This is sent before any login, so the server answers with info, which is shown as a
		// toast.
		c.send("getMails", new JSONObject(), true);
		waitFor(() -> "请先登录".equals(toast()));
		assertSame(stage(), Gdx.input.getInputProcessor());
		assertEquals("请先登录", ((JSONObject) c.post("getMails", new JSONObject())).getString("info"));
		// Client.post reads this property as milliseconds, with 15000 as the default, so the
		// unanswered post gives up after 300 ms. Clearing it in finally restores the full wait.
		System.setProperty("sqzj.postTimeout", "300");
		try {
			assertNull(c.post("noAnswer", new JSONObject()));
		} finally {
			System.clearProperty("sqzj.postTimeout");
		}
		c.send("noAnswer", new JSONObject(), true);
		// At 14 of the 15 seconds the progress still keeps input from the stage. Only when the
		// wait runs out do the time-out toast and input come back.
		settle(14);
		assertNotSame(stage(), Gdx.input.getInputProcessor());
		waitFor(() -> "请求超时,请重试".equals(toast()));
		assertSame(stage(), Gdx.input.getInputProcessor());
	}

	@Test
	public void tiliAndOffline1() throws Exception {
		String name = login("{}").getString("user_loginname");
		int energy = Singleton.getIntance().getUserInfo().getUser_energy();
		// The server pushes one energy tick, which must raise the user's energy by exactly 1.
		server.tili();
		waitFor(() -> Singleton.getIntance().getUserInfo().getUser_energy() != energy);
		assertEquals(energy + 1, Singleton.getIntance().getUserInfo().getUser_energy());
		// A second client, whose listener has no target, logs in with the same name. That must
		// send this game back to the menu and clear the user data and both timers.
		Client other = new Client(() -> null, Constant.SERVER_HOST, Constant.TCP_PORT);
		other.connect("");
		other.post("login", new JSONObject().put("user_loginname", name).put("user_password", "p"));
		waitFor(() -> game().getBaseScreen() instanceof MenuScreen);
		assertEquals("你已在别处登录，请切换账号", toast());
		assertNull(Singleton.getIntance().getUserInfo());
		assertNull(Singleton.getIntance().getJiangli());
		assertEquals(0, GameScreen.shijian + GameScreen.zaixian_shijian);
	}

	@Test
	public void lostConnection() throws Exception {
		BaseScreen menu = game().getBaseScreen();
		server.closeSessions();
		waitFor(() -> !connected() && dialog(MessageDialog.class) != null);
		assertEquals("|网络断开,请重新登录|", texts(dialog(MessageDialog.class)));
		// The dialog's first button must lead to a new MenuScreen, not the old one.
		click(all(dialog(MessageDialog.class), ImageButton.class).get(0));
		waitFor(() -> game().getBaseScreen() != menu);
		assertTrue(game().getBaseScreen() instanceof MenuScreen);
	}

	@Test
	public void backKey() throws Exception {
		String name = login("{leiji_shijian:1000000}").getString("user_loginname");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		step();
		assertEquals("|是否退出游戏！|", texts(dialog(MessageDialog.class)));
		// Button 1 only closes the quit question. After a second press, button 0 finishes the
		// activity.
		click(all(dialog(MessageDialog.class), ImageButton.class).get(1));
		settle(0.5f);
		assertNull(dialog(MessageDialog.class));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		step();
		click(all(dialog(MessageDialog.class), ImageButton.class).get(0));
		// Quitting must also store a new leiji_shijian on the server, so it is no longer 1000000.
		waitFor(() -> activity.isFinishing() && GameServer.getUser(name).optLong("leiji_shijian") != 1000000);
	}

	@Test
	public void soundEffects() throws Exception {
		// The activity's private soundPool is read by reflection so the shadow can report which
		// raw sounds played.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
		click(find("101"));
		assertTrue(pool.wasResourcePlayed(R.raw.click));
		pool.clearPlayed();
		game().setEffect(0);
		click(find("101"));
		assertFalse(pool.wasResourcePlayed(R.raw.click));
	}

	@Test
	public void pauseShowsDialog() throws Exception {
		game().pause();
		step();
		click(all(dialog(PauseDialog.class), ImageButton.class).get(0));
		settle(0.5f);
		assertNull(dialog(PauseDialog.class));
	}

	/**
	 * Looks only at the stage's top-level actors and gives the first one of the type, or null.
	 */
	private static <T extends Actor> T dialog(Class<T> type) {
		for (Actor a : stage().getActors())
			if (type.isInstance(a))
				return type.cast(a);
		return null;
	}
}
