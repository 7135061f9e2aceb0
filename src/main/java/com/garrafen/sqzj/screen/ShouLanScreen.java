/*
 * Declares nothing of its own and inherits all its behaviour from CloseScreen.
 */
package com.garrafen.sqzj.screen;

public class ShouLanScreen extends CloseScreen {
}
