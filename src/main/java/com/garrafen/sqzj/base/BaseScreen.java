/*
 * Abstract screen contract: subclasses supply the stage, each frame's render, disposal, and two
 * setup hooks.
 */
package com.garrafen.sqzj.base;

import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class BaseScreen {
	public abstract Stage getGameStage();

	public abstract void render(float delta);

	public abstract void dispose();

	// 切换时在渲染线程上构建
	protected abstract void init();

	// 切换后在工作线程上加载数据
	protected abstract void loadData();
}
