/*
 * Checks, without the game running, how UserInfo.setQian takes coins and how Pet.initAttribute
 * scales a pet's row from Items.
 */
package com.garrafen.sqzj.entity;

import static org.junit.Assert.assertArrayEquals;

import atg.taglib.json.util.JSONObject;

import com.garrafen.sqzj.utils.Items;

import java.util.HashMap;

import org.junit.Test;

/** The rules the shop and the fight rest on (plain JUnit). */
public class ShopFightRulesTest {
	@Test
	public void setQianTakesTheTypesCoins() {
		UserInfo user = new UserInfo();
		user.setUser_mcoin(150);
		user.setUser_hcoin(10);
		// Kind 0 takes from user_mcoin (150 - 100 = 50) and kind 1 from user_hcoin (10 - 2 = 8).
		user.setQian(0, 100);
		user.setQian(1, 2);
		assertArrayEquals(new int[] {50, 8}, new int[] {user.getUser_mcoin(), user.getUser_hcoin()});
	}

	/** The pet's row times the level, times (stars + 1). */
	@Test
	public void initAttributeScalesTheRow() throws Exception {
		HashMap<Integer, JSONObject> pets = new HashMap<Integer, JSONObject>();
		pets.put(1, new JSONObject("{id:1, name:'火小龙', hp:137, attack:33, defense:17, speed:21}"));
		Items.setPets(pets);
		Pet pet = new Pet();
		pet.initAttribute(1, null, 0, 3);
		// Level 3 with no stars gives 137 × 3 = 411 hp, 33 × 3 = 99, 17 × 3 = 51 and 21 × 3 = 63.
		assertArrayEquals(new int[] {3, 411, 411, 99, 51, 63}, new int[] {pet.lv, pet.hp, pet.maxHp, pet.attack, pet.defense, pet.speed});
		pet.initAttribute(1, null, 2, 3, 2);
		// Two stars triple that again: 137 × 3 × 3 = 1233, 33 × 9 = 297, 17 × 9 = 153 and 21 × 9 =
		// 189.
		assertArrayEquals(new int[] {1233, 297, 153, 189}, new int[] {pet.hp, pet.attack, pet.defense, pet.speed});
	}
}
