/*
 * Shows the end-of-battle screen as a 960x540 dialog in three columns. The left column lists the
 * winning side's pets and the right column lists the losing side's pets, each as a level card
 * inside a vertical scroll pane. The centre panel holds the win or lose banner, one experience row
 * per owned pet, the coins earned, two item slots and two buttons. The type argument (0 to 3) and
 * isWin together decide what the buttons do, and show picks the victory or defeat sound.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.actor.CustomButton;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.FightAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseDialog;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.drawable.GoodsDiv;
import com.garrafen.sqzj.drawable.HorizontalGroup;
import com.garrafen.sqzj.drawable.VerticalGroup;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.entity.Pet;
import com.garrafen.sqzj.gameactors.PetActor;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.screen.CoreScreen;
import com.garrafen.sqzj.screen.FriendScreen;
import com.garrafen.sqzj.screen.HomeScreen;
import com.garrafen.sqzj.screen.SelectMapDialog;
import com.garrafen.sqzj.utils.Singleton;
import com.garrafen.sqzj.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 每场战斗结束时的弹框
 */
public class FightOverDialog extends BaseDialog {
	
	/**
	 * Used by the button listeners to call fightAgain or rePlayAction on the battle that just
	 * ended.
	 */
	private CoreScreen screen;
	/**
	 * Set before the layout is built; show reads it to pick the sound.
	 */
	private boolean isWin = false;
	/**
	 * Collects the two reward item slots built in centerGroup.
	 */
	private List<GoodsDiv> goodsDivList;
	/**
	 * obtainExp is shown unchanged on every pet row, coin goes to the coin box, and obtainEgg
	 * decides whether the first item slot shows an egg.
	 */
	public FightOverDialog(boolean isWin, int obtainEgg, int obtainExp,int coin,List<PetActor> winActors,List<PetActor> failActors ,CoreScreen screen,final int type) {
		this.isWin = isWin;
		this.screen = screen;
		setSize(960, 540);
		
		
		// Has to exist before centerGroup runs, because centerGroup adds to it; creating it later
		// would cause a NullPointerException.
		goodsDivList = new ArrayList<GoodsDiv>();
		Group centerGroup = centerGroup(isWin, obtainEgg,coin,obtainExp, type);
		
		VerticalGroup vg1 = new VerticalGroup();
		ScrollPane scrollPane1;
		
		VerticalGroup petTable1 = new VerticalGroup();
		HorizontalGroup winner = new HorizontalGroup();
		winner.setBackground(new TextureRegionDrawable(new TextureRegion(FightAssets.atlas_core.findRegion("98"))));
		winner.setSize(160, 55);
		winner.addActor(new Image(new TextureRegionDrawable(new TextureRegion(FightAssets.atlas_core.findRegion("198")))));
		// Each winning pet becomes a level card showing its image; an empty list leaves the scroll
		// column blank under its header.
		for(int i=0;i<winActors.size();i++){
			int pet_id = winActors.get(i).getPet().pet_id;
			int lv= winActors.get(i).getPet().lv;
			GoodsDiv petGroup = getPetGroup(lv);
			petGroup.setPetImage(pet_id);
			petTable1.addActor(petGroup);
		}
		scrollPane1 = new ScrollPane(petTable1);
		scrollPane1.setSize(220, 470);
		// Horizontal scrolling is turned off, so a long list of pets can only scroll up and down.
		scrollPane1.setScrollingDisabled(true, false);
		vg1.addActor(winner);
		vg1.addActor(scrollPane1);
		
		
		VerticalGroup vg2 = new VerticalGroup();
		ScrollPane scrollPane2;
		VerticalGroup petTable2 = new VerticalGroup();
		HorizontalGroup loser = new HorizontalGroup();
		loser.setBackground(new TextureRegionDrawable(new TextureRegion(FightAssets.atlas_core.findRegion("98"))));
		loser.setSize(160, 55);
		loser.addActor(new Image(new TextureRegionDrawable(new TextureRegion(FightAssets.atlas_core.findRegion("199")))));
		for(int i=0;i<failActors.size();i++){
			int pet_id = failActors.get(i).getPet().pet_id;
			int lv= failActors.get(i).getPet().lv;
			GoodsDiv petGroup = getPetGroup(lv);
			petGroup.setPetImage(pet_id);
			petTable2.addActor(petGroup);
		}
		scrollPane2 = new ScrollPane(petTable2);
		scrollPane2.setSize(220, 470);
		scrollPane2.setScrollingDisabled(true, false);
		vg2.addActor(loser);
		vg2.addActor(scrollPane2);
		
		// Adds the three parts as cells of one row. The centre cell's -30 padding on each side
		// pulls it 30 units over both side columns.
		add(vg1).size(scrollPane1.getWidth(), scrollPane1.getHeight()).padTop(60).padLeft(40);
		add(centerGroup).padLeft(-30).padRight(-30);
		add(vg2).size(scrollPane2.getWidth(), scrollPane2.getHeight()).padTop(60).padRight(40);
		
	}

	/**
	 * 
	 * @param isWin  是否胜利
	 * @param obtainEgg  获得的蛋
	 * @param coin		 获得的贝壳币
	 * @param obtainexp  获得经验值
	 * @param type  战斗类型
	 * @return
	 */
	private Group centerGroup(boolean isWin, int obtainEgg,int coin,int obtainexp,final int type) {
		Group centerGroup = new Group();
		
		Image centerBackground = new Image(FightAssets.centerBackground);
		// The group takes the background's size, so every later position inside it is measured
		// against that background.
		centerGroup.setSize(centerBackground.getWidth(), centerBackground.getHeight());
		centerGroup.addActor(centerBackground);
		
		Image winImage = new Image(FightAssets.win);
		Image failImage = new Image(FightAssets.fail);
		// Centres the banner horizontally and lifts it 15 units above the top edge: y =
		// groupHeight - bannerHeight + 15.
		winImage.setPosition(centerGroup.getWidth() / 2 - winImage.getWidth() / 2, centerGroup.getHeight() - winImage.getHeight()  + 15 );
		centerGroup.addActor(winImage);
		failImage.setPosition(centerGroup.getWidth() / 2 - failImage.getWidth() / 2, centerGroup.getHeight() - failImage
				.getHeight()  + 15);
		centerGroup.addActor(failImage);
		// Both banners start hidden; exactly one is made visible further down, depending on isWin.
		winImage.setVisible(false);
		failImage.setVisible(false);
		//经验展示区
		VerticalGroup expGroup = new VerticalGroup();
		expGroup.setBackground(new NinePatchDrawable(new NinePatch(PubAssets.atlas_public.findRegion("36"), 22, 22, 22, 22)));
		expGroup.setSize(505, 165);
		// The experience panel, 505 wide, is centred horizontally with its bottom edge at y = 235.
		expGroup.setPosition(centerGroup.getWidth() / 2 - expGroup.getWidth() / 2, 235);
		
		
		//宠物名字
		List<Pet> ownPets = Singleton.getIntance().getOwnPets();
		// One row is built for every pet in the player's owned list from Singleton, not for the
		// pets that fought.
		for(int i = 0 ; i < ownPets.size();i++){
			HorizontalGroup group = new HorizontalGroup();
			
			group.setSize(470, 45);
			group.setMargin(38);
			
			HorizontalGroup nameGroup = new HorizontalGroup();
			nameGroup.setSize(190, 45);
			nameGroup.setBackground(new NinePatchDrawable(new NinePatch(FightAssets.frame, 12, 12, 12, 12)));
			Label.LabelStyle style = new Label.LabelStyle(Assets.font, Color.valueOf("ffff00"));
			Label nameLabel = new Label(ownPets.get(i).name, style);
			nameLabel.setSize(nameGroup.getWidth() - 30, nameGroup.getHeight());
			nameLabel.setOrigin(nameLabel.getWidth() / 2, nameLabel.getHeight() /2);
			nameLabel.setFontScale(1.5f);
			// 9 is Align.left (8) plus Align.center (1): the text is left-aligned and centred
			// vertically.
			nameLabel.setAlignment(9);
			nameGroup.addActor(nameLabel);
			
			
			HorizontalGroup expInfoGroup = new HorizontalGroup();
			//经验底框
			Image image = new Image(FightAssets.obtainExp);
				
				HorizontalGroup exp = new HorizontalGroup();
				exp.setSize(125, image.getHeight());
				exp.setBackground(new NinePatchDrawable(new NinePatch(FightAssets.frame, 12, 12, 12, 12)));
				// Every row shows the same obtainexp total, whichever pet it belongs to.
				Label expLabel = new Label(obtainexp + "", style);
				expLabel.setSize(exp.getWidth() - 30, exp.getHeight());
				expLabel.setOrigin(expLabel.getWidth() / 2, expLabel.getHeight() / 2);
				expLabel.setAlignment(9);
				exp.addActor(expLabel);
		
			
			expInfoGroup.addActor(image);
			expInfoGroup.addActor(exp);
			
			group.addActor(nameGroup);
			group.addActor(expInfoGroup);
			
			
			expGroup.addActor(group);

		}
		
		
		//获得的贝壳币和道具
		HorizontalGroup obtainRewardsGroup = new HorizontalGroup();
		HorizontalGroup obtainCoin = new HorizontalGroup();
		obtainCoin.setBackground(new TextureRegionDrawable(new TextureRegion(FightAssets.obtainCoin)));
		obtainCoin.setSize(FightAssets.obtainCoin.getRegionWidth(), FightAssets.obtainCoin.getRegionHeight());
		Label coinLabel = new Label(coin + "", new Label.LabelStyle(Assets.font, Color.valueOf("ffff00")));
		coinLabel.setSize(100, 33);
		coinLabel.setPosition(85, 8);
		obtainCoin.addActor(coinLabel,true);
		
		obtainRewardsGroup.setSize(465, obtainCoin.getHeight());
		obtainRewardsGroup.setGravity(17);
		obtainRewardsGroup.setMargin(30);
		Table itemTable = new Table();
		// Always builds two slots. Only the first slot can get an image, and only when obtainEgg
		// is non-zero; the second slot stays empty.
		for(int i = 0 ; i < 2;i++){
			GoodsDiv obtainGoodDiv = new GoodsDiv(PubAssets.atlas_public.findRegion("72"));
			if(i == 0){
				if(obtainEgg != 0){
					obtainGoodDiv.addActor(new Image(PubAssets.atlas_item.findRegion(Tools.getDanImage(obtainEgg))));
				}
			}
			itemTable.add(obtainGoodDiv).padRight(20);
			goodsDivList.add(obtainGoodDiv);
		}
		// Packing gives the table its preferred size before it is added to the horizontal group
		// and the group is centred.
		itemTable.pack();
		obtainRewardsGroup.addActor(obtainCoin);
		obtainRewardsGroup.addActor(itemTable);
		// Centres the rewards row horizontally at y = 100, using the 465 width set above.
		obtainRewardsGroup.setPosition(centerGroup.getWidth() / 2 - obtainRewardsGroup.getWidth() / 2, 100);
					
		centerGroup.addActor(expGroup);
		centerGroup.addActor(obtainRewardsGroup);
		if(isWin){
			winImage.setVisible(true);
		} else {
			failImage.setVisible(true);
		}
		
		
		
		HorizontalGroup buttGroup = new HorizontalGroup();
		buttGroup.setMargin(100);
		buttGroup.setSize(540, 60);
		CustomButton fightAgain = new CustomButton(1 , FightAssets.atlas_core.findRegion("194"),
				FightAssets.atlas_core.findRegion("196"));
		fightAgain.toggle(isWin);
		CustomButton quit = new CustomButton(1, FightAssets.atlas_core.findRegion("195"));
		buttGroup.addActor(fightAgain);
		buttGroup.addActor(quit);
		centerGroup.addActor(buttGroup);
		
		
		fightAgain.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				// After a win the button starts another fight, checked according to type. After a
				// loss it closes the dialog and replays the current battle.
				if(isWin){  //胜利时再战斗,否则重新开始游戏
					switch (type) {
					case 0:{
						// Type 0 needs energy left; otherwise a toast is shown and the dialog
						// stays open.
						if(Singleton.getIntance().getUserInfo().getUser_energy() > 0){
							hide();
							screen.fightAgain();
						}else{
							BaseGame.getIntance().getListener().showToast("体力不足!");
						}
						break;
					}
					case 1:{
						// Type 1 is limited by the remaining challenge count.
						if(Singleton.getIntance().getJiangli().getChallenge_num() > 0){
							hide();
							screen.fightAgain();
						}else{
							BaseGame.getIntance().getListener().showToast("挑战次数已用完!");
						}
						break;
					}
					// Type 2 starts another fight without checking any limit.
					case 2:{
						hide();
						screen.fightAgain();
						break;
					}
					case 3:{
						// Type 3 rolls a new boss: pet id 1 to 84 and last argument 0 to 4
						// (MathUtils.random(int, int) includes both ends), level taken from the
						// player's experience, and a map from 0 to 13. It then switches to a fresh
						// CoreScreen(3, 0) instead of reusing screen.
						if(Singleton.getIntance().getJiangli().getChallenge_boss_num() > 0){
							ArrayList<Pet> pets = new ArrayList<Pet>();
							Pet pet = new Pet();
							pet.initAttribute(MathUtils.random(1,84), null, 2, Tools.getLevel(Singleton.getIntance().getUserInfo().getUser_exp()), MathUtils.random(0,4));
							pets.add(pet);
							Singleton.getIntance().setCurMap(MathUtils.random(0,13));//随机BOSS地图
							Singleton.getIntance().setEnemyPets(pets);
							// The dialog is hidden only after the screen change has been
							// requested.
							BaseGame.getIntance().change(new CoreScreen(3, 0),LoadType.DISS_LOAD,2,false);
							hide();
						}else{
							BaseGame.getIntance().getListener().showToast("挑战BOSS次数已用完!");
						}
						break;
					}
					default:
						break;
					}
				}else{
					hide();
					screen.rePlayAction();	
				}
		
			}
		});
		quit.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				System.out.println("fdsfsdafsa---:"+type);
				// Leaving goes to the map selection with curMap + 1 for type 0, home for types 1
				// and 3, and the friends screen for type 2. Any other type does nothing.
				switch (type) {
				case 0:{
					Game.getIntance().change(new SelectMapDialog(Singleton.getIntance().getCurMap() + 1),LoadType.DISS_LOAD,
							3, true);
					break;
				}
				case 1:{
					Game.getIntance().change(new HomeScreen(),LoadType.DISS_LOAD,3,true);
					break;
				}
				case 2:{
					Game.getIntance().change(new FriendScreen(),LoadType.DISS_LOAD,3,true);
					break;
				}
				case 3:{
					Game.getIntance().change(new HomeScreen(),LoadType.DISS_LOAD,3,true);
					break;
				}
				default:
					break;
				}
			
			}
		});
		
		return centerGroup;
		
	}

	/**
	 * Builds a 170x155 pet card with a level badge pinned to its top-left corner: y = 155 -
	 * badgeHeight. The caller sets the pet image afterwards.
	 */
	GoodsDiv getPetGroup(int lv){
		GoodsDiv div = new GoodsDiv(FightAssets.atlas_core.findRegion("97"));
		div.setSize(170, 155);
		HorizontalGroup lvGroup = new HorizontalGroup();
		lvGroup.setBackground(new TextureRegionDrawable(new TextureRegion(FightAssets.lvBackground)));
		lvGroup.setSize(FightAssets.lvBackground.getRegionWidth(), FightAssets.lvBackground.getRegionHeight());
		Label lvLabel = new Label(lv + "", new Label.LabelStyle(Assets.font, Color.BLACK));
		lvLabel.setSize(lvGroup.getWidth(), lvGroup.getHeight());
		lvLabel.setAlignment(Align.center);
		lvGroup.setPosition(0 , div.getHeight() - lvGroup.getHeight());
		lvGroup.addActor(lvLabel);
		div.addActor(lvGroup,true);
		return div;
	}
	
	
	@Override
	public Dialog show(Stage stage) {
		// Plays the sound that matches the result, then shows the dialog as usual.
		if (isWin) {
			PubAssets.soundPool.play(PubAssets.win_sound);
		} else {
			PubAssets.soundPool.play(PubAssets.lose_sound);
		}
		return super.show(stage);
	}
	
}
