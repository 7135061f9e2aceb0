/*
 * Positions its children in a row, or in a column when created through the package constructor,
 * and grows to fit them. Each add or remove, and each change of margin, gravity or size, runs
 * layout. layout measures the children that are not kept and sets the group size to at least the
 * last size set from outside. It then places those children by gravity. The busy flag tells a size
 * set by layout apart from one set by a caller.
 */
package com.garrafen.sqzj.drawable;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Lays its children in a row, margin apart, growing to fit them (never below a size set on it).
 * Gravity takes Align values (default left, bottom); actors added with keepPosition stay where they are.
 */
public class HorizontalGroup extends Group {
	/**
	 * Children placed by the caller; layout skips them both when measuring and when placing.
	 */
	private final ArrayList<Actor> kept = new ArrayList<Actor>();
	private final boolean vertical;
	/**
	 * userWidth and userHeight hold the last size set from outside and act as the minimum size.
	 */
	private float margin, userWidth, userHeight;
	private int gravity;
	/**
	 * True only while layout sets the size, so sizeChanged neither records the grown size as the
	 * caller's nor runs layout again.
	 */
	private boolean busy;
	private Drawable background;

	public HorizontalGroup() {
		this(false);
	}

	HorizontalGroup(boolean vertical) {
		this.vertical = vertical;
		// The group itself takes no touches; only its children do.
		setTouchable(Touchable.childrenOnly);
	}

	public void addActor(Actor actor, boolean keepPosition) {
		// Recorded before adding so the layout triggered by addActor already skips it.
		if (keepPosition) {
			kept.add(actor);
		}
		addActor(actor);
	}

	public void setMargin(float margin) {
		this.margin = margin;
		layout();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		layout();
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	@Override
	protected void childrenChanged() {
		layout();
	}

	@Override
	protected void sizeChanged() {
		if (!busy) {
			userWidth = getWidth();
			userHeight = getHeight();
			layout();
		}
	}

	private float place(float free, int low, int high, float otherwise) {
		// Returns the offset within the free space: the high flag gives free, otherwise the low
		// flag gives 0, otherwise center gives half, otherwise the given default.
		return (gravity & high) != 0 ? free : (gravity & low) != 0 ? 0 : (gravity & Align.center) != 0 ? free / 2 : otherwise;
	}

	private void layout() {
		// The margin goes only between children, not before the first: widths 30 and 40 with
		// margin 5 give w = 75.
		float w = 0, h = 0, gap = 0;
		for (Actor a : getChildren()) {
			if (kept.contains(a)) continue;
			if (vertical) {
				h += gap + a.getHeight();
				w = Math.max(w, a.getWidth());
			} else {
				w += gap + a.getWidth();
				h = Math.max(h, a.getHeight());
			}
			gap = margin;
		}
		busy = true;
		setSize(Math.max(userWidth, w), Math.max(userHeight, h));
		busy = false;
		float x = place(getWidth() - w, Align.left, Align.right, 0);
		// y starts at the top of the content block; with no vertical flag a column starts at the
		// group's top edge. Example: height 100, children 20 and 30 high, margin 10: h = 60, y =
		// 100, the first child lands at 80 and the second at 40.
		float y = place(getHeight() - h, Align.bottom, Align.top, getHeight() - h) + h;
		for (Actor a : getChildren()) {
			if (kept.contains(a)) continue;
			if (vertical) {
				y -= a.getHeight();
				a.setPosition(place(getWidth() - a.getWidth(), Align.left, Align.right, 0), y);
				y -= margin;
			} else {
				// In a row each child is placed by gravity within the group height, at the bottom
				// when no vertical flag is set.
				a.setPosition(x, place(getHeight() - a.getHeight(), Align.bottom, Align.top, 0));
				x += a.getWidth() + margin;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (background != null) {
			Color c = getColor();
			// The background takes the group's tint times the parent alpha and is drawn under the
			// children.
			batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		super.draw(batch, parentAlpha);
	}
}
