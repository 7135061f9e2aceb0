// Stand-in for the maker's database library (written from its callers): a read-only database.
package com.evdevel.sqlite.interfaces;

import atg.taglib.json.util.JSONArray;

public interface Database {
	/** The rows as JSONObjects (column -> value). */
	JSONArray select(String sql);
}
