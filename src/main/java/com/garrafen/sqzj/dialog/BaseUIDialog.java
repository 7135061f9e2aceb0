/*
 * A dialog showing a single image; with closeOnClick, a tap anywhere hides it.
 */
package com.garrafen.sqzj.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrafen.sqzj.base.BaseDialog;

public class BaseUIDialog extends BaseDialog {
	public BaseUIDialog(TextureRegion image, boolean closeOnClick) {
		add(new Image(image));
		if (closeOnClick) {
			// 模态对话框接收全部触摸,点击任意位置关闭
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Returning true from touchDown is what makes libGDX deliver the matching
					// touchUp to this listener.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					hide();
				}
			});
		}
	}
}
