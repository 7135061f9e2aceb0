// Stand-in for the maker's database library (written from its callers): opens databases shipped in assets/.
package com.evdevel.sqlite.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetsDatabaseManager {
	private static AssetsDatabaseManager manager;
	private final Context context;
	private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	public static void initManager(Context context) {
		manager = new AssetsDatabaseManager(context);
	}

	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	/** Copies assets/name to the databases folder once, then opens it. */
	public synchronized SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db == null) {
			File file = context.getDatabasePath(name);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
			db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			databases.put(name, db);
		}
		return db;
	}
}
