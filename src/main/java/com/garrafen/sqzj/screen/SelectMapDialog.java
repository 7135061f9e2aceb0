/*
 * Shows one stage of the map select: a title label with the stage number and a fight button.
 * Clicking the button builds three enemy pets for the map, stores them and the map in the shared
 * Singleton, and then asks BaseGame to switch to CoreScreen. super.build runs first, so the label
 * and button are added to the gameLayout that CloseScreen sets up.
 */
package com.garrafen.sqzj.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.entity.Pet;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 关卡:地图 map (0..13) 的敌方宠物为 map*6+1..map*6+3,等级 map+1
 */
public class SelectMapDialog extends CloseScreen {
	private int map;

	public SelectMapDialog(int map) {
		// Values above 13 become 13, so map 20 shows as stage 14 and uses pet ids 79 to 81.
		this.map = Math.min(map, 13);
	}

	@Override
	protected void build() {
		super.build();
		Label label = new Label("第" + (map + 1) + "关", Assets.skin);
		label.setFontScale(2);
		label.setPosition(430, 380);
		gameLayout.addActor(label);

		TextButton fight = new TextButton("战斗", Assets.skin);
		fight.setBounds(420, 200, 120, 60);
		fight.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				List<Pet> pets = new ArrayList<Pet>();
				// Each map owns a block of six ids and uses the first three, so map 2 gives ids
				// 13, 14 and 15, each at level 3.
				for (int id = map * 6 + 1; id <= map * 6 + 3; id++) {
					Pet pet = new Pet();
					pet.initAttribute(id, null, 1, map + 1);
					pets.add(pet);
				}
				// The map and the enemies are stored before the screen change is requested, so
				// both are in place when the next screen starts.
				Singleton.getIntance().setCurMap(map);
				Singleton.getIntance().setEnemyPets(pets);
				BaseGame.getIntance().change(new CoreScreen(0, map), LoadType.DISS_LOAD, 2, true);
			}
		});
		gameLayout.addActor(fight);
	}
}
