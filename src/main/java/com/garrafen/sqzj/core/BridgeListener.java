package com.garrafen.sqzj.core;

import com.evdevel.sqlite.interfaces.Database;

/**
 * Callbacks the shared game code uses for database access, info storage, SMS payment, pausing,
 * toasts and sound.
 */
public interface BridgeListener {
	/**
	 * 初始化数据库
	 */
	public void initDatabase();
	/**
	 * 获得数据库
	 */
	public Database getDatabase(String databaseName);
	/**
	 * 设置信息
	 */
	public void setInfo(String username, String password);
	/**
	 * 获得信息
	 */
	public Object getInfo();
	/**
	 * 短信支付
	 * @param content
	 * @param stageID
	 */
	public void smsPay(String content,int stageID);
	
	public void showPause();
	/**
	 * 显示提示信息
	 * @param message
	 */
	public void showToast(String message);
	
	/**
	 * 播放声音
	 * @param name
	 */
	public void playSound(String name);
}
