package com.garrafen.sqzj.core;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Gives a ListView its rows: getView(i) builds the actor of item i. */
public abstract class Adapter<T> {
	private List<T> items = new ArrayList<T>();

	public void setItems(List<T> items) {
		this.items = items;
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public int getCount() {
		return items.size();
	}

	public abstract Actor getView(int index);
}
