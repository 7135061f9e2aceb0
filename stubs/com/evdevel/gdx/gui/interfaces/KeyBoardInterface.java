// Stand-in for the maker's GUI library (written from its callers): asks the platform for typed text.
package com.evdevel.gdx.gui.interfaces;

public interface KeyBoardInterface {
	void getText(String current, TextListener listener);

	interface TextListener {
		void input(String text);
	}
}
