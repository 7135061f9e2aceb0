/*
 * Tests the home screen in two groups run by Enclosed. Rules checks Tools.getLevel and
 * Tools.isShowTask without starting a game. Home logs a user in through GameTest.login with chosen
 * JSON fields, then checks labels, named actors, reward icons, the tutorial, mail, the main task,
 * online time and the buttons that open other screens. visit leaves HomeScreen and returns, so
 * each use also covers coming back home.
 */
package com.garrafen.sqzj;

import static com.garrafen.sqzj.GameTest.*;
import static com.garrafen.sqzj.core.GameScreen.*;
import static org.junit.Assert.*;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garrafen.sqzj.actor.*;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.drawable.NoticeDrawable;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.entity.*;
import com.garrafen.sqzj.screen.*;
import com.garrafen.sqzj.stub.GameServer;
import com.garrafen.sqzj.utils.*;

import java.util.*;
import java.util.List;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;

/** The home screen, reached by logging in from the menu. */
@RunWith(Enclosed.class)
public class HomeTest {
	/**
	 * Reward icons are found by name: 13 is online time, 14 arena, 15 recharge, 16 boss and 17
	 * level-up.
	 */
	static JiangLiTuBiao icon(String name) {
		return find(name);
	}

	/** Opens the place of the button and comes home with the close button at the top right. */
	static void visit(String button, Class<?> place) throws Exception {
		click(find(button));
		waitFor(() -> place.isInstance(game().getBaseScreen()));
		// Screen point 955,5 is the top-right corner of the 960 by 540 screen, where the screens
		// visited here keep their close button.
		stage().touchDown(955, 5, 0, 0);
		stage().touchUp(955, 5, 0, 0);
		waitFor(() -> game().getBaseScreen() instanceof HomeScreen);
	}

	public static class Rules {
		@Test
		public void levelAndTask() {
			// Exp 0 and 99 are level 1, 100 is level 2 and 450 is level 5.
			assertArrayEquals(new int[] {1, 1, 2, 5}, new int[] {Tools.getLevel(0), Tools.getLevel(99), Tools.getLevel(100), Tools.getLevel(450)});
			// With no main task, the null branch answers {0, 0} before the task table is read.
			Singleton.getIntance().setMainTaskInfo(null);
			assertArrayEquals(new int[] {0, 0}, Tools.isShowTask(null));
			// A table holding only task 1 lets the last case show that an unknown id hides the
			// task even at state 0.
			Items.setTasks(new HashMap<Integer, JSONObject>(Map.of(1, new JSONObject())));
			MainTaskInfo m = new MainTaskInfo();
			Singleton.getIntance().setMainTaskInfo(m);
			m.task_id = 1;
			assertArrayEquals(new int[] {1, 1}, Tools.isShowTask(null));
			m.state = 1;
			assertArrayEquals(new int[] {1, 0}, Tools.isShowTask(null));
			m.task_id = 2;
			m.state = 0;
			assertArrayEquals("no such task", new int[] {2, 0}, Tools.isShowTask(null));
		}
	}

	public static class Home extends GameTest {
		@Test
		public void playerData() throws Exception {
			// Exp 450 is level 5, and profession 2 selects the avatar region home_touxiang[2].
			login("{user_profession:2, user_exp:450, user_energy:57, user_nickname:'阿二', mails:[]}");
			String t = texts(stage().getRoot());
			assertTrue(t, t.contains("|57/100|") && t.contains("|lv.5|") && t.contains("|阿二|"));
			assertTrue(all(Image.class).stream().anyMatch(i -> i.getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == HomeAssets.home_touxiang[2]));
			// 0-5 bottom buttons, 6 mail, 7-11 buildings, 12 chat, 13-17 reward icons: all on the screen
			for (int i = 0; i <= 17; i++) {
				// A point one unit inside each actor must land within the 960 by 540 stage.
				Vector2 p = find(i + "").localToStageCoordinates(new Vector2(1, 1));
				assertTrue(i + " at " + p, p.x >= 0 && p.x < 960 && p.y >= 0 && p.y < 540);
			}
			// The parent of icon 15 holds five children, one for each reward icon from 13 to 17.
			assertEquals(5, find("15").getParent().getChildren().size);
			// The notice text is the last child of the NoticeDrawable; one step must move it left,
			// which shows that it scrolls.
			Label notice = (Label) all(NoticeDrawable.class).get(0).getChildren().peek();
			float x = notice.getX();
			step();
			assertTrue(notice.getText().length() > 0 && notice.getX() < x);
			// this user: tutorial done, task started, no mail
			assertTrue(all(MessageDialog.class).isEmpty() && all(TaskTalkPane.class).isEmpty() && !HomeScreen.mailButton.isRunning());
		}

		@Test
		public void tutorial() throws Exception {
			JSONObject a = login("{user_isteach:0}");
			// The prompt's second button opens TeachChuLi, whose pages run 0 to 4; the fifth click
			// removes it, and the server flag stays 0.
			click(all(all(MessageDialog.class).get(0), ImageButton.class).get(1));
			TeachChuLi teach = all(TeachChuLi.class).get(0);
			for (int i = 0; i < 5; i++) {
				assertEquals(i, teach.page);
				click(teach);
			}
			assertNull("closed at page 5", teach.getStage());
			assertEquals(0, a.getInt("user_isteach"));
			JSONObject b = login("{user_isteach:0}");
			// The prompt's first button marks the tutorial done, so logging in again to the same
			// account shows no prompt.
			click(all(all(MessageDialog.class).get(0), ImageButton.class).get(0));
			waitFor(() -> b.optInt("user_isteach") == 1);
			login(b.getString("user_loginname"));
			assertTrue(all(MessageDialog.class).isEmpty());
		}

		@Test
		public void rewardStatus() throws Exception {
			// The first reward data lights icons 14 and 16; the later data, with rank 11 and one
			// boss challenge used, lights neither.
			login("{jiangli:{jingji:0, rank:10, boss:1, win:1, challenge_num:5, challenge_boss_num:0}}");
			JiangLi jl = Singleton.getIntance().getJiangli();
			assertTrue(icon("14").isShow() && icon("16").isShow());
			visit("0", PetScreen.class);
			settle(0.5f);
			// Going to PetScreen and back must not fetch the rewards again, so the same JiangLi
			// object remains.
			assertSame("fetched once", jl, Singleton.getIntance().getJiangli());
			login("{jiangli:{jingji:0, rank:11, boss:1, win:1, challenge_num:5, challenge_boss_num:1}}");
			assertFalse(icon("14").isShow() || icon("16").isShow());
		}

		@Test
		public void mainTask() throws Exception {
			JSONObject a = login("{main_task:{task_id:1, state:0}}");
			// A main task at state 0 opens its talk pane with the text from the task table, and
			// moves the state to 1 on both the client and the server.
			waitFor(() -> !all(TaskTalkPane.class).isEmpty());
			TaskTalkPane pane = all(TaskTalkPane.class).get(0);
			assertTrue(texts(pane).contains(Items.getTasks().get(1).getString("talk")));
			assertEquals(1, Singleton.getIntance().getMainTaskInfo().state);
			assertEquals(1, a.getJSONObject("main_task").getInt("state"));
			click(pane);
			assertNull(pane.getStage());
			login("{jiangli:null, main_task:{task_id:1, state:0}}"); // getJiangLi answers [null]: the home screen loads on
			waitFor(() -> !all(TaskTalkPane.class).isEmpty());
		}

		@Test
		public void everyPlace() throws Exception {
			login("{user_exp:399}");
			// Indexes match button names; null skips 6, the mail button, and 11, which is gated by
			// level and tested below.
			Class<?>[] to = {PetScreen.class, BagScreen.class, TaskScreen.class, FriendScreen.class, RankScreen.class, SetMenuScreen.class, null,
					JingjiScreen.class, ShopScreen.class, MapScreen.class, ShouLanScreen.class, null, ChatScreen.class};
			for (int i = 0; i < to.length; i++)
				if (to[i] != null)
					visit(i + "", to[i]);
			click(find("11"));
			// At exp 399 (level 4), button 11 only shows a toast; exp 400 is level 5 and opens
			// YonshiScreen.
			assertEquals("您的等级不够，5级以后才可以进入！", toast());
			login("{user_exp:400}");
			visit("11", YonshiScreen.class);
		}

		@Test
		public void mail() throws Exception {
			JSONObject a = login("{mails:[{title:'信一', content:'内容一'}, {title:'信二', content:'内容二'}]}");
			// Two unread mails set mailsCount to 2 and animate the mail button. Opening them stops
			// the animation, zeroes the count and marks the mails read on the server.
			assertTrue(Singleton.getIntance().mailsCount == 2 && HomeScreen.mailButton.isRunning());
			click(find("6"));
			waitFor(() -> !HomeScreen.mailButton.isRunning());
			assertTrue(texts(stage().getRoot()).contains("|信一|内容一|信二|内容二|"));
			assertEquals(0, Singleton.getIntance().mailsCount);
			assertEquals(1, a.getJSONArray("mails").getJSONObject(1).getInt("read"));
		}

		@Test
		public void onlineTime() throws Exception {
			login("{leiji_shijian:60000}");
			// A saved total of 60,000 ms starts counting at one minute, below the first 5-minute
			// tier, so icon 13 is off.
			assertTrue(isjishi && shijian == 60000 && !icon("13").isShow());
			// Moving startTime back 4 minutes adds 4 minutes of play, and 1 plus 4 reaches the
			// 5-minute tier.
			startTime -= 4 * 60000;
			step();
			assertTrue(zaixian_shijian >= 4 * 60000 && icon("13").isShow());
			// A total 1 s short of 43,200,000 ms (12 h) makes the next fold cross that mark, after
			// which counting stops and zaixian_shijian no longer grows.
			shijian = 43200000 - 1000;
			visit("0", PetScreen.class); // leaving home folds the 4 minutes in; back home, past 12 h
			long z = zaixian_shijian;
			settle(0.2f);
			assertTrue(!isjishi && shijian >= 43200000 - 1000 + 4 * 60000 && zaixian_shijian == z);
		}
	}
}
