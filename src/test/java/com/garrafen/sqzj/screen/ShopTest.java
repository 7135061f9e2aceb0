/*
 * Opens the shop from building 8 of the home screen with a chosen stone-coin balance. It checks
 * the goods list and its detail panel, buying through a confirmation dialog, SMS billing, the
 * recharge dialog and the way back home. open sets the shop and user fields that the other helpers
 * and checks read.
 */
package com.garrafen.sqzj.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrafen.sqzj.GameTest;
import com.garrafen.sqzj.dialog.ChongZhiDialog;
import atg.taglib.json.util.JSONObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The shop, from the home screen's building 8. */
public class ShopTest extends GameTest {
	private ShopScreen shop;
	private JSONObject user;

	private void open(int mcoin) throws Exception {
		user = login("{user_mcoin:" + mcoin + "}");
		click(find("8"));
		// Waits for all 13 goods, so rows up to 12 exist before any is read.
		waitFor(() -> game().getBaseScreen() instanceof ShopScreen && ((ShopScreen) game().getBaseScreen()).adapter.getCount() == 13);
		shop = (ShopScreen) game().getBaseScreen();
		settle(0.5f);
	}

	private Group row(int i) {
		// Rows are the children of the scroll pane's widget, in list order.
		return (Group) ((Group) shop.shopListView.getScrollPane().getWidget()).getChildren().get(i);
	}

	/** Checks the top dialog's question and clicks its sure button. */
	private static void answer(String question) throws Exception {
		// The last Dialog found is taken as the top one, and its first button is the sure one.
		List<Dialog> d = all(stage().getRoot(), Dialog.class);
		assertTrue(all(d.get(d.size() - 1), Label.class).get(0).getText().toString().contains(question));
		click(all(d.get(d.size() - 1), Button.class).get(0));
		settle(0.5f);
	}

	@Test
	public void goodsAndDetails() throws Exception {
		open(1000);
		// Before any click, the panel shows the first good.
		assertEquals("体力药水", shop.daojuName.getText().toString());
		assertEquals("石币价:400", all(row(1), Label.class).get(1).getText().toString());
		click(row(3));
		assertEquals("大经验果", shop.daojuName.getText().toString());
		assertEquals("宠物获得500点经验", shop.xiangQing.getText().toString());
		assertEquals("石币价:  800", shop.jiaGe.getText().toString());
		assertEquals(104, shop.xiangQingGoods.getEquipment().getInt("id"));
	}

	@Test
	public void buyWithStoneCoins() throws Exception {
		// With 150 stone coins, one 体力药水 costs 100 and leaves 50. A second buy with only 50 is
		// refused by the server.
		open(150);
		click(row(0).findActor("goumai"));
		answer("是否购买体力药水道具?");
		waitFor(() -> shop.shiBiLabel.getText().toString().equals("50"));
		assertEquals(50, user.getInt("user_mcoin"));
		// the panel's buy button: short of coins, the server's refusal is toasted and nothing is taken
		click(((Group) find("chongzhi").getParent()).findActor("goumai"));
		answer("是否购买体力药水道具?");
		waitFor(() -> "石币不足".equals(toast()));
		assertEquals("50", shop.shiBiLabel.getText().toString());
		assertEquals(50, user.getInt("user_mcoin"));
	}

	@Test
	public void payBySms() throws Exception {
		open(1000);
		// Scrolls to the end and settles before the last row is clicked.
		shop.shopListView.getScrollPane().setScrollPercentY(1);
		settle(1);
		click(row(12).findActor("goumai"));
		answer("激活梦幻宠物蛋");
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertEquals("YX,APP_ID,4,CHECK_CODE_4,CHANNEL_ID,", sms.getLastSentTextMessageParams().getText());
		// billing: the progress waits, nothing is bought until the SENT broadcast comes back with RESULT_OK
		assertTrue(Gdx.input.getInputProcessor() != stage());
		assertFalse("购买成功".equals(toast()));
		// Sending the sent intent with RESULT_OK plays the billing broadcast, and only then does
		// the success toast come.
		sms.getLastSentTextMessageParams().getSentIntent().send(activity, Activity.RESULT_OK, null);
		waitFor(() -> "购买成功".equals(toast()));
	}

	@Test
	public void recharge() throws Exception {
		open(1000);
		click(find("chongzhi"));
		ChongZhiDialog d = all(stage().getRoot(), ChongZhiDialog.class).get(0);
		List<Button> buttons = all(d, Button.class);
		assertEquals(5, buttons.size());
		for (Button b : buttons.subList(1, 5)) {
			// Toasts are reset before each click so the toast read afterwards can only come from
			// that click.
			ShadowToast.reset();
			click(b);
			assertEquals("功能暂未开放", toast());
		}
		// None of the four buttons changed the balance.
		assertEquals(1000, user.getInt("user_mcoin"));
		// Button 0 closes the dialog.
		click(buttons.get(0));
		settle(0.5f);
		assertTrue(d.getStage() == null);
	}

	@Test
	public void backHome() throws Exception {
		open(1000);
		// Actor 100 leads back to the home screen.
		click(find("100"));
		waitFor(() -> game().getBaseScreen() instanceof HomeScreen);
	}
}
