/*
 * Implements the concrete game object. It stores itself in a static field when constructed. On the
 * first screen it creates the network service, shows the menu, and then connects to the server on
 * a background thread. It chooses looping background music by screen type and exposes thin
 * wrappers over the controller's send and post and over the local database query.
 */
package com.garrafen.sqzj;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;
import com.evdevel.sqzj.sqlite.SqliteHelper;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.base.BaseScreen;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.network.ClientNetService;
import com.garrafen.sqzj.screen.CoreScreen;
import com.garrafen.sqzj.screen.MenuScreen;
import com.garrafen.sqzj.utils.Singleton;

public class Game extends BaseGame {
	private static Game  intance;

    /**
     * Returns null until the constructor has run.
     */
    public static Game getIntance() {
        return intance;
    }
	public Game(KeyBoardInterface keyBoardInterface) {
		super(keyBoardInterface);
		intance = this;
	}

	@Override
	public void initFirstScreen() {
		// 连接网络
		controller = new ClientNetService(this, Constant.SERVER_HOST, Constant.TCP_PORT);
		// 进入应用
		change(new MenuScreen(), LoadType.NODISS_NOLOAD,1,true);
		// 起一个线程来连接服务器
		startThread(new Runnable() {
			@Override
			public void run() {
				// 连接服务器
				controller.connect("");
			}
		});

	}

	 @Override
	public void setMusic(BaseScreen baseScreen, boolean ischange) {
		if(ischange){
			if(curMusic != null &&curMusic.isPlaying() ){
				curMusic.stop();
			}
			if(baseScreen instanceof MenuScreen){
				curMusic = PubAssets.menu_music;
			}else if(baseScreen instanceof CoreScreen){
				// For the core screen, a sound index from 0 to 3 selects one of four tracks.
				switch (Singleton.getIntance().getSoundIndex()) {
				case 0:
					curMusic= PubAssets.z1_music;
					break;
				case 1:
					curMusic =  PubAssets.z2_music;
				break;
				case 2:
					curMusic =  PubAssets.z3_music;
				break;
				case 3:
					curMusic =  PubAssets.z4_music;
				break;
	
				default:
					break;
				}
			}else{
				curMusic=PubAssets.home_music;
			}
			// The volume is applied before playback starts, and the track is set to loop.
			if(curMusic!=null){
				curMusic.setVolume(getVolume());
				curMusic.play();
				curMusic.setLooping(true);
			}
		 }
	 }

	/***
	 * JSONObject发送信息
	 * 
	 * @param url
	 * @param obj
	 */
	public boolean send(String url, Object obj) {
		// Defaults isReturn to true.
		return send(url, obj, true);
	}

	/***
	 * 利用空的JSONObject发送信息
	 * 
	 * @param url
	 */
	public boolean send(String url) {
		return send(url, new JSONObject(), true);
	}

	/***
	 * JSONObject发送信息
	 * 
	 * @param url
	 * @param obj
	 */
	public boolean send(String url, Object obj, boolean isReturn) {
		return controller.send(url, obj, isReturn);
	}

	/***
	 * JSONObject发送信息
	 * @param key
	 * @param obj
	 * @return
	 */
	public Object post(String key, Object obj) {
		return controller.post(key, obj);
	}
	 
	 public JSONArray select(String sql){
		 // Runs the query against the bundled sqzj.db database and returns its rows as a
		 // JSONArray.
		 return SqliteHelper.getDatabase(Constant.SQLITENAME).select(sql);
	 
 }

}
