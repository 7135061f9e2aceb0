/*
 * Holds four static lookup tables of JSON rows keyed by id, for items, pets, skills and tasks.
 * Each is null until its setter runs, which is why readers such as Tools.isShowTask check for null
 * first.
 */
package com.garrafen.sqzj.utils;

import java.util.HashMap;

import atg.taglib.json.util.JSONObject;

// Rows of the item, pet, skill and task tables by id.
public class Items {
	/**
	 * The setters store the caller's map itself rather than a copy, so later changes to that map
	 * show through the getters.
	 */
	private static HashMap<Integer, JSONObject> items, pets, skills, tasks;

	public static HashMap<Integer, JSONObject> getItems() {
		return items;
	}
	public static void setItems(HashMap<Integer, JSONObject> items) {
		Items.items = items;
	}
	public static HashMap<Integer, JSONObject> getPets() {
		return pets;
	}
	public static void setPets(HashMap<Integer, JSONObject> pets) {
		Items.pets = pets;
	}
	public static HashMap<Integer, JSONObject> getSkills() {
		return skills;
	}
	public static void setSkills(HashMap<Integer, JSONObject> skills) {
		Items.skills = skills;
	}
	public static HashMap<Integer, JSONObject> getTasks() {
		return tasks;
	}
	public static void setTasks(HashMap<Integer, JSONObject> tasks) {
		Items.tasks = tasks;
	}
}
