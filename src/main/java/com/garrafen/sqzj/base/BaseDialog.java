/*
 * A skinned dialog that builds its content lazily on the first show and can be shown from any
 * thread. Called off the render thread, show reposts itself there and returns at once.
 */
package com.garrafen.sqzj.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.garrafen.sqzj.assets.Assets;
import com.garrafen.sqzj.assets.PubAssets;
import com.garrafen.sqzj.interfaces.SingleClickListener;

public class BaseDialog extends Dialog {
	private boolean built;

	public BaseDialog() {
		super("", Assets.skin);
	}

	// 第一次显示时构建内容
	public void build() {
	}

	@Override
	public Dialog show(final Stage stage) {
		// renderThread is set in BaseGame.create, and scene2d is touched only from that thread.
		if (Thread.currentThread() != BaseGame.renderThread) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					show(stage);
				}
			});
			return this;
		}
		// built is set before build(), so the content is added only once even when the dialog is
		// shown again.
		if (!built) {
			built = true;
			build();
		}
		return super.show(stage);
	}

	// 关闭按钮
	protected ImageButton closeButton() {
		// The shut strip supplies the up and down images, and a click simply hides the dialog.
		return button(PubAssets.shut, new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				hide();
			}
		});
	}

	/**
	 * r needs at least two regions: [0] up and [1] down.
	 */
	protected static ImageButton button(TextureRegion[] r, ClickListener l) {
		ImageButton b = new ImageButton(new TextureRegionDrawable(r[0]), new TextureRegionDrawable(r[1]));
		b.addListener(l);
		return b;
	}
}
