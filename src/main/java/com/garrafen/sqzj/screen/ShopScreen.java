/*
 * Builds a two-panel shop screen: the right panel lists 13 catalogue entries and the left panel
 * shows details and price for whichever entry was last selected. build creates the widgets, and
 * loadData fills the list and shows the first entry, so loadData relies on build having run. A
 * list selection reaches click, which passes the entry's JSON to setmess. The buy button confirms
 * through a dialog and calls Shop.buyItem with this screen as callback, which later refreshes the
 * coin label in buySuccess.
 */
package com.garrafen.sqzj.screen;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.sqzj.adapter.ShopAdapter;
import com.garrafen.sqzj.Constant;
import com.garrafen.sqzj.actor.CustomButton;
import com.garrafen.sqzj.actor.Division;
import com.garrafen.sqzj.actor.ScrollPane;
import com.garrafen.sqzj.actor.Title;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.HomeAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.core.ListView;
import com.garrafen.sqzj.dialog.ChongZhiDialog;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.drawable.GoodsDiv;
import com.garrafen.sqzj.drawable.HorizontalGroup;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.interfaces.Shop;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.utils.Items;
import com.garrafen.sqzj.utils.Singleton;

import java.util.ArrayList;

public class ShopScreen extends GameScreen implements ListView.ListViewSelectedIndex,Shop.ShopInterface{
 
	/**
	 * List on the right panel; it reports selections back to this screen through click.
	 */
	ListView shopListView;
	/**
	 * Holds the Shop entities built in loadData; click maps a list index back to an entry through
	 * it.
	 */
	ShopAdapter adapter;
	/**
	 * Detail and price labels on the left panel, rewritten by setmess on each selection; the two
	 * coin labels start from the user info in Singleton.
	 */
	Label xiangQing,daojuName,jiaGe,shanBiLabel,shiBiLabel;
	/**
	 * Shows the entry passed to setmess and stores its JSON, which the buy handler reads back as
	 * the current selection.
	 */
	GoodsDiv xiangQingGoods;
	@Override
	protected Image setBackgroud() {
		Image image  = new Image(HomeAssets.home_background);
		// 960x540 matches the two 480-wide panels that build places side by side.
		image.setSize(960, 540);
		return image;
	}

	@Override
	protected void build() {
		Table left = new Table();
		left.setSize(480, 540);
		left.setBackground(PubAssets.jvchiRegion);
		
		Table right = new Table();
		right.setSize(480, 540);
		right.setBackground(PubAssets.jvchiRegion);
		
		left.setPosition(0, 0);
		right.setPosition(480, 0);
		
		gameLayout.addActor(left);
		gameLayout.addActor(right);
		
		left(left);
		right(right);
		
		// Three images at x=440 straddle the seam between the panels at x=480, at y = 100, 260 and
		// 420.
		for (int i = 0; i < 3; i++) {
			Image shengziImage = new Image(HomeAssets.shengzi);
			shengziImage.setPosition(440,i*160+100);
			gameLayout.addActor(shengziImage);
		}
		
		ImageButton close = new ImageButton(new TextureRegionDrawable(PubAssets.shut[0]),new TextureRegionDrawable(PubAssets.shut[1]));
		// The close button uses listener, which switches back to HomeScreen.
		close.addListener(listener);
		close.setName("100");
		close.setPosition(gameLayout.getWidth() - close.getWidth(),gameLayout.getHeight() - close.getHeight());
		gameLayout.addActor(close);
	}

	/**
	 * *商店
	 * @param right
	 */
	private void right(Table right) {
		Title title = new Title(HomeAssets.chengTitleBack,HomeAssets.atlas_home.findRegion("54") );
		title.setPosition((right.getWidth() - title.getWidth()) / 2, right.getHeight() - title.getHeight());
		right.addActor(title);

		
		// A 400x440 list placed at (40,35) leaves the bottom strip free for the button row at
		// y=20.
		shopListView = new ListView(400,440, 20);
		shopListView.setFixed(true);
		ScrollPane.ScrollPaneStyle style  = new ScrollPane.ScrollPaneStyle(null, null ,null, new TextureRegionDrawable(HomeAssets.listViewStype[0]), new TextureRegionDrawable(HomeAssets.listViewStype[1]));
		shopListView.getScrollPane().setStyle(style);	
		shopListView.setPosition(40, 35);
		// Registering this screen makes list selections call click(index).
		shopListView.setListViewSelectedIndex(this);
		adapter = new ShopAdapter(this);
		shopListView.setAdapter(adapter);
		
		right.addActor(shopListView);
		
		HorizontalGroup anNiuHor = new HorizontalGroup();
		anNiuHor.setMargin(50);
		CustomButton gouMai = new CustomButton(0,HomeAssets.atlas_home.findRegion("95"));
		gouMai.setName("goumai");
		// Both buttons share clickListener, which tells them apart by the names set just above.
		gouMai.addListener(clickListener);
		anNiuHor.addActor(gouMai);
		
		CustomButton chongZhi = new CustomButton(0,HomeAssets.atlas_home.findRegion("96"));
		chongZhi.setName("chongzhi");
		chongZhi.addListener(clickListener);
		anNiuHor.addActor(chongZhi);
		
		anNiuHor.setPosition((right.getWidth() - anNiuHor.getWidth())/2,20);
		right.addActor(anNiuHor);
		
		
	}
	/**
	 * *商品详情
	 * @param left
	 */
	private void left(Table left) {
		
		Title title = new Title(HomeAssets.chengTitleBack,HomeAssets.atlas_home.findRegion("53") );
		title.setPosition((left.getWidth() - title.getWidth()) / 2, left.getHeight() - title.getHeight() - 24);
		
		NinePatch nine = new NinePatch(HomeAssets.atlas_home.findRegion("86"), 20, 20, 20, 20);
		Division div = new Division(nine);
		div.setSize(400, 400);
		
		xiangQing = new Label("", Assets.skin);
		xiangQing.setColor(new Color(0.9f, 0.8f, 0.47f,1));
		// The y position is computed before wrapping is enabled, so it uses the label's height
		// while the label is still empty.
		xiangQing.setPosition(15, (div.getHeight() - xiangQing.getHeight()) / 2 - 50);
		xiangQing.setWidth(380);
		xiangQing.setWrap(true);
		div.addActor(xiangQing);
		
		xiangQingGoods = new GoodsDiv(HomeAssets.atlas_home.findRegion("72"));
		xiangQingGoods.setPosition(30, div.getHeight() - xiangQingGoods.getHeight() - 50);
		div.addActor(xiangQingGoods);
		Label daoJuNameTitle = new Label("物品名字", Assets.skin,"toggle");
		daoJuNameTitle.setScale(1.2f);
		daoJuNameTitle.setPosition((div.getWidth() - daoJuNameTitle.getWidth()) / 2, xiangQingGoods.getY() + xiangQingGoods.getHeight() - daoJuNameTitle.getHeight());
		div.addActor(daoJuNameTitle);
		
		daojuName = new Label("好名字0", Assets.skin,"toggle1");
		daojuName.setPosition(daoJuNameTitle.getX() , daoJuNameTitle.getY() - daojuName.getHeight() - 20);
		div.addActor(daojuName);
		
		Label daoJuXiangQing = new Label("道具详情:", Assets.skin,"toggle");
		daoJuXiangQing.setScale(1.2f);
		daoJuXiangQing.setPosition(xiangQingGoods.getX(), xiangQingGoods.getY() - 50);
		div.addActor(daoJuXiangQing);

		jiaGe = new Label("扇贝价;  100", Assets.skin,"toggle1");
		jiaGe.setPosition(30, 50);

		div.addActor(jiaGe);
		
		HorizontalGroup qianHor = new HorizontalGroup();
		qianHor.setMargin(40);
		Group shanBiGroup = new Group();
		Image shanBiImage =new Image(HomeAssets.atlas_home.findRegion("74"));
		shanBiGroup.setSize(shanBiImage.getWidth(), shanBiImage.getHeight());
		shanBiGroup.addActor(shanBiImage);
		
		// The coin amounts are read once here; after a purchase only shiBiLabel is updated, by
		// buySuccess.
		shanBiLabel = new Label(Singleton.getIntance().getUserInfo().getUser_hcoin()+"", Assets.skin,"toggle1");
		// Centres the label on its coin image and shifts it 20 right and 5 down.
		shanBiLabel.setPosition((shanBiGroup.getWidth() - shanBiLabel.getWidth()) / 2 + 20, (shanBiGroup.getHeight() - shanBiLabel.getHeight()) / 2 - 5);
		shanBiGroup.addActor(shanBiLabel);
		
		Group shiBiGroup = new Group();
		Image shiBiImage = new Image(HomeAssets.atlas_home.findRegion("75"));
		shiBiGroup.setSize(shanBiImage.getWidth(), shanBiImage.getHeight());
		shiBiGroup.addActor(shiBiImage);
		
		shiBiLabel = new Label(Singleton.getIntance().getUserInfo().getUser_mcoin()+"", Assets.skin,"toggle1");
		shiBiLabel.setPosition((shiBiGroup.getWidth() - shiBiLabel.getWidth()) / 2 + 20, (shiBiGroup.getHeight() - shiBiLabel.getHeight()) / 2 - 5);
		shiBiGroup.addActor(shiBiLabel);
		
		qianHor.addActor(shanBiGroup);
		qianHor.addActor(shiBiGroup);
		
		div.setPosition((left.getWidth() - div.getWidth()) / 2, (left.getHeight() - div.getHeight()) / 2 + 20);
		qianHor.setPosition((left.getWidth() - qianHor.getWidth()) / 2, 20);
		
		
		
		
		// The title is added last, so it draws on top of div and the coin row.
		left.addActor(div);
		left.addActor(qianHor);
		left.addActor(title);
	}

	@Override
	protected void loadData() {
		
		ArrayList<com.garrafen.sqzj.entity.Shop> shops = new ArrayList<com.garrafen.sqzj.entity.Shop>();
		
		// Loads catalogue keys 101 to 113 (i + 101 for i = 0..12) in order, so list index i maps
		// to key 101 + i.
		for (int i = 0; i <13; i++) {
			JSONObject obj = Items.getItems().get(i+101);
			com.garrafen.sqzj.entity.Shop shop = new com.garrafen.sqzj.entity.Shop();
			shop.setObj(obj);
			// Only the first entry, key 101, fills the detail panel, so something is shown before
			// any click.
			if(i == 0){
				setmess(obj);
			}
			shops.add(shop);
		}
		adapter.setItems(shops);
		
		// After the items change, the adapter is set again inside Gdx.app.postRunnable, which runs
		// it on the rendering thread before a later frame.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				shopListView.setAdapter(adapter);
			}
		});
	}

	@Override
	public void click(int index) {
		
		// Prints the selected index to standard output.
		System.out.println(index);
		// The index is the list position, matching the order that loadData added the entities in.
		com.garrafen.sqzj.entity.Shop shop = adapter.getItem(index);
		
		setmess(shop.getObjInfo());
	}
	
	public void setmess(JSONObject shopJson){
		
		// This runs before the try, so the goods display and the stored equipment update even if a
		// JSON field read below fails.
		xiangQingGoods.setEquipment(shopJson,1);
		
		// Fields are set in order, so a missing key stops the update partway: if "desc" is absent,
		// the name is already new but the description keeps the previous entry's text.
		try {
			daojuName.setText(shopJson.getString("name"));
			xiangQing.setText(shopJson.getString("desc"));
			// When hcoin is not -1, its fixed text overwrites the mcoin price. If both are -1,
			// jiaGe keeps whatever text it had before.
			if(shopJson.getInt("mcoin") != -1){
				jiaGe.setText("石币价:  "+shopJson.getInt("mcoin"));
			}
			if(shopJson.getInt("hcoin") != -1){
				jiaGe.setText("价格:  2元");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			BaseGame.getIntance().change(new HomeScreen(), LoadType.NODISS_NOLOAD, 3, false);
		}
	};
	
	SingleClickListener clickListener = new SingleClickListener() {
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			// Actor names set in right() decide the action; names other than goumai and chongzhi
			// do nothing.
			String name = event.getListenerActor().getName();
			try {
				if(name.equals("goumai"))
				{
					// Buys whatever setmess last displayed, not a value read from the list, so the
					// dialog always matches the detail panel.
					final JSONObject obj = xiangQingGoods.getEquipment();
					
					String daojuname = obj.getString("name");
					String qian = "";
					// If both prices are -1, qian stays empty and the prompt shows no amount.
					if(obj.getInt("mcoin") != -1){
						qian = "石币"+obj.getInt("mcoin");
					}
					if(obj.getInt("hcoin") != -1){
						qian = "扇贝"+obj.getInt("hcoin");
					}
					
					MessageDialog mess = MessageDialog.make(PubAssets.sure,PubAssets.cancel,"是否购买"+daojuname+"道具?\n您将花费"+qian+"个!");
					mess.show(gameStage);
					// Only the confirm (left) button starts the purchase; obj is final so this
					// inner listener can capture it.
					mess.setLeftClickListener(new SingleClickListener() {
						@Override
						public void onClicked(InputEvent event, float x, float y) {
							int money = 0,type = Constant.mcoin;
							try {
								// These checks use the same order as setmess, so hcoin wins when
								// both are set and the type becomes hcoin. With both at -1,
								// money stays 0 and type stays mcoin.
								if(obj.getInt("mcoin") != -1){
								 money = obj.getInt("mcoin");
								 type = Constant.mcoin;
								}
								if(obj.getInt("hcoin") != -1){
								 money = obj.getInt("hcoin");
								 type = Constant.hcoin;
								}
								// Passes the entry's "equip" id with the chosen amount and
								// currency type; this screen is the callback that gets buySuccess.
								Shop.buyItem(obj.getInt("equip"), money,type , ShopScreen.this);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
					});
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Checked outside the try, so this branch is independent of any JSON failure in the
			// buy branch.
			if(name.equals("chongzhi")){
				ChongZhiDialog chongZhi = new ChongZhiDialog();
				chongZhi.show(gameStage);
			}
			
		}
	};

	@Override
	public void buySuccess() {
		// Re-reads the mcoin value from the user info in Singleton; shanBiLabel is left as it was.
		shiBiLabel.setText(Singleton.getIntance().getUserInfo().getUser_mcoin()+"");
	}

}
