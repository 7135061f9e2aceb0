/*
 * Fades the transition image held by BaseGame to full opacity (hidden) or to full transparency
 * (show) over the given duration, then runs the supplied callback once the fade has finished.
 */
package com.garrafen.sqzj.core.transition;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.garrafen.sqzj.base.BaseGame;

public class FadeTransition implements BaseTransition {
	private float duration;
	
	public FadeTransition(float duration) {
		this.duration = duration;
	}

	@Override
	public void hidden(Runnable runnable) {
		BaseGame.getIntance().getTransitionImage().addAction(hiddenAction(runnable));
	}

	@Override
	public void show(Runnable runnable) {
		BaseGame.getIntance().getTransitionImage().addAction(showAction(runnable));
	}
	
	/**
	 * 隐藏动画
	 * @param runnable
	 * @return
	 */
	public Action hiddenAction(Runnable runnable) {
		// Wrapping the tween and the run action in a sequence makes the callback wait until alpha
		// has reached 1.
		AlphaAction action = Actions.alpha(1, duration);
		return Actions.sequence(action,Actions.run(runnable));
	}
	
	/**
	 * 显示动画
	 * @param runnable
	 * @return
	 */
	public Action showAction(Runnable runnable) {
		AlphaAction action = Actions.alpha(0, duration);
		return Actions.sequence(action, Actions.run(runnable));
		
	}

}
