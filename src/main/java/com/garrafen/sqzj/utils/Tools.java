/*
 * Gathers static helpers for the game's rules: the level formula, counts of reward tiers reached
 * for online time, recharge and level, a main-task check that reads Singleton and Items, and a
 * reflective copier from a JSONObject into a new object's public fields.
 */
package com.garrafen.sqzj.utils;

import java.lang.reflect.Field;

import atg.taglib.json.util.JSONObject;

import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.entity.MainTaskInfo;

public class Tools {
	// 在线奖励 (minutes), 充值奖励 (chongzhi), 升级奖励 (level)
	public static final int[] ZAIXIAN = {5, 15, 30, 60, 120};
	public static final int[] CHONGZHI = {10, 50, 100, 500};
	public static final int[] SHENGJI = {5, 10, 15, 20, 30};

	/**
	 * Builds the object through its no-arg constructor, and wraps any failure there in a
	 * RuntimeException. Only public int, long, boolean and String fields are filled; keys missing
	 * from the JSON are skipped, and other field types keep their defaults. A failed field set is
	 * printed, and the remaining fields are still copied.
	 */
	public static Object getObjectByMap(JSONObject obj, Class<?> c) {
		if (obj == null) {
			return null;
		}
		Object o;
		try {
			o = c.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		for (Field f : c.getFields()) {
			String k = f.getName();
			if (!obj.has(k)) {
				continue;
			}
			try {
				Class<?> t = f.getType();
				if (t == int.class) {
					f.setInt(o, obj.getInt(k));
				} else if (t == long.class) {
					f.setLong(o, obj.getLong(k));
				} else if (t == boolean.class) {
					f.setBoolean(o, obj.getBoolean(k));
				} else if (t == String.class) {
					f.set(o, obj.getString(k));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return o;
	}

	public static int getLevel(int exp) {
		// Each 100 exp is one level, starting at 1: exp 0 and 99 give 1, 100 gives 2, and 450
		// gives 5.
		return exp / 100 + 1;
	}

	// {tiers reached, ms until the next tier or 0}
	public static int[] getZaiXianJiangli(long ms) {
		int n = 0;
		// Counts the passed thresholds in order. At 20 minutes (1,200,000 ms), n stops at 2
		// because 30 minutes is not yet reached, and the wait is 600,000 ms.
		while (n < ZAIXIAN.length && ms >= ZAIXIAN[n] * 60000L) {
			n++;
		}
		return new int[] {n, n < ZAIXIAN.length ? (int) (ZAIXIAN[n] * 60000L - ms) : 0};
	}

	public static int getChongZhi(int chongzhi) {
		int n = 0;
		// With 60 recharged, 10 and 50 are passed and 100 is not, so the result is 2.
		while (n < CHONGZHI.length && chongzhi >= CHONGZHI[n]) {
			n++;
		}
		return n;
	}

	public static int getShengJi(int exp) {
		int n = 0;
		// Compares the level, not the exp, with each tier: exp 900 is level 10, which meets 5 and
		// 10, so the result is 2.
		while (n < SHENGJI.length && getLevel(exp) >= SHENGJI[n]) {
			n++;
		}
		return n;
	}

	// {task_id, 1} when the main task is still to start, else {task_id, 0}
	public static int[] isShowTask(GameScreen screen) {
		MainTaskInfo info = Singleton.getIntance().getMainTaskInfo();
		// With no main task the result is {0, 0}, and the task table is never read.
		if (info == null) {
			return new int[] {0, 0};
		}
		// Shows the task only when its state is 0, the task table is loaded, and that table has
		// the id.
		boolean show = info.state == 0 && Items.getTasks() != null && Items.getTasks().containsKey(info.task_id);
		return new int[] {info.task_id, show ? 1 : 0};
	}

	public static String getDanImage(int egg) {
		return "dan" + egg;
	}
}
