/*
 * A 960 by 40 translucent bar that scrolls a single-line label leftward and wraps it back to the
 * right edge once it has fully passed the left edge. The label starts empty, so update must be
 * called to give it its fixed text before anything visible scrolls.
 */
package com.garrafen.sqzj.drawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrafen.sqzj.assets.Assets;

public class NoticeDrawable extends Group{
	private Label move;
	/**
	 * Built from getX and getY while both are still 0, so it describes the bar in the group's own
	 * child coordinates, not its stage position.
	 */
	private Rectangle rect;
	private float x=0;
	public NoticeDrawable() {
		NinePatch transiton = new NinePatch(Assets.transition,new Color(1,1,1,0.2f));
		DivisionDrawable bar = new DivisionDrawable(transiton,960,40);
		setSize(bar.getWidth(), bar.getHeight());
		addActor(bar);
		rect = new Rectangle(getX(), getY(), 960, 40);
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.font, Color.BLACK);
		move = new Label("", labelStyle);
		// Starts just past the right edge, so the text enters from the right. The vertical
		// centring uses the height of the still-empty label.
		move.setPosition(rect.getWidth()+rect.getX(), (40-move.getHeight())/2);
		addActor(move);
	}
	
	@Override
	public void act(float delta) {
		// once the text has scrolled fully off the left edge, restart it from the right edge
		if(x<rect.getX()-move.getPrefWidth()){
			// For a label 200 wide, the reset happens on the frame after x reaches -201, then x
			// becomes 959 after the step below.
			x = rect.getWidth()+rect.getX();
		}else{
			x=move.getX();
		}
		// One unit per frame, independent of delta, so scroll speed follows the frame rate.
		x-=1;
		move.setX(x);
		super.act(delta);
	}
	
	public void update(){
		move.setText("\u6b22\u8fce\u6765\u5230\u53f2\u524d\u6218\u8bb0,\u5e0c\u671b\u60a8\u5728\u6e38\u620f\u4e2d\u73a9\u7684\u6109\u5feb!");
	}
	
}
