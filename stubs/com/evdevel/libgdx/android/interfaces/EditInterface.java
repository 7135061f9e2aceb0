// Stand-in for the maker's Android library (written from its callers): the Android side of KeyBoardInterface.
package com.evdevel.libgdx.android.interfaces;

import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;

public interface EditInterface extends KeyBoardInterface {
}
