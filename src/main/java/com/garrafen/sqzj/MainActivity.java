/*
 * Serves as the Android entry point. It sets up a fullscreen window, preloads sound effects into a
 * SoundPool, publishes the screen size, and creates the Game with a BridgeListener. That listener
 * gives the game toasts, a pause dialog, saved credentials in SharedPreferences, database access,
 * effect playback and SMS payment. The back key opens an exit confirmation; confirming reports
 * online time to the server and then exits. onDestroy kills the process.
 */
package com.garrafen.sqzj;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Process;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.libgdx.android.Activitys.GameActivity;
import com.evdevel.libgdx.android.interfaces.EditInterface;
import com.evdevel.sqlite.android.AssetsDatabaseManager;
import com.evdevel.sqlite.interfaces.Database;
import com.evdevel.sqlite.interfaces.SqliteHelper;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.base.BaseConstant;
import com.garrafen.sqzj.base.BaseGame;
import com.garrafen.sqzj.core.BridgeListener;
import com.garrafen.sqzj.core.GameScreen;
import com.garrafen.sqzj.dialog.MessageDialog;
import com.garrafen.sqzj.dialog.PauseDialog;
import com.garrafen.sqzj.interfaces.SingleClickListener;
import com.garrafen.sqzj.interfaces.TimerInterface;
import com.garrafen.sqzj.sqlite.AndroidSqlite;
import com.garrafen.sqzj.utils.Singleton;

import java.util.HashMap;

public class MainActivity extends GameActivity {

	MessageDialog exitdialog;
	private Toast mToast;
	PauseDialog pause;

	@Override
	public void initGame(Bundle savedInstanceState, final EditInterface editInterface) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must run before the content view is set, which happens in
		// initialize at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadSound();
		// 系统相关参数设置
		DisplayMetrics metric = new DisplayMetrics();
		// sp must be assigned before any listener method below reads or writes credentials.
		sp = getSharedPreferences("userinfo", 0);
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		// The screen size is published to BaseConstant before the Game is created.
		BaseConstant.SCREEN_WIDTH = width;
		BaseConstant.SCREEN_HEIGHT= height;
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		Game game = new Game(editInterface);
		game.setListener(new BridgeListener() {
			// These two fields live in the single listener instance, so every smsPay call and
			// every receiver it registers share them.
			int item ;
			boolean isSucess = false;
			@Override
			public void showToast(final String message) {
				// Posted to the handler so the Toast is created and shown on the Android UI
				// thread. The first toast is long; later calls reuse it with new text and a short
				// duration.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if (mToast == null) {
							mToast = Toast
									.makeText(MainActivity.this, message,
											Toast.LENGTH_LONG);
						} else {
							mToast.setText(message);
							mToast.setDuration(Toast.LENGTH_SHORT);
						}
						mToast.show();
					}
				});
			}

			@Override
			public void showPause() {
				pause = new PauseDialog();
				pause.show(BaseGame.getIntance().getBaseScreen()
						.getGameStage());
			}

			@Override
			public void setInfo(String username, String password) {
				// This editor is obtained first, and a separate editor clears and commits. The
				// first editor then writes both keys, so only the new pair remains.
				Editor editor = sp.edit();
				sp.edit().clear().commit();
				editor.putString("username", username);
				editor.putString("password", password);
				editor.commit();
			}

			@Override
			public void initDatabase() {
				AssetsDatabaseManager.initManager(MainActivity.this);
				SqliteHelper.isandroid = true;
			}

			@Override
			public Object getInfo() {
				String u = sp.getString("username", null);
				String p = sp.getString("password", null);
				// Credentials are returned only when both keys are stored; the values are trimmed.
				if (u == null || p == null) {
					return null;
				} else {
					return new String[] { u.trim(), p.trim() };
				}
			}

			@Override
			public void playSound(String name) {
				playEffect(name);
			}

			@Override
			public Database getDatabase(String databasename) {
				return new AndroidSqlite(databasename);
			}

			@Override
			public void smsPay(String zhiling,final int itemId) { 
				 // The item id is kept in a listener field so the broadcast receiver can report
				 // it.
				 item = itemId;
				String SENT_SMS_ACTION = "SENT_SMS_ACTION";
				Intent sentIntent = new Intent(SENT_SMS_ACTION);
				// 完成动作的广播
				PendingIntent sentPI = PendingIntent.getBroadcast(
						MainActivity.this, 0, sentIntent, 0);
				// 注册广播
				registerReceiver(new BroadcastReceiver() {
					@Override
					public void onReceive(Context _context, Intent _intent) {
						// Only RESULT_OK is handled; other result codes fall through and do
						// nothing.
						switch (getResultCode()) {
						case Activity.RESULT_OK://处理发送短信成功后的逻辑
							// The flag lets only the first success run the report. It is reset
							// only when the server answers mess == 0.
							if(!isSucess){
								isSucess = true;
								// The server post runs on a new thread, and the toasts are then
								// posted back to the libGDX thread through postRunnable.
								new Thread(new Runnable() {
									
									@Override
									public void run() {
										Game.getIntance().hiddenProgress();
										// Reports the purchased item id under the key
										// "buy_sunccess" and expects a JSONObject with an integer
										// "mess" in reply.
										final JSONObject obj =(JSONObject) Game.getIntance().post("buy_sunccess", item);
										Gdx.app.postRunnable(new Runnable() {
											
											@Override
											public void run() {
												Game.getIntance().getListener().showToast("短信发送成功");
												try {
													if(obj.getInt("mess")==0){
														Game.getIntance().getListener().showToast("购买成功");
														isSucess = false;
													}else{
														Game.getIntance().getListener().showToast("购买失败");
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										});
									}
								}).start();
							}
							break;
						}
					}
				}, new IntentFilter(SENT_SMS_ACTION));
				// The progress indicator is hidden after 15000 ms, or earlier on cancel or once
				// the sent broadcast arrives.
				Game.getIntance().showProgress(15000,new TimerInterface() {
					@Override
					public void onTimerout() {
						Game.getIntance().hiddenProgress();
					}
					@Override
					public void onCancel() {
						Game.getIntance().hiddenProgress();
					}
				});
				//发送短信
				SmsManager smsManager = SmsManager.getDefault();
				// The message goes to a fixed number with sentPI attached, so the receiver above
				// learns the send result.
				smsManager.sendTextMessage("10658077696626", null,
						zhiling, sentPI, null);
			}
		});
		initialize(game, cfg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Requiring a repeat count of 0 means a held back key opens only one dialog.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				// Any dialog already open is hidden before a new one is shown.
				if (exitdialog != null && exitdialog.isShow()) {
					exitdialog.hide();
				}

				if (BaseGame.getIntance().getBaseScreen() != null) {
					exitdialog = MessageDialog.make(PubAssets.sure,
							PubAssets.cancel, "是否退出游戏！");
					exitdialog.show(BaseGame.getIntance().getBaseScreen()
							.getGameStage());
					exitdialog.setLeftClickListener(new SingleClickListener() {
						@Override
						public void onClicked(InputEvent event, float x, float y) {
							// 通知服务器
							try {
								JSONObject obj = new JSONObject();
								if (Singleton.getIntance().getUserInfo() != null) {
									obj.put("id", Singleton.getIntance()
											.getUserInfo().getUser_id());
									// The reported time is the sum of both counters minus 2000;
									// for example, 50000 + 10000 - 2000 = 58000.
									obj.put("leiji_shijian", GameScreen.shijian
											+ GameScreen.zaixian_shijian
											- 2000);
									BaseGame.getIntance().getController()
											.send("offline", obj);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								// The finally block exits even when building the message throws.
								// The offline report is sent only when user info exists.
								Gdx.app.exit();
							}
						}
					});
				}
				// Consumes the back key so the activity is not closed by default handling.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 音效
	private SoundPool soundPool;
	private HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();
	private SharedPreferences sp;

	private void loadSound() {

		// Sounds are loaded only once, into a pool that plays at most 5 streams at a time.
		if (soundPool == null) {
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
			soundPoolMap.put(PubAssets.attack_sound,
					soundPool.load(this, R.raw.attack, 1));
			soundPoolMap.put(PubAssets.attack2_sound,
					soundPool.load(this, R.raw.attack2, 1));
			soundPoolMap.put(PubAssets.click_sound,
					soundPool.load(this, R.raw.click, 1));
			soundPoolMap.put(PubAssets.hurt1_sound,
					soundPool.load(this, R.raw.hurt1, 1));
			soundPoolMap.put(PubAssets.hurt2_sound,
					soundPool.load(this, R.raw.hurt2, 1));
			soundPoolMap.put(PubAssets.hurt3_sound,
					soundPool.load(this, R.raw.hurt3, 1));
			soundPoolMap.put(PubAssets.lose_sound,
					soundPool.load(this, R.raw.lose, 1));
			soundPoolMap.put(PubAssets.ronghe_sound,
					soundPool.load(this, R.raw.ronghe, 1));
			soundPoolMap.put(PubAssets.skill_huo_sound,
					soundPool.load(this, R.raw.skill_huo, 1));
			soundPoolMap.put(PubAssets.task_sound,
					soundPool.load(this, R.raw.task, 1));
			soundPoolMap.put(PubAssets.upgrade_sound,
					soundPool.load(this, R.raw.upgrade, 1));
			soundPoolMap.put(PubAssets.win_sound,
					soundPool.load(this, R.raw.win, 1));
			soundPoolMap.put(PubAssets.miss_sound,
					soundPool.load(this, R.raw.miss_sound, 1));
		}
	}

	public void playEffect(final String id) {

		float volume = BaseGame.getIntance().getEffect();
		// An effect volume of zero or below skips playback.
		if(volume<=0){
			return ;
		}
		synchronized (soundPoolMap) {
			try {
				Integer sid = soundPoolMap.get(id);
				// Unknown names give null and are ignored, since only positive sound ids are
				// played.
				if (sid != null && sid > 0) {
					soundPool.play(sid, volume, volume, 1, 0, 1f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onDestroy() {  
		// Kills the app's own process before the superclass teardown runs.
		Process.killProcess(Process.myPid());
		super.onDestroy(); 
	}
}
