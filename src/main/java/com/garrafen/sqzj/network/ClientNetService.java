/*
 * Extends Client to tie network traffic to the game UI. Outgoing requests can show a progress
 * indicator with a 15000 limit, with this object as the timer callback. Incoming JSON messages may
 * hide that indicator, show a server "info" text as a toast, force a logout, or add energy. When
 * the session closes, the service shows a dialog that leads back to the menu, then clears the base
 * client's connect flag by reflection before the base handler runs. waitUrl is the state shared
 * between send and messageReceived.
 */
package com.garrafen.sqzj.network;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.Exception.TimeroutException;
import com.evdevel.mina.client.Client;
import com.evdevel.mina.client.inerfaces.ClientListener;
import com.garrafen.sqzj.Game;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.emums.LoadType;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.interfaces.TimerInterface;
import com.garrafen.sqzj.screen.MenuScreen;
import com.garrafen.sqzj.utils.Singleton;

import java.lang.reflect.Field;

import org.apache.mina.core.session.IoSession;

public class ClientNetService extends Client implements TimerInterface{
	public ClientNetService(ClientListener clientListener, String ip, int port) {
		super(clientListener, ip, port);
	}
	/**
	 * Only the latest send with isReturn set is remembered. A later send replaces it, and a match
	 * does not clear it.
	 */
	private String waitUrl;
	@Override
	public void messageReceived(IoSession session, Object message)throws Exception {
		System.out.println("client receive:"+message.toString());
		// The base handler sees every message before it is parsed here.
		super.messageReceived(session, message);
		JSONObject data = new JSONObject(message.toString());
		String name = data.getString("do");
		// A reply whose "do" equals the awaited url hides the progress indicator, whatever its
		// content.
		if(name.equals(waitUrl)){
			Game.getIntance().hiddenProgress();
		}
		// A forced logout clears the user and reward singletons, resets the GameScreen timers and
		// returns to MenuScreen. The info toast and energy branches are skipped for it.
		if(name.equals("offline1")){
			Game.getIntance().getListener().showToast("你已在别处登录，请切换账号");
			Singleton.getIntance().setUserInfo(null);
			Singleton.getIntance().setJiangli(null);
			GameScreen.isjishi = false;
			GameScreen.shijian = 0;
			GameScreen.zaixian_shijian=0;
			Game.getIntance().change(new MenuScreen(), LoadType.DISS_LOAD, 1, true);
		}else{
			if(data.get("param") instanceof JSONObject){
				if(data.getJSONObject("param").has("info")){
					try {
						Game.getIntance().getListener().showToast(data.getJSONObject("param").getString("info"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if(name.equals("tili")){
				// Energy rises by one, for example from 5 to 6, only while a user is logged in.
				if(Singleton.getIntance().getUserInfo()!=null){
					Singleton.getIntance().getUserInfo().setUser_energy(Singleton.getIntance().getUserInfo().getUser_energy()+1);
				}
			}
		}
	}
	
	public boolean send(String url, Object obj, boolean isReturn) {
		if(isReturn){
			// The indicator and waitUrl are set before the send, so a quick reply can already
			// match waitUrl.
			Game.getIntance().showProgress(15000, this);
			this.waitUrl = url;
		}
		return super.send(url, obj);
	}
	
	@Override
	public Object post(String url, Object obj) {
		// The indicator stays up while super.post blocks. It is hidden afterwards whether a reply
		// came or a TimeroutException was caught, in which case null is returned.
		Game.getIntance().showProgress(15000, this);
		
		Object o =null;
		try {
			o = super.post(url, obj);
		} catch (TimeroutException e) {
			e.printStackTrace();
		}
		Game.getIntance().hiddenProgress();
		return o;
	}
	/**
	 * Unlike post, a timeout propagates to the caller, so hiddenProgress is not reached on that
	 * path.
	 */
	public Object postt(String url, Object obj) throws TimeroutException {
		Game.getIntance().showProgress(15000, this);
		
		Object o = super.post(url, obj);
		Game.getIntance().hiddenProgress();
		return o;
	}
	
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		MessageDialog dialog = MessageDialog.make(PubAssets.sure, "网络断开,请重新登录");
		dialog.setLeftClickListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				BaseGame.getIntance().change(new MenuScreen(),LoadType.DISS_LOAD,1, true);
			}
		});
		dialog.show(Game.getIntance().getBaseScreen().getGameStage());
		// mark the underlying client as no longer connected
		Field f  = this.getClass().getSuperclass().getSuperclass().getDeclaredField("connect");
		boolean access = f.isAccessible();
		f.setAccessible(true);
		f.set(this, false);
		// The previous accessibility is restored once the value is written.
		f.setAccessible(access);

		super.sessionClosed(session);
	}

	@Override
	public void onCancel() {
	}
	@Override
	public void onTimerout() {
		// A timeout only shows a toast. No request is resent.
		Game.getIntance().getListener().showToast("请求超时,请重试");
		
	}
}
