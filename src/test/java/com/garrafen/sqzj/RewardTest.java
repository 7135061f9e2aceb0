/*
 * Tests the five reward kinds. Tiers checks the Tools tier counters at their thresholds. Dialogs
 * logs in with reward fields, opens each icon's JiangLiDialog and claims, then checks the toast,
 * whether the icon still shows and what the server stored. claim returns the claim's toast, or
 * null when none appeared, and always leaves the dialog closed so the next claim can open it
 * again.
 */
package com.garrafen.sqzj;

import static com.garrafen.sqzj.HomeTest.*;
import static com.garrafen.sqzj.utils.Tools.*;
import static org.junit.Assert.*;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.JiangLiDialog;
import com.garrafen.sqzj.screen.PetScreen;
import com.garrafen.sqzj.utils.Singleton;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The five reward dialogs, opened from their icons on the home screen, and their claims. */
@RunWith(Enclosed.class)
public class RewardTest {
	static final String NONE = "暂无可领取的奖励";

	public static class Tiers {
		@Test
		public void tiers() {
			// One second before 5 minutes, no tier is reached and 1000 ms remain; at exactly 5
			// minutes, one tier is reached and the 15-minute tier is 10 minutes away.
			assertArrayEquals(new int[] {0, 1000}, getZaiXianJiangli(ZAIXIAN[0] * 60000L - 1000));
			assertArrayEquals(new int[] {1, (ZAIXIAN[1] - ZAIXIAN[0]) * 60000}, getZaiXianJiangli(ZAIXIAN[0] * 60000L));
			// 12 h passes every tier, so the wait is 0.
			assertArrayEquals(new int[] {ZAIXIAN.length, 0}, getZaiXianJiangli(43200000L));
			assertArrayEquals(new int[] {0, 1, CHONGZHI.length}, new int[] {getChongZhi(CHONGZHI[0] - 1), getChongZhi(CHONGZHI[0]), getChongZhi(100000)});
			int lv = (SHENGJI[0] - 1) * 100; // the least exp of level SHENGJI[0]
			// With SHENGJI[0] at 5, lv is 400, which is level 5, and 399 is still level 4.
			assertArrayEquals(new int[] {0, 1, SHENGJI.length}, new int[] {getShengJi(lv - 1), getShengJi(lv), getShengJi(100000)});
		}
	}

	public static class Dialogs extends GameTest {
		/** Opens the icon's dialog, checks the state it shows, claims, waits for it to close (closes it if refused); the toast. */
		static String claim(String icon, String state) throws Exception {
			click(find(icon));
			JiangLiDialog d = all(JiangLiDialog.class).get(0);
			assertTrue(texts(d), texts(d).contains(state));
			waitFor(() -> d.getActions().size == 0); // shown; from now on only hiding adds an action
			ShadowToast.reset();
			click(all(d, ImageButton.class).get(0));
			// A claim ends with a toast or with the dialog closing by itself; the reset above
			// stops an older toast from ending this wait.
			waitFor(() -> toast() != null || d.getStage() == null);
			// A dialog that is still up and not hiding means the claim was refused, so its second
			// button closes it.
			if (d.getStage() != null && d.getActions().size == 0)
				click(all(d, ImageButton.class).get(1));
			waitFor(() -> d.getStage() == null);
			return toast();
		}

		@Test
		public void online() throws Exception {
			JSONObject a = login("{}");
			// Moving startTime back 15 minutes reaches two tiers: two claims succeed one at a
			// time, a third gets NONE, and the server records 2.
			GameScreen.startTime -= ZAIXIAN[1] * 60000L;
			step();
			assertTrue(icon("13").isShow());
			assertEquals("恭喜获得在线礼包1", claim("13", "已达成: 2  已领取: 0\n5分钟 可领取\n15分钟 可领取\n30分钟\n"));
			assertTrue(icon("13").isShow());
			assertEquals("恭喜获得在线礼包2", claim("13", "已领取: 1"));
			assertFalse(icon("13").isShow());
			assertEquals(NONE, claim("13", "已达成: 2  已领取: 2"));
			assertEquals(2, a.getInt("leiji_jiangli"));
		}

		@Test
		public void arena() throws Exception {
			JSONObject a = login("{jiangli:{jingji:0, rank:10, boss:0, win:0, challenge_num:5, challenge_boss_num:3}}");
			assertTrue(icon("14").isShow());
			// The arena claim shows no toast, turns the icon off and sets the server's jingji to
			// 1.
			assertNull(claim("14", "已达成: 1  已领取: 0"));
			assertFalse(icon("14").isShow());
			assertEquals(NONE, claim("14", "已领取: 1"));
			assertEquals(1, a.getJSONObject("jiangli").getInt("jingji"));
		}

		@Test
		public void recharge() throws Exception {
			// A recharge of 50 reaches two tiers with one already claimed, so only tier 2 can be
			// claimed.
			JSONObject a = login("{chongzhi:" + CHONGZHI[1] + ", chongzhi_jiangli:1}");
			assertTrue(icon("15").isShow());
			assertEquals("恭喜获得充值礼包2", claim("15", "已达成: 2  已领取: 1\n10元 已领取\n50元 可领取\n"));
			assertFalse(icon("15").isShow());
			assertEquals(NONE, claim("15", "已领取: 2"));
			assertEquals(2, a.getInt("chongzhi_jiangli"));
		}

		@Test
		public void boss() throws Exception {
			JSONObject a = login("{jiangli:{jingji:1, rank:100, boss:1, win:1, challenge_num:5, challenge_boss_num:0}}");
			assertTrue(icon("16").isShow());
			assertNull(claim("16", "已达成: 1"));
			assertFalse(icon("16").isShow());
			assertEquals(0, a.getJSONObject("jiangli").getInt("boss"));
			// The server's boss flag is now 0, and going to PetScreen and back must not light the
			// icon again.
			visit("0", PetScreen.class);
			settle(0.5f);
			assertFalse("still claimed back home", icon("16").isShow());
			assertEquals(NONE, claim("16", "已达成: 0"));
		}

		@Test
		public void levelUpKeptByServer() throws Exception {
			// Exp 900 is level 10, which reaches the 5 and 10 tiers.
			JSONObject a = login("{user_exp:" + (SHENGJI[1] - 1) * 100 + "}");
			assertTrue(icon("17").isShow());
			assertEquals("恭喜获得升级礼包1", claim("17", "已达成: 2  已领取: 0"));
			assertEquals("恭喜获得升级礼包2", claim("17", "已领取: 1\n5级 已领取\n10级 可领取\n15级\n"));
			assertFalse(icon("17").isShow());
			assertEquals(NONE, claim("17", "已领取: 2"));
			// Logging in again reloads the count of 2 from the server, and a direct lingqu post
			// for shengji answers code 1, so nothing is granted a second time.
			login(a.getString("user_loginname"));
			assertEquals(2, Singleton.getIntance().getUserInfo().getShengji_jiangli());
			assertFalse(icon("17").isShow());
			assertEquals("not granted twice", 1, ((JSONObject) game().getController().post("lingqu", new JSONObject().put("kind", "shengji"))).getInt("code"));
		}
	}
}
