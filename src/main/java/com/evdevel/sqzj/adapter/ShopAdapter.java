/*
 * Builds one row of the shop list for each Shop item: a stretched background holding a goods icon,
 * a centred name label, a price label and a buy button. Clicking the buy button re-reads the
 * item's JSON and opens a confirmation dialog whose text depends on whether the item has an mcoin
 * or an hcoin price. Confirming calls the in-game buyItem routine for mcoin items, or passes a
 * command string and the item id to the platform listener's smsPay for hcoin items. The ShopScreen
 * from the constructor supplies the stage the dialog is shown on and is handed to buyItem. A
 * JSONException at any step is printed, and the row is returned holding whatever was added before
 * the failure.
 */
package com.evdevel.sqzj.adapter;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrafen.sqzj.Constant;
import com.garrafen.sqzj.actor.CustomButton;
import com.garrafen.sqzj.actor.Division;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.Adapter;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.drawable.GoodsDiv;
import com.garrafen.sqzj.entity.Shop;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.screen.ShopScreen;

public class ShopAdapter extends Adapter<Shop> {
	SingleClickListener clickListener = new SingleClickListener() {
		
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			
		}
	};

	/**
	 * Screen whose game stage hosts the purchase dialog; it is also passed to buyItem as the
	 * caller.
	 */
	ShopScreen shopScreen;

	public ShopAdapter(ShopScreen shopScreen ) {
		this.shopScreen = shopScreen;

	}
	

	@Override
	public Actor getView(int position) {
		// The nine-patch keeps a 20-pixel border on every side, so only the centre stretches when
		// the row is sized to 340x80.
		Division back = new Division(new NinePatch(HomeAssets.atlas_home.findRegion("70"), 20, 20, 20, 20) );
		back.setSize(340, 80);
		back.setTouchable(Touchable.enabled);
		// Captured as final so the click listeners below can read this row's item when they run
		// later.
		final Shop shop = getItem(position);
		
		try {
			final JSONObject obj = shop.getObjInfo();
			GoodsDiv div = new GoodsDiv(HomeAssets.atlas_home.findRegion("72"));
			div.setEquipment(obj,1);
			back.addActor(div);
			
			
			Label nameLabel = new Label(obj.getString("name"), Assets.skin,"toggle");
			// Centres the name horizontally and places it 5 px below the top edge; for example, a
			// label 100 wide gets x = (340 - 100) / 2 = 120.
			nameLabel.setPosition((back.getWidth()-nameLabel.getPrefWidth())/2, back.getHeight()-nameLabel.getPrefHeight()-5);
			back.addActor(nameLabel);
			
			Label priceLabel = null;
				// A price of -1 marks a currency as unused. When both prices are set, the hcoin
				// check runs second, so its label replaces the mcoin one.
				if (obj.getInt("mcoin") != -1) {
					priceLabel=	new Label("石币价:"+obj.getInt("mcoin"), Assets.skin,"toggle1");
				}
				if(obj.getInt("hcoin")!=-1){
					// The hcoin label shows fixed price text rather than the hcoin value.
					priceLabel=	new Label("价格:2元", Assets.skin,"toggle1");
				}
				priceLabel.setPosition((back.getWidth()-priceLabel.getPrefWidth())/2, 5);
				back.addActor(priceLabel);
			
			
			CustomButton gouMai = new CustomButton(0, HomeAssets.atlas_home.findRegion("95"));
			gouMai.setName("goumai");
			gouMai.setOrigin(gouMai.getWidth()/2,gouMai.getHeight()/2);
			// The origin is set from the unscaled size, and then the button is shrunk to 85%. The
			// position below uses the shrunk size: the button is right-aligned 5 px from the edge
			// and centred vertically, so a 60-high button becomes 51 and sits at y = 40 - 25.5 =
			// 14.5.
			gouMai.setSize(gouMai.getWidth()*0.85f, gouMai.getHeight()*0.85f);
			gouMai.setPosition(back.getWidth()-gouMai.getWidth()-5, back.getHeight()/2-gouMai.getHeight()/2);
			gouMai.addListener(new SingleClickListener() {
				private MessageDialog mess;

				@Override
				public void onClicked(InputEvent event, float x, float y) {
					String name1 = event.getListenerActor().getName();
					try {
							// Acts only when the actor carrying this listener is the button named
							// "goumai" above.
							if(name1.equals("goumai")){
								JSONObject obj = shop.getObjInfo();
								String daojuname = obj.getString("name");
								if(obj.getInt("mcoin")!=-1){
									String qian = "石币"+obj.getInt("mcoin");
									mess = MessageDialog.make(PubAssets.sure, PubAssets.cancel, "是否购买"+daojuname+"道具?" + "\n"+"您将花费"+qian+"!");
								}
								// As with the labels, an hcoin price builds its dialog second and
								// replaces any mcoin dialog built above.
								if(obj.getInt("hcoin")!=-1){
									String s = "扇贝"+obj.getInt("hcoin");
									mess = MessageDialog.make(PubAssets.sure, PubAssets.cancel, "你将购买家庭益智游戏正版道具,激活"+daojuname+"。"
											     +"\n"+"公司简称:示例科技"
												 +"\n"+"客服电话:4000000000"
												 +"\n"+"信息费2元,需要发送1条短信,2元/条(不含通信费),"
												 +"\n"+"是否支付?");
								}
								mess.show(shopScreen.getGameStage());
								
								// The listener is attached to the left button, which takes
								// PubAssets.sure as the first argument of make.
								mess.setLeftClickListener(new SingleClickListener() {
									
									private String zhiling;

									@Override
									public void onClicked(InputEvent event, float x, float y) {
										try {
											// The shop id goes to smsPay; buyItem instead receives
											// the item's "equip" value.
											int item_id = obj.getInt("id");
											if(obj.getInt("mcoin")!=-1){
												int money = obj.getInt("mcoin");
												com.garrafen.sqzj.interfaces.Shop.buyItem(obj.getInt("equip"), money,Constant.mcoin, shopScreen);						
											}
											if(obj.getInt("hcoin")!=-1){
												int money = obj.getInt("hcoin");
												String name = obj.getString("name");
												System.out.println(name);
												 // The command string starts empty each time and is
												 // set only when the name matches one of the four
												 // items listed.
												 zhiling="";
												if(name.equals("绿色钥匙")){
													zhiling="YX,APP_ID,1,CHECK_CODE_1,CHANNEL_ID,";
												}else if(name.equals("红色钥匙")){
													zhiling="YX,APP_ID,2,CHECK_CODE_2,CHANNEL_ID,";
												}
												else if(name.equals("魔幻宠物蛋")){
													zhiling="YX,APP_ID,3,CHECK_CODE_3,CHANNEL_ID,";
												}
												else if(name.equals("梦幻宠物蛋")){
													zhiling="YX,APP_ID,4,CHECK_CODE_4,CHANNEL_ID,";
												}
												 zhiling = zhiling.trim();
												// Hands the purchase to the platform bridge; in
												// MainActivity this sends the string as a text
												// message and reports item_id when sending succeeds.
												BaseGame.getIntance().getListener().smsPay(zhiling,item_id);
											}
										} catch (JSONException e) {
											
											e.printStackTrace();
										}
									}
								});
							}
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
					}
				}
				);
			back.addActor(gouMai);
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return back;
	}
}
