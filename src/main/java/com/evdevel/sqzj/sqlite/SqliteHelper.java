/*
 * Fetches a named Database from the running game's bridge listener, reached through the game
 * singleton.
 */
package com.evdevel.sqzj.sqlite;

import com.evdevel.sqlite.interfaces.Database;
import com.garrafen.sqzj.base.BaseGame;

public class SqliteHelper {
	public static Database getDatabase(String name) {
		return BaseGame.getIntance().getListener().getDatabase(name);
	}
}
