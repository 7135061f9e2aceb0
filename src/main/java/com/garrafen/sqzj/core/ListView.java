/*
 * Shows an adapter's rows in a vertical group inside a scroll pane sized to the view. setAdapter
 * rebuilds every row and gives each a click listener that reports its index. The listener reads
 * the selection callback at click time, so the callback can be set before or after the adapter.
 */
package com.garrafen.sqzj.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garrafen.sqzj.actor.ScrollPane;
import com.garrafen.sqzj.drawable.VerticalGroup;

/** A scrolling column of the adapter's rows; a click on row i calls click(i). */
public class ListView extends Group {
	private final VerticalGroup list = new VerticalGroup();
	private final ScrollPane scrollPane = new ScrollPane(list);
	private ListViewSelectedIndex selectedIndex;

	public interface ListViewSelectedIndex {
		void click(int index);
	}

	public ListView(float width, float height, float margin) {
		setSize(width, height);
		list.setMargin(margin);
		// The pane matches the view's size, and the content scrolls when it is larger.
		scrollPane.setSize(width, height);
		addActor(scrollPane);
	}

	/** Fixed: scrolls up and down only. */
	public void setFixed(boolean fixed) {
		scrollPane.setScrollingDisabled(fixed, false);
	}

	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setListViewSelectedIndex(ListViewSelectedIndex selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setAdapter(Adapter<?> adapter) {
		// Old rows are cleared first, so a second call replaces the rows instead of appending.
		list.clearChildren();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Copied to a final local so that each listener keeps its own row index.
			final int index = i;
			Actor row = adapter.getView(i);
			row.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (selectedIndex != null) {
						selectedIndex.click(index);
					}
				}
			});
			list.addActor(row);
		}
		// Invalidated so the pane measures the new content again.
		scrollPane.invalidate();
	}
}
