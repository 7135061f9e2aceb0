/*
 * A tutorial pane that steps through PAGES, starting at the page the caller passes, which must
 * index PAGES. A click does not hide it: each click advances page and calls the callback's next().
 */
package com.garrafen.sqzj.actor;

import com.badlogic.gdx.scenes.scene2d.Stage;

/** The tutorial: a click turns to the next page (page++) and calls callback.next(). */
public class TeachChuLi extends TaskTalkPane {
	private static final String[] PAGES = {
		"欢迎来到游戏!下面介绍主界面,点击屏幕继续。",
		"左上角是头像、体力和等级,体力在战斗中消耗。",
		"底部按钮依次是宠物、背包、任务、好友、排行和设置。",
		"点击建筑进入竞技场、商城、地图、兽栏和勇士殿,从地图开始战斗。",
		"右上角的图标可以领取奖励,有新邮件时邮件按钮会跳动。祝您游戏愉快!"
	};
	public int page;
	private TaskChuLiCallback callback;

	public interface TaskChuLiCallback {
		void onEnd();
		void next();
	}

	public TeachChuLi(Stage stage, boolean mask, int page) {
		super(stage, PAGES[page], mask);
		this.page = page;
	}

	public void setCallback(TaskChuLiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void show() {
		// Adds at once on the calling thread, unlike the posted add in the parent.
		stage.addActor(this);
	}

	@Override
	protected void onClick() {
		page++;
		// Past the last page the text stays as it is, but page still grows and next() still fires.
		if (page < PAGES.length) {
			label.setText(PAGES[page]);
		}
		if (callback != null) {
			callback.next();
		}
	}
}
