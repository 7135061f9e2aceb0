package com.garrafen.sqzj.drawable;

/** HorizontalGroup's layout in a column, first child on top. */
public class VerticalGroup extends HorizontalGroup {
	public VerticalGroup() {
		super(true);
	}
}
