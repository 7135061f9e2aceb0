/*
 * Adds a press effect to SingleClickListener: the actor scales to 1.1 on touch down and back to 1
 * on touch up, each over 0.1 s.
 */
package com.garrafen.sqzj.interfaces;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

// 按下时放大一点,松开复原
public abstract class FangdaSingleClickListener extends SingleClickListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only a press that ClickListener accepts is scaled.
		if (!super.touchDown(event, x, y, pointer, button)) return false;
		Actor a = event.getListenerActor();
		// Origin at the centre so the actor grows in place.
		a.setOrigin(a.getWidth() / 2, a.getHeight() / 2);
		a.addAction(Actions.scaleTo(1.1f, 1.1f, 0.1f));
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		event.getListenerActor().addAction(Actions.scaleTo(1, 1, 0.1f));
		// Scales back first, then the super call fires clicked for a release over the actor.
		super.touchUp(event, x, y, pointer, button);
	}
}
