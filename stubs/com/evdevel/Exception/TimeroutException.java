// Stand-in for the maker's network library (written from its callers): no answer came in time.
package com.evdevel.Exception;

public class TimeroutException extends Exception {
	public TimeroutException(String url) {
		super("no answer to " + url);
	}
}
