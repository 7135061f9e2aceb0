/*
 * Builds the top-up dialog: an 800x400 panel with a centred title, a close button in the top-right
 * corner, and four offer cards laid out two per row. Every card's buy button shares one listener,
 * and that listener only shows a toast saying the feature is not yet available. Nothing is bought
 * or charged here.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.actor.CustomButton;
import com.garrafen.sqzj.actor.Title;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.drawable.HorizontalGroup;
import com.garrafen.sqzj.drawable.VerticalGroup;
import com.garrafen.sqzj.interfaces.SingleClickListener;

public class ChongZhiDialog extends BaseDialog {
	Table layout;
	/**
	 * A single listener instance is attached to all four buy buttons, so changing it changes every
	 * card at once.
	 */
	SingleClickListener listener = new SingleClickListener() {
		
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			Game.getIntance().getListener().showToast("功能暂未开放");
		}
	};
	
	@Override
	public void build() {
		layout = new Table();
		layout.setBackground(PubAssets.jvchiRegion);
		layout.setSize(800, 400);
		// The cell is sized from the table's own width and height, so the panel stays at 800x400
		// inside the dialog.
		add(layout).size(layout.getWidth(), layout.getHeight());
		Title title = new Title(HomeAssets.chengTitleBack, HomeAssets.atlas_home.findRegion("96"));
		// Centres the title along the top edge: x = (800 - titleWidth) / 2 and y = 400 -
		// titleHeight.
		title.setPosition((layout.getWidth() - title.getWidth()) / 2 , layout.getHeight() - title.getHeight());
		layout.addActor(title);
		ImageButton close = new ImageButton(new TextureRegionDrawable(PubAssets.shut[0]), 
				new TextureRegionDrawable(PubAssets.shut[1]));
		close.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		// Puts the close button flush with the panel's top-right corner.
		close.setPosition(layout.getWidth() - close.getWidth(), layout.getHeight() - close.getHeight());
		layout.addActor(close);
		
		// The nine-patch is built once, before the loop, and reused as the background of all four
		// cards.
		NinePatchDrawable patchDrawable = new NinePatchDrawable(new  NinePatch(PubAssets.atlas_public.findRegion("36"),10,10,10,10));
		for(int i= 0 ; i < 4;i++){
			Image image = new Image(HomeAssets.atlas_home.findRegion("681"));
			image.setScaling(Scaling.fit);
			VerticalGroup labelsGroup = new VerticalGroup();
			labelsGroup.setGravity(Align.center);
			// The amount comes from string concatenation, not arithmetic: i = 0 gives "10贝壳币" and
			// i = 3 gives "40贝壳币".
			labelsGroup.addActor(new Label((i+1) + "0贝壳币", new Label.LabelStyle(Assets.font, Color.GREEN)));
			labelsGroup.addActor(new Label("获得" + (i + 1) + "0枚贝壳币", Assets.skin));
			HorizontalGroup iconGroup = new HorizontalGroup();
			// Built the same way: i = 2 gives "共计300点".
			iconGroup.addActor(new Label("共计" + (i + 1) + "00点", Assets.skin));
			CustomButton button = new CustomButton(0,HomeAssets.atlas_home.findRegion("95"));
			button.addListener(listener);
			iconGroup.addActor(button);
			Table group = new Table();
			group.setSize(250, 80);
			group.setBackground(patchDrawable);
			group.add(image);
			group.add(labelsGroup).row();
			group.add(iconGroup).colspan(2);
			// Each card sits in a 300x130 cell with 30 padding on top and 20 on each side.
			layout.add(group).pad(30, 20, 0, 20).size(300, 130);
			// Breaking the row after the second card gives a 2x2 grid, with cards 0 and 1 above
			// cards 2 and 3.
			if(i == 1){
				layout.row();
			}
		}
		
	}

}
