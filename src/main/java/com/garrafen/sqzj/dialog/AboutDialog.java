/*
 * About dialog that hands PubAssets.aboutImageFont and true to BaseUIDialog.
 */
package com.garrafen.sqzj.dialog;

import com.garrafen.sqzj.assets.PubAssets;

public class AboutDialog extends BaseUIDialog {

	public AboutDialog() {
		super(PubAssets.aboutImageFont, true);
	}

}
