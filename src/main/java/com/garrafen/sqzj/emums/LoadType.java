/*
 * Load modes passed to BaseGame.change when switching screens.
 */
package com.garrafen.sqzj.emums;

public enum LoadType {
	NODISS_NOLOAD, DISS_LOAD
}
