/*
 * An image button that pulses around its centre while start() has run and end() has not, scaling
 * to 1.2 and back every 0.6 seconds. The pulse action is kept so that a repeated start() adds no
 * second loop and end() can remove exactly that action and restore scale 1.
 */
package com.garrafen.sqzj.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** The mail button: pulses while started, still after end(). */
public class MailButton extends ImageButton {
	private Action pulse;

	public MailButton(Drawable up, Drawable down) {
		super(up, down);
		// Scale actions only show on a button whose transform is enabled.
		setTransform(true);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void start() {
		if (pulse == null) {
			addAction(pulse = Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleTo(1, 1, 0.3f))));
		}
	}

	public void end() {
		removeAction(pulse);
		pulse = null;
		setScale(1);
	}

	public boolean isRunning() {
		return pulse != null;
	}

	public void setClickListener(ClickListener listener) {
		addListener(listener);
	}
}
