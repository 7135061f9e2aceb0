package com.garrafen.sqzj.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * An action script (assets/arc/*.arc), one step a line: "move x y sec", "rotate deg sec" (by),
 * "scale s sec", "alpha a sec" (to). Steps before a "loop" line run once, the steps after it repeat forever.
 */
public class ArcticAction {
	private final String[] lines;

	private ArcticAction(String text) {
		lines = text.split("\n");
	}

	public static ArcticAction load(String asset) {
		return new ArcticAction(Gdx.files.internal(asset).readString("UTF-8"));
	}

	/** A new libGDX action playing the script. */
	public Action create() {
		SequenceAction once = Actions.sequence(), loop = Actions.sequence(), steps = once;
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("loop")) {
				steps = loop;
			}
			if (w.length < 3) {
				continue;
			}
			float a = Float.parseFloat(w[1]), t = Float.parseFloat(w[w.length - 1]);
			if (w[0].equals("move")) {
				steps.addAction(Actions.moveTo(a, Float.parseFloat(w[2]), t));
			} else if (w[0].equals("rotate")) {
				steps.addAction(Actions.rotateBy(a, t));
			} else if (w[0].equals("scale")) {
				steps.addAction(Actions.scaleTo(a, a, t));
			} else if (w[0].equals("alpha")) {
				steps.addAction(Actions.alpha(a, t));
			}
		}
		once.addAction(Actions.forever(loop));
		return once;
	}
}
