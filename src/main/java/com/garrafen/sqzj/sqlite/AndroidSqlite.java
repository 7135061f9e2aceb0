/*
 * Runs a SQL query on a database that AssetsDatabaseManager opens by the stored name, and turns
 * each result row into a JSONObject keyed by column name, collected in a JSONArray.
 */
package com.garrafen.sqzj.sqlite;

import android.database.Cursor;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.sqlite.android.AssetsDatabaseManager;
import com.evdevel.sqlite.interfaces.Database;

/** A database shipped in assets/, read through AssetsDatabaseManager. */
public class AndroidSqlite implements Database {
	private final String name;

	public AndroidSqlite(String name) {
		this.name = name;
	}

	@Override
	public JSONArray select(String sql) {
		JSONArray rows = new JSONArray();
		Cursor c = AssetsDatabaseManager.getManager().getDatabase(name).rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				JSONObject row = new JSONObject();
				for (int i = 0; i < c.getColumnCount(); i++) {
					// Only integer, float and string columns are copied; null and blob columns
					// fall to default and are left out of the row, so callers must treat a missing
					// key as null.
					switch (c.getType(i)) {
					case Cursor.FIELD_TYPE_INTEGER:
						row.put(c.getColumnName(i), c.getInt(i));
						break;
					case Cursor.FIELD_TYPE_FLOAT:
						row.put(c.getColumnName(i), c.getDouble(i));
						break;
					case Cursor.FIELD_TYPE_STRING:
						row.put(c.getColumnName(i), c.getString(i));
						break;
					default:
						break;
					}
				}
				rows.add(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return rows;
	}
}
