/*
 * Builds a screen on a 960x540 stage holding one full-size layout group, with the subclass's
 * background added before build(), so that actors added in build() draw over it. Each frame clears
 * to black, then acts and draws the stage.
 */
package com.garrafen.sqzj.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrafen.sqzj.base.BaseScreen;

public abstract class GameScreen extends BaseScreen {
	/**
	 * Shared statics: while isjishi is set, render keeps zaixian_shijian at the milliseconds since
	 * startTime, and JiangLiDialog sends shijian plus zaixian_shijian.
	 */
	public static long shijian, zaixian_shijian, startTime;
	public static boolean isjishi;
	protected Stage gameStage;
	protected Group gameLayout;

	protected abstract Image setBackgroud();

	protected abstract void build();

	@Override
	protected void init() {
		gameStage = new Stage(960, 540, false);
		gameLayout = new Group();
		gameLayout.setSize(960, 540);
		gameLayout.addActor(setBackgroud());
		gameStage.addActor(gameLayout);
		build();
	}

	@Override
	public Stage getGameStage() {
		return gameStage;
	}

	@Override
	public void render(float delta) {
		if (isjishi) {
			zaixian_shijian = System.currentTimeMillis() - startTime;
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gameStage.act(delta);
		gameStage.draw();
	}

	@Override
	public void dispose() {
		gameStage.dispose();
	}
}
