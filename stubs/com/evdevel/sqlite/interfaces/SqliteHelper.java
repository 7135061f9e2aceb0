// Stand-in for the maker's database library (written from its callers): which platform serves the database.
package com.evdevel.sqlite.interfaces;

public class SqliteHelper {
	public static boolean isandroid;
}
