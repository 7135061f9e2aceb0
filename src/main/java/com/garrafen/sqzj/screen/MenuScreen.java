/*
 * Builds the main menu and handles its login and registration callbacks. When the screen opens, a
 * title and a backdrop slide in, arrow buttons cycle a carousel of first-level buttons, and a
 * hidden second-level panel is prepared. One shared click listener handles every button by parsing
 * the actor's name as an integer. loadData reads the item, pet, skill and task tables into maps
 * keyed by id and stores them in Items. A successful login fills Singleton with the user, pet and
 * task data and switches to HomeScreen. Login and quick registration are started on threads
 * through Game.
 */
package com.garrafen.sqzj.screen;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.anotation.Request;
import com.evdevel.login.Login;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.MenuAssets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.AboutDialog;
import com.garrafen.sqzj.dialog.HelpDialog;
import com.garrafen.sqzj.dialog.LoginDialog;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.dialog.RegistDialog;
import com.garrafen.sqzj.dialog.SelectRoleDialog;
import com.garrafen.sqzj.dialog.SettingDiaLog;
import com.garrafen.sqzj.drawable.SunEffect;
import com.garrafen.sqzj.drawable.VerticalGroup;
import com.garrafen.sqzj.editor.ArcticAction;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.entity.DailyTaskInfo;
import com.garrafen.sqzj.entity.MainTaskInfo;
import com.garrafen.sqzj.entity.Pet;
import com.garrafen.sqzj.entity.UserInfo;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.utils.Items;
import com.garrafen.sqzj.utils.Singleton;
import com.garrafen.sqzj.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 主页面
 */
public class MenuScreen extends GameScreen implements Login.ILogin,Login.IRegist,Login.IQuickRegist{
	private Image back,title;
	/**
	 * Index of the one first-level button currently shown. It stays between 0 and
	 * menuLevel1Count-1 because the arrow cases wrap around at both ends.
	 */
	private int currentI;
	private ImageButton left,right;
	private ImageButton[] buttons;
	private VerticalGroup menuLevel2;
	private int menuLevel1Count;
	@Override
	protected Image setBackgroud() {
		Image Background =  new Image(MenuAssets.menuBackground);
		// Forces the background to 960x540 whatever the texture's own size is.
		Background.setSize(960, 540);
		return Background;
	}
	@Override
	protected void build() {
		title = new Image(MenuAssets.title);
		title.setPosition(440, 600);
		title.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		back = new Image(MenuAssets.startBackground);
		back.setPosition(500, 600);
		
		title.addAction(Actions.moveTo(440, 200, 0.5f,Interpolation.circleOut));
		// The backdrop moves to y 220 and then to y 20, each step taking half a second, so it
		// settles one second after the screen opens.
		back.addAction(Actions.sequence(Actions.moveTo(500, 220, 0.5f,Interpolation.circleOut),Actions.moveTo(500, 20, 0.5f,Interpolation.pow5Out)));
		
		gameLayout.addActor(back);
		gameLayout.addActor(title);
		
		TextureRegion[] arrowLeft = {new TextureRegion(MenuAssets.arrow[0]),new TextureRegion(MenuAssets.arrow[1])};
		TextureRegion[] arrowRihgt = {new TextureRegion(MenuAssets.arrow[0]),new TextureRegion(MenuAssets.arrow[1])};
		// Each entry is a new TextureRegion, so flipping these two horizontally mirrors only the
		// right arrow. The left arrow regions stay unflipped.
		arrowRihgt[0].flip(true, false);
		arrowRihgt[1].flip(true, false);
		//回退和前进
		left = new ImageButton(new TextureRegionDrawable(arrowLeft[0]),new TextureRegionDrawable(arrowLeft[1]));
		right = new ImageButton(new TextureRegionDrawable(arrowRihgt[0]),new TextureRegionDrawable(arrowRihgt[1]));
		// The listener parses these names as integers. 100 and 101 keep the arrows apart from the
		// menu indices and the second-level names 7 to 11.
		left.setName("100");
		right.setName("101");
		left.setPosition(450,70);
		right.setPosition(835,70);
		left.getColor().a = 0;
		right.getColor().a = 0;
		left.addListener(listener);
		right.addListener(listener);
		gameLayout.addActor(left);
		gameLayout.addActor(right);
		//主界面中央一级按钮
		menuLevel1Count = MenuAssets.menu_level1.length;
		buttons = new ImageButton[menuLevel1Count];
		//一级菜单按钮
		for (int i = 0; i < menuLevel1Count; i++) {
			buttons[i] = new ImageButton(new TextureRegionDrawable(MenuAssets.menu_level1[i][0]),new TextureRegionDrawable(MenuAssets.menu_level1[i][1]));
			// All first-level buttons sit at the same spot. Only the one at currentI is made
			// visible, which gives the carousel effect.
			buttons[i].setPosition(550, 80);
			buttons[i].setVisible(false);
			// The name is the array index, so the listener's cases 0 to 4 match the first five
			// buttons. A name with no matching case reaches default and does nothing.
			buttons[i].setName(i+"");
			buttons[i].addListener(listener);
			gameLayout.addActor(buttons[i]);
		}
		
		
		left.addAction(Actions.delay(1, Actions.fadeIn(1)));
		right.addAction(Actions.delay(1, Actions.fadeIn(1)));
		
		currentI = 0;
		// Shows the first button and fades it in after one second. This needs at least one entry
		// in menu_level1.
		buttons[0].setVisible(true);
		buttons[0].getColor().a = 0f;
		buttons[0].addAction(Actions.delay(1, Actions.fadeIn(0.5f)));
		/*二级菜单*/
		menuLevel2 = new VerticalGroup();
		Group g;
		// Always builds five entries from menu_level2[0..4], named 7 to 11 to match the listener's
		// cases.
		for (int i = 0; i < 5; i++) {
			g = new Group();
			Image backI = new Image(MenuAssets.menu_level2back);
			g.setSize(backI.getWidth(),backI.getHeight());
			g.addActor(backI);
			ImageButton b = new ImageButton(new TextureRegionDrawable(MenuAssets.menu_level2[i][0]),new TextureRegionDrawable(MenuAssets.menu_level2[i][1]));
			// Centres the button inside its backing image.
			b.setPosition((g.getWidth()-b.getWidth())/2,(g.getHeight()-b.getHeight())/2);
			g.addActor(b);
			b.setName(""+(i+7));
			b.addListener(listener);
			menuLevel2.addActor(g);
		}
		menuLevel2.setPosition(540, 60);
		menuLevel2.setVisible(false);
		gameLayout.addActor(menuLevel2);
		
		Image dragImage = new Image(MenuAssets.drag);
		// Blinks the drag hint: it is visible for 0.2 seconds and then hidden for 4 seconds,
		// repeating forever.
		dragImage.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0),Actions.delay(0.2f),Actions.fadeOut(0),Actions.delay(4))));
		dragImage.setPosition(0, gameLayout.getHeight()-dragImage.getHeight());
		gameLayout.addActor(dragImage);
		
		SunEffect se = new SunEffect(ArcticAction.load("arc/sun.arc"), MenuAssets.sun);
		se.setScale(0.5f,0.5f);
		se.getColor().a = 0f;
		se.addAction(Actions.fadeIn(2));
		se.setPosition(0, 600);
		gameLayout.addActor(se);
	}
	/**
	 * getListenerActor gives the actor this listener was attached to, not a child that was hit.
	 * Every such actor needs a name that parses as an integer, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	SingleClickListener listener = new SingleClickListener() {
		
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			int name = Integer.valueOf(event.getListenerActor().getName());
			switch (name) {
			case 0:
				// Swaps the main view for the second-level panel. Case 11 restores exactly these
				// actors, including the carousel button at currentI.
				menuLevel2.setVisible(true);
				back.setVisible(false);
				title.setVisible(false);
				left.setVisible(false);
				right.setVisible(false);
				
				buttons[currentI].setVisible(false);
				break;
			case 1:
				SettingDiaLog set = new SettingDiaLog();
				set.show(gameStage);
				break;
			case 2:
				HelpDialog help = new HelpDialog();
				help.show(gameStage);
				break;
			case 3:
				AboutDialog about = new AboutDialog();
				about.show(gameStage);
				break;
			case 4:
				final MessageDialog mess = MessageDialog.make(PubAssets.sure, PubAssets.cancel, "是否退出游戏?");
				mess.show(gameStage);	
				// Only the left button of the dialog exits the app. No listener is set for the
				// cancel button here.
				mess.setLeftClickListener(new SingleClickListener() {
					@Override
					public void onClicked(InputEvent event, float x, float y) {
						Gdx.app.exit();
					}
				});
				break;
			case 7://开始游戏
				Object info = BaseGame.getIntance().getListener().getInfo();
				if(info == null){
					BaseGame.getIntance().getListener().showToast("未获取您的用户名或密码，请注册！");
				}else{
					final String[] str = (String[]) info;
					// The login runs on a separate thread. Its result comes back through
					// Login_Success or Login_Fail on this screen.
					Game.getIntance().startThread(new Runnable() {
						@Override
						public void run() {
							Login.login(str[0], str[1],MenuScreen.this);
						}
					});
				}
				
				break;
			case 8://登陆
				LoginDialog loginDialog = new LoginDialog();
				loginDialog.setloginListener(MenuScreen.this);
				loginDialog.show(getGameStage());
				break;
			case 9://快速注册
				Game.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						Login.quickRegist(MenuScreen.this);
					}
				});
				break;
			case 10://注册
				RegistDialog registDialog = new RegistDialog();
				registDialog.setiRegistLIstener(MenuScreen.this);
				registDialog.show(getGameStage());
				break;
			case 11:
				menuLevel2.setVisible(false);
				back.setVisible(true);
				title.setVisible(true);
				left.setVisible(true);
				right.setVisible(true);
				buttons[currentI].setVisible(true);
				break;
			case 100:
				// Left arrow, wrapping backwards. With five buttons and currentI 0, it moves to 4.
				buttons[currentI].setVisible(false);
				if(currentI == 0)
					currentI = menuLevel1Count-1;
				else
					currentI--;
				buttons[currentI].setVisible(true);
				break;
			case 101:
				buttons[currentI].setVisible(false);
				// Right arrow, wrapping forwards. With five buttons and currentI 4, it moves back
				// to 0.
				if(currentI == menuLevel1Count-1)
					currentI = 0;
				else
					currentI++;
				buttons[currentI].setVisible(true);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void loadData() {
		// In each table loop, a row that throws JSONException is printed and skipped. If two rows
		// share an id, the later one replaces the earlier one in the map.
		JSONArray items_array = Game.getIntance().select("select * from item");
		HashMap<Integer, JSONObject> items = new  HashMap<Integer, JSONObject>();
		for (int j = 0; j < items_array.size(); j++) {
			try {
				JSONObject obj = items_array.getJSONObject(j);
				// Adds an "equip" field equal to the row's id before the row is stored.
				obj.put("equip", items_array.getJSONObject(j).getInt("id"));
				items.put(items_array.getJSONObject(j).getInt("id"), items_array.getJSONObject(j));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Items.setItems(items);
		
		JSONArray pets_array = Game.getIntance().select("select * from pet");
		HashMap<Integer, JSONObject> pets = new  HashMap<Integer, JSONObject>();
		for (int j = 0; j < pets_array.size(); j++) {
			try {
				pets.put(pets_array.getJSONObject(j).getInt("id"), pets_array.getJSONObject(j));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Items.setPets(pets);
		
		
		JSONArray skills_array = Game.getIntance().select("select * from skill");
		HashMap<Integer, JSONObject> skills = new  HashMap<Integer, JSONObject>();
		for (int j = 0; j < skills_array.size(); j++) {
			try {
				JSONObject object = skills_array.getJSONObject(j);
				skills.put(object.getInt("id"), object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Items.setSkills(skills);
		
		
		JSONArray tasks_array = Game.getIntance().select("select * from task");
		HashMap<Integer, JSONObject> taskmap = new  HashMap<Integer, JSONObject>();
		for (int j = 0; j < tasks_array.size(); j++) {
			try {
				JSONObject object = tasks_array.getJSONObject(j);
				taskmap.put(object.getInt("id"), object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Items.setTasks(taskmap);
		
		
	}
	@Override
	public void Login_Success(JSONObject extra) {
		try {
			Singleton.getIntance().setUserInfo((UserInfo)Tools.getObjectByMap(extra.getJSONObject("user"), UserInfo.class));
			Singleton.getIntance().mailsCount = extra.getInt("mails");
			//初始化精灵信息
			JSONArray petsArray=extra.getJSONArray("pet");
			List<Pet> pets = new ArrayList<Pet>();
			for (int i = 0; i < petsArray.size(); i++) {
				JSONObject petJsonObject=petsArray.getJSONObject(i);
				int pet_id = petJsonObject.getInt("pet_id");
				Pet pet = new Pet();
				// The pet's level is computed from its "exp" value by Tools.getLevel.
				pet.initAttribute(pet_id,petJsonObject,0,Tools.getLevel(petJsonObject.getInt("exp")));
				pet.showIntData();
				pets.add(pet);
			}
			Singleton.getIntance().setOwnPets(pets);
			Singleton.getIntance().setMainTaskInfo((MainTaskInfo)Tools.getObjectByMap(extra.getJSONObject("main_task"), MainTaskInfo.class));
			Singleton.getIntance().setDailyTaskInfo((DailyTaskInfo)Tools.getObjectByMap(extra.getJSONObject("daily_task"), DailyTaskInfo.class));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Game.getIntance().change(new HomeScreen(),LoadType.DISS_LOAD,3,true);
	}
	@Override
	public void Login_Fail(JSONObject info) {
		try {
			// Shows the "info" string from the response as a toast.
			Game.getIntance().getListener().showToast(info.getString("info"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void Regist_Success(JSONObject object) {
		try {
			// Saves the new credentials so that the start button (case 7) and registExtra can log
			// in later without asking again.
			BaseGame.getIntance().getListener().setInfo(object.getString("user_loginname"), object.getString("user_password"));
			SelectRoleDialog dialog = new SelectRoleDialog();
			// The new user's login name is passed to the role-selection dialog.
			dialog.setUserName(object.getString("user_loginname"));
			dialog.show(gameStage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Follows the same flow as the start-game case: it reads the stored credentials, shows a toast
	 * if there are none, and otherwise logs in on a new thread.
	 */
	@Request("registextra")
	public void registExtra(){
		Object info = BaseGame.getIntance().getListener().getInfo();
		if(info == null){
			BaseGame.getIntance().getListener().showToast("未获取您的用户名或密码，请注册！");
		}else{
			final String[] str = (String[]) info;
			Game.getIntance().startThread(new Runnable() {
				@Override
				public void run() {
					Login.login(str[0], str[1],MenuScreen.this);
				}
			});
		}
	}
	@Override
	public void Regist_Fail(JSONObject object) {
		try {
			Game.getIntance().getListener().showToast(object.getString("info"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void QuickRegist_Success(JSONObject object) {
		try {
			// Two separate try blocks are used. If saving the credentials fails, the login below
			// is still attempted with the same fields.
			BaseGame.getIntance().getListener().setInfo(object.getString("user_loginname"), object.getString("user_password"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// Calls Login.login directly here, without going through Game.startThread, and passes
			// this screen to receive the login callbacks.
			Login.login(object.getString("user_loginname"), object.getString("user_password"),this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void QuickRegist_Fail(JSONObject object) {
	}

}
