/*
 * Holds constants shared across the game: result codes, currency selectors passed to purchase
 * calls, two groups of small state codes, the local database file name, and the server host and
 * port.
 */
package com.garrafen.sqzj;

import com.garrafen.sqzj.base.BaseConstant;

public class Constant extends BaseConstant{
	/** 默认的无效的下标 */
	public static final int INVALID_INDEX=-1;
	
	
	 // 未知错误
	public static final int FAIL=1;
	
	// 成功
	public static final int SUCCESS=0;

	// 参数错误或异常
	public static final int BACK_MSG_PAR_EXEP=-1;
	// 未登录
	public static final int BACK_MSG_NOLOGIN=-2;
	
	public static final String SQLITENAME="sqzj.db";
	/** 金币 */
	public static final int mcoin=0;
	/** 扇贝 */
	public static final int hcoin=1;
	/** 登陆失败 */
	public static final int NOLOGIN=2;
	/*** 发送失败 */
	final public static Object EXCEPTION = 3;
	/** 闲置*/
	final public static int kongXian = 0;
	/** 出战 */
	final public static int chuZhan = 1;
	public static final int duanLian = 2;
	/**
	 * Read from the system property sqzj.host; when that property is unset, a fixed address is
	 * used.
	 */
	public static final String SERVER_HOST = System.getProperty("sqzj.host", "203.0.113.51");
	
	public static final int TCP_PORT = 7518;
	/**
	 * This group numbers its three codes from 0 to 2 and is separate from the
	 * kongXian/chuZhan/duanLian group above.
	 */
	public static final int fuhua = 0;
	public static final int duanlian = 1;
	public static final int ronghe = 2;
	public static final String SEND_UPDATE_USERINFO = "updatehome";

}
