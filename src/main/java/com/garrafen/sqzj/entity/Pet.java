/*
 * Holds a pet's stats, filled by initAttribute from the pet table in Items and printed to the
 * console by showIntData.
 */
package com.garrafen.sqzj.entity;

import atg.taglib.json.util.JSONObject;

import com.garrafen.sqzj.utils.Items;

public class Pet {
	public int pet_id, lv, hp, maxHp, attack, defense, speed;
	public String name;

	public void initAttribute(int pet_id, JSONObject petJson, int type, int lv) {
		initAttribute(pet_id, petJson, type, lv, 0);
	}

	// Base values of the pet row times lv, times (xingji + 1) for a starred pet.
	public void initAttribute(int pet_id, JSONObject petJson, int type, int lv, int xingji) {
		JSONObject row = Items.getPets().get(pet_id);
		// Example: a base attack of 12 at lv 3 with xingji 1 gives 12 * 6 = 72.
		int k = lv * (xingji + 1);
		this.pet_id = pet_id;
		this.lv = lv;
		name = row.optString("name");
		maxHp = row.optInt("hp") * k;
		attack = row.optInt("attack") * k;
		defense = row.optInt("defense") * k;
		speed = row.optInt("speed") * k;
		// A pet that has just been set starts at full hp.
		hp = maxHp;
	}

	public void showIntData() {
		System.out.println(pet_id + " " + name + " lv." + lv + " hp:" + hp + " attack:" + attack + " defense:" + defense + " speed:" + speed);
	}
}
