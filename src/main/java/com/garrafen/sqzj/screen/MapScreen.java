/*
 * Adds 14 buttons in two rows of seven over CloseScreen's close button; each click opens
 * SelectMapDialog for that button's index through BaseGame.change.
 */
package com.garrafen.sqzj.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.interfaces.SingleClickListener;

/**
 * 世界地图:14 个关卡按钮,名字为地图号
 */
public class MapScreen extends CloseScreen {

	@Override
	protected void build() {
		super.build();
		Table table = new Table();
		table.setSize(960, 540);
		for (int i = 0; i < 14; i++) {
			TextButton map = new TextButton("第" + (i + 1) + "关", Assets.skin);
			// The name holds the 0-based index while the label shows i + 1, and the listener
			// parses the name.
			map.setName(i + "");
			map.addListener(listener);
			table.add(map).size(100, 70).pad(15);
			// Starts a new row after the 7th and the 14th button.
			if (i % 7 == 6) {
				table.row();
			}
		}
		gameLayout.addActor(table);
	}

	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			int map = Integer.valueOf(event.getListenerActor().getName());
			BaseGame.getIntance().change(new SelectMapDialog(map), LoadType.NODISS_NOLOAD, 3, false);
		}
	};
}
