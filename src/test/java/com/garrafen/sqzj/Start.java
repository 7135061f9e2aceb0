package com.garrafen.sqzj;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start command (README): runs the game until the menu shows and the client is connected; not part of the test run. */
public class Start extends GameTest {
	static {
		trace = true;
	}

	@Test
	public void start() {
		assertTrue(connected());
		System.out.println("menu shown, connected to " + Constant.SERVER_HOST + ":" + Constant.TCP_PORT);
	}
}
