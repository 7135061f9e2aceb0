// Stand-in for the maker's Android library (written from its callers): game activity with a text input dialog.
package com.evdevel.libgdx.android.Activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evdevel.libgdx.android.interfaces.EditInterface;

public abstract class GameActivity extends AndroidApplication implements EditInterface {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGame(savedInstanceState, this);
	}

	public abstract void initGame(Bundle savedInstanceState, EditInterface editInterface);

	@Override
	public void getText(final String current, final TextListener listener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText edit = new EditText(GameActivity.this);
				edit.setText(current);
				new AlertDialog.Builder(GameActivity.this).setView(edit)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								final String text = edit.getText().toString();
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										listener.input(text);
									}
								});
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}
}
