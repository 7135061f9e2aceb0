/*
 * Covers the whole stage with an optional half-black mask and a wrapped text box near the bottom,
 * and removes itself on any click. Subclasses reuse the box through the protected constructor and
 * the label, and change what a click does by overriding onClick. show() adds the pane on the
 * render thread through postRunnable.
 */
package com.garrafen.sqzj.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.entity.Task;

/** A full-stage pane with a text box at the bottom; a click hides it. */
public class TaskTalkPane extends Group {
	protected final Stage stage;
	protected final Label label;
	private final boolean mask;

	public TaskTalkPane(Stage stage, Task task) {
		this(stage, task.getTalk(), true);
	}

	protected TaskTalkPane(Stage stage, String text, boolean mask) {
		this.stage = stage;
		this.mask = mask;
		setSize(stage.getWidth(), stage.getHeight());
		Table box = new Table();
		box.setBackground(PubAssets.jvchiRegion);
		// The box sits 80 in from each side and 20 up, and is 180 high; on a 960-wide stage it is
		// 800 wide.
		box.setBounds(80, 20, getWidth() - 160, 180);
		label = new Label(text, Assets.skin);
		label.setWrap(true);
		// Text wraps 60 narrower than the box, so on an 800-wide box lines wrap at 740.
		box.add(label).width(box.getWidth() - 60);
		addActor(box);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onClick();
			}
		});
	}

	protected void onClick() {
		hide();
	}

	/** May be called off the render thread: the pane is added there. */
	public void show() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				stage.addActor(TaskTalkPane.this);
			}
		});
	}

	public void hide() {
		remove();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The mask is drawn beneath the children by tinting the plain transition texture black at
		// half of the parent alpha.
		if (mask) {
			batch.setColor(0, 0, 0, 0.5f * parentAlpha);
			batch.draw(Assets.transition, getX(), getY(), getWidth(), getHeight());
		}
		super.draw(batch, parentAlpha);
	}
}
