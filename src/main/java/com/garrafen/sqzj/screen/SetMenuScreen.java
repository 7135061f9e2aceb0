/*
 * Adds no members, so it behaves exactly as a plain CloseScreen.
 */
package com.garrafen.sqzj.screen;

public class SetMenuScreen extends CloseScreen {
}
