/*
 * Shows the help image and closes on any tap.
 */
package com.garrafen.sqzj.dialog;

import com.garrafen.sqzj.assets.PubAssets;

public class HelpDialog extends BaseUIDialog {
	public HelpDialog() {
		super(PubAssets.helpImage, true);
	}
}
