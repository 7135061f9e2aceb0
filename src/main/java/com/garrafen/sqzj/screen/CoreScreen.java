/*
 * Runs an automatic fight between the own and enemy pets held by Singleton. fightAgain rebuilds
 * both sides, and rePlayAction resets their hp and schedules strike on the stage. strike
 * reschedules itself every 0.3 s until one side has no pet with hp left. over then posts fightOver
 * on a started thread. Back on the render thread, showOver updates energy and challenge counts
 * from the answer and opens FightOverDialog. own, enemy, all and the turn counter k are shared by
 * these steps.
 */
package com.garrafen.sqzj.screen;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.FightAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.FightOverDialog;
import com.garrafen.sqzj.entity.JiangLi;
import com.garrafen.sqzj.entity.Pet;
import com.garrafen.sqzj.entity.UserInfo;
import com.garrafen.sqzj.gameactors.PetActor;
import com.garrafen.sqzj.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 战斗:己方宠物在左,敌方在右,轮流攻击对方第一个活着的宠物,每 0.3 秒一击
 */
public class CoreScreen extends GameScreen {
	/**
	 * k is the next turn index into all, taken modulo its size.
	 */
	private int type, k;
	private List<PetActor> own, enemy, all;

	public CoreScreen(int type, int id) {
		this.type = type;
	}

	@Override
	protected Image setBackgroud() {
		Image image = new Image(FightAssets.fightBackground);
		image.setSize(960, 540);
		return image;
	}

	@Override
	protected void build() {
		fightAgain();
	}

	@Override
	protected void loadData() {
	}

	public void fightAgain() {
		// Actors of a previous fight are removed first so a rerun does not stack new actors on old
		// ones.
		if (all != null) {
			for (PetActor a : all) {
				a.remove();
			}
		}
		own = side(Singleton.getIntance().getOwnPets(), 80, 120);
		enemy = side(Singleton.getIntance().getEnemyPets(), 780, -120);
		// Turn order is own pets first, then enemies, each in list order.
		all = new ArrayList<PetActor>(own);
		all.addAll(enemy);
		rePlayAction();
	}

	public void rePlayAction() {
		for (PetActor a : all) {
			a.reset();
		}
		k = 0;
		gameStage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(strike)));
	}

	private List<PetActor> side(List<Pet> pets, int x, int dx) {
		List<PetActor> list = new ArrayList<PetActor>();
		for (int i = 0; i < pets.size(); i++) {
			PetActor a = new PetActor(pets.get(i));
			// Four pets per column: index i goes to column i / 4 and row i % 4, with rows 120
			// apart going down from y 400. For the own side (x 80, dx 120) pet 5 lands at x 200, y
			// 280; enemy columns step left from 780.
			a.setBounds(x + i / 4 * dx, 400 - i % 4 * 120, 100, 100);
			gameLayout.addActor(a);
			list.add(a);
		}
		return list;
	}

	private PetActor first(List<PetActor> side) {
		for (PetActor a : side) {
			if (a.hp > 0) {
				return a;
			}
		}
		return null;
	}

	private Runnable strike = new Runnable() {
		@Override
		public void run() {
			// Checked first, so the fight ends as soon as a side has no pet with hp above 0; the
			// own side wins only if it still has one.
			if (first(own) == null || first(enemy) == null) {
				over(first(own) != null);
				return;
			}
			PetActor a = all.get(k++ % all.size());
			// Skips fallen pets; the check above guarantees a living pet, so the loop ends.
			while (a.hp <= 0) {
				a = all.get(k++ % all.size());
			}
			// Attacks the first living pet on the other side.
			PetActor t = first(own.contains(a) ? enemy : own);
			// Damage is attack minus defense, but at least 1: attack 30 against defense 40 still
			// deals 1.
			t.hurt(Math.max(1, a.getPet().attack - t.getPet().defense));
			PubAssets.soundPool.play(PubAssets.attack_sound);
			PubAssets.soundPool.play(PubAssets.hurt1_sound);
			// The next strike runs 0.3 s later as a stage action, so the whole fight runs on the
			// render thread.
			gameStage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(this)));
		}
	};

	private void over(final boolean win) {
		Game.getIntance().startThread(new Runnable() {
			@Override
			public void run() {
				JSONObject param = new JSONObject();
				try {
					param.put("type", type);
					param.put("win", win);
					param.put("map", Singleton.getIntance().getCurMap());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				final Object r = Game.getIntance().post("fightOver", param);
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// Any answer that is not a JSONObject, null included, becomes an empty
						// object, so showOver falls back to its defaults.
						showOver(win, r instanceof JSONObject ? (JSONObject) r : new JSONObject());
					}
				});
			}
		});
	}

	private void showOver(boolean win, JSONObject r) {
		UserInfo user = Singleton.getIntance().getUserInfo();
		if (user != null) {
			// A missing key keeps the current value, because optInt falls back to it.
			user.setUser_energy(r.optInt("energy", user.getUser_energy()));
		}
		JiangLi jiangLi = Singleton.getIntance().getJiangli();
		if (jiangLi != null) {
			jiangLi.challenge_num = r.optInt("challenge_num", jiangLi.challenge_num);
			jiangLi.challenge_boss_num = r.optInt("challenge_boss_num", jiangLi.challenge_boss_num);
		}
		// The winner's pets are passed first, then the loser's; missing reward fields count as 0.
		new FightOverDialog(win, r.optInt("egg"), r.optInt("exp"), r.optInt("coin"), win ? own : enemy, win ? enemy : own, this, type).show(gameStage);
	}
}
