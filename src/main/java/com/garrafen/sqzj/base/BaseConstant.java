/*
 * Default screen size, 960 by 540, kept as mutable statics.
 */
package com.garrafen.sqzj.base;

public class BaseConstant {
	public static int SCREEN_WIDTH = 960, SCREEN_HEIGHT = 540;
}
