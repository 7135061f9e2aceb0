package com.garrafen.sqzj.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** libGDX's ScrollPane under the project's name; ScrollPane.ScrollPaneStyle is libGDX's style. */
public class ScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {
	public ScrollPane(Actor widget) {
		super(widget);
	}
}
