package com.garrafen.sqzj.core.transition;

/**
 * 屏幕切换基类
 *
 */
public interface BaseTransition {
	/**
	 * 隐藏方法
	 */
	public void hidden(Runnable runnable);
	
	/**
	 * 显示动画
	 */
	public void show(Runnable runnable);
}
