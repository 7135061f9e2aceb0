/*
 * Callbacks for a timer that either runs out or is cancelled.
 */
package com.garrafen.sqzj.interfaces;

public interface TimerInterface {
	void onTimerout();

	void onCancel();
}
