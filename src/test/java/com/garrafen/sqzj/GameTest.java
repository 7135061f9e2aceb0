package com.garrafen.sqzj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.screen.HomeScreen;
import com.garrafen.sqzj.screen.MenuScreen;
import com.garrafen.sqzj.stub.GameServer;
import com.garrafen.sqzj.stub.Renderer;
import com.garrafen.sqzj.utils.Items;
import com.garrafen.sqzj.utils.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Starts the game as the README's start does: the server stand-in, MainActivity under Robolectric, the renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected static GameServer server;
	/** The start prints each screen that shows and each toast. */
	protected static boolean trace;
	private static Object shown, toasted;
	protected MainActivity activity;

	@Before
	public void startGame() throws Exception {
		// libGDX 0.9.9 ships its native library for x86 only
		Assume.assumeTrue(System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
		if (server == null)
			server = GameServer.start(Constant.TCP_PORT);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Renderer.start();
		waitFor(() -> game().getBaseScreen() instanceof MenuScreen && connected());
	}

	/** Ends this test's connection, so that no earlier game gets the next test's server messages. */
	@After
	public void endGame() throws InterruptedException {
		if (server != null && game() != null && game().getController() != null && connected()) {
			server.closeSessions();
			waitFor(() -> !connected());
		}
	}

	protected static BaseGame game() {
		return BaseGame.getIntance();
	}

	protected static Stage stage() {
		return game().getBaseScreen().getGameStage();
	}

	/** Draws frames and runs the main looper until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			step();
		}
		step();
	}

	protected static void step() throws InterruptedException {
		Renderer.frame();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(10);
		if (trace && game().getBaseScreen() != shown && (shown = game().getBaseScreen()) != null)
			System.out.println("screen: " + shown.getClass().getSimpleName());
		if (trace && ShadowToast.getTextOfLatestToast() != toasted && (toasted = ShadowToast.getTextOfLatestToast()) != null)
			System.out.println("toast: " + toasted);
	}

	/** Frames for the given seconds, e.g. for a dialog's fade. */
	protected static void settle(float seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end)
			step();
	}

	/** Touches the middle of the actor through the stage, then one frame. */
	protected static void click(Actor actor) throws InterruptedException {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Stage stage = actor.getStage();
		stage.stageToScreenCoordinates(p);
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
		step();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Actor> T find(String name) {
		return (T) stage().getRoot().findActor(name);
	}

	/** The client's connected flag, the one ClientNetService clears when the session closes. */
	protected static boolean connected() {
		try {
			java.lang.reflect.Field f = com.evdevel.mina.client.BaseClient.class.getDeclaredField("connect");
			f.setAccessible(true);
			return f.getBoolean(game().getController());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The actors of the type under root (root included), in drawing order. */
	@SuppressWarnings("unchecked")
	protected static <T> List<T> all(Actor root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add((T) root);
		if (root instanceof Group)
			for (Actor child : ((Group) root).getChildren())
				found.addAll(all(child, type));
		return found;
	}

	protected static <T> List<T> all(Class<T> type) {
		return all(stage().getRoot(), type);
	}

	/** The texts of the labels under root, each between |. */
	protected static String texts(Actor root) {
		String s = "|";
		for (Label l : all(root, Label.class))
			s += l.getText() + "|";
		return s;
	}

	/** Adds a user of a new name (tutorial done, main task taken unless the JSON fields say otherwise), or takes the account
	 *  of the given name, and logs in with the menu's start buttons as after a fresh start; the live account. */
	protected static JSONObject login(String fields) throws Exception {
		JSONObject a = GameServer.getUser(fields);
		final JSONObject u = a != null ? a
				: GameServer.addUser(new JSONObject("{user_loginname:'t" + System.nanoTime() + "', user_password:'p', user_isteach:1, main_task:{task_id:1, state:1}, " + fields.substring(1)));
		if (!(game().getBaseScreen() instanceof MenuScreen)) {
			game().change(new MenuScreen(), LoadType.DISS_LOAD, 1, true);
			waitFor(() -> game().getBaseScreen() instanceof MenuScreen);
		}
		waitFor(() -> Items.getTasks() != null); // the menu's game data, loaded while its buttons fade in
		Singleton.getIntance().setJiangli(null);
		GameScreen.shijian = GameScreen.zaixian_shijian = 0;
		GameScreen.isjishi = false;
		game().getListener().setInfo(u.getString("user_loginname"), "p");
		click(find("0"));
		click(find("7"));
		waitFor(() -> game().getBaseScreen() instanceof HomeScreen && (Singleton.getIntance().getJiangli() != null || u.isNull("jiangli")));
		settle(0.5f);
		return u;
	}

	protected static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
