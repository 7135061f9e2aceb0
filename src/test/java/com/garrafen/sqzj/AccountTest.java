/*
 * Drives the login and registration flows end to end against the test GameServer. Tests click the
 * menu's named buttons, type through the Android input dialog, and read results from toasts,
 * HomeScreen's labels, Singleton's user info and the server's stored accounts. Button 0 opens the
 * start group; 7 logs in with saved credentials, 8 and 10 open login and registration, and 9
 * registers at once.
 */
package com.garrafen.sqzj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.garrafen.sqzj.dialog.LoginDialog;
import com.garrafen.sqzj.dialog.SelectRoleDialog;
import com.garrafen.sqzj.screen.HomeScreen;
import com.garrafen.sqzj.stub.GameServer;
import com.garrafen.sqzj.utils.Singleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountTest extends GameTest {
	/** Types into the field through the game's keyboard: the activity's text dialog. */
	private static void type(TextField field, String text) throws Exception {
		// Clicking the field makes the game show an AlertDialog for input; the test fills its
		// EditText and presses the positive button.
		click(field);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(text);
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// toast() idles the main looper so the dialog's result reaches the game before the frame
		// in step, and the assert then confirms the text arrived in the libGDX field.
		toast();
		step();
		assertEquals(text, field.getText());
	}

	/** Opens the second-level button's dialog (8 login, 10 registration) unless it shows, types the pair, presses sure. */
	private static void enter(String button, String name, String pwd) throws Exception {
		// Skipping the menu clicks while a LoginDialog is open lets a test try again after an
		// error toast, without reopening the dialog.
		if (all(stage().getRoot(), LoginDialog.class).isEmpty()) {
			click(find("0"));
			click(find(button));
		}
		LoginDialog dialog = all(stage().getRoot(), LoginDialog.class).get(0);
		// Fields are taken in drawing order, so the name field must be drawn before the password
		// field.
		type(all(dialog, TextField.class).get(0), name);
		type(all(dialog, TextField.class).get(1), pwd);
		click(all(dialog, ImageButton.class).get(0));
	}

	private static void toasts(String text) throws Exception {
		// Waits until the latest toast equals the text, so an earlier, different toast does not
		// end the wait.
		waitFor(() -> text.equals(toast()));
	}

	/** Waits for HomeScreen: its labels' texts, each followed by |. */
	private static String home() throws Exception {
		waitFor(() -> game().getBaseScreen() instanceof HomeScreen);
		String texts = "";
		for (Label label : all(stage().getRoot(), Label.class))
			texts += label.getText() + "|";
		return texts;
	}

	private static JSONObject user(String name, String pwd) throws Exception {
		// Adds the account directly on the server, with the name plus 昵称 as its nickname. The
		// returned JSON is the server's live record, so a caller's later put calls change the
		// stored user.
		return GameServer.addUser(new JSONObject().put("user_loginname", name).put("user_password", pwd).put("user_nickname", name + "昵称"));
	}

	@Test
	public void startWithoutSavedLoginAsksToRegister() throws Exception {
		// Button 7 with no saved name or password only answers with a toast asking the player to
		// register.
		click(find("0"));
		click(find("7"));
		toasts("未获取您的用户名或密码，请注册！");
	}

	@Test
	public void loginDialogLogsInAndHomeShowsTheUser() throws Exception {
		// Exp 250 gives lv.3 through Tools.getLevel, and energy 57 shows as 57/100.
		user("acc_a", "pa").put("user_exp", 250).put("user_energy", 57);
		// An unknown name, and then a wrong password, each leave the dialog open for the next
		// enter call.
		enter("8", "acc_none", "pa");
		toasts("用户不存在");
		enter("8", "acc_a", "wrong");
		toasts("密码错误");
		enter("8", "acc_a", "pa");
		String texts = home();
		assertEquals("acc_a", Singleton.getIntance().getUserInfo().getUser_loginname());
		assertTrue(texts, texts.contains("|acc_a昵称|") && texts.contains("|lv.3|") && texts.contains("|57/100|"));
	}

	@Test
	public void quickRegistrationSavesTheNewAccountAndLogsIn() throws Exception {
		click(find("0"));
		click(find("9"));
		home();
		// The listener saves a name and password pair, and the password must match what the server
		// stored for that name.
		String[] saved = (String[]) game().getListener().getInfo();
		assertEquals(GameServer.getUser(saved[0]).getString("user_password"), saved[1]);
		assertEquals(saved[0], Singleton.getIntance().getUserInfo().getUser_loginname());
	}

	@Test
	public void registrationWithRoleLogsIn() throws Exception {
		user("acc_taken", "pt");
		// A taken name gives 用户名已存在, while a fresh name leads on to the role choice.
		enter("10", "acc_taken", "p2");
		toasts("用户名已存在");
		enter("10", "acc_new", "pn");
		waitFor(() -> !all(stage().getRoot(), SelectRoleDialog.class).isEmpty());
		// The third Image in the role dialog picks profession 2, which is checked on both the
		// server record and Singleton.
		click(all(all(stage().getRoot(), SelectRoleDialog.class).get(0), Image.class).get(2));
		home();
		assertEquals(2, GameServer.getUser("acc_new").getInt("user_profession"));
		assertEquals(2, Singleton.getIntance().getUserInfo().getUser_profession());
		assertArrayEquals(new String[] {"acc_new", "pn"}, (String[]) game().getListener().getInfo());
	}

	@Test
	public void savedLoginStartsStraightIntoHome() throws Exception {
		user("acc_b", "pb");
		enter("8", "acc_b", "pb");
		home();
		// Closing the sessions and running startGame again acts as a restart; the credentials
		// saved by the earlier login let button 7 go straight to HomeScreen.
		server.closeSessions();
		waitFor(() -> !connected());
		startGame();
		click(find("0"));
		click(find("7"));
		assertTrue(home().contains("|acc_b昵称|"));
	}
}
