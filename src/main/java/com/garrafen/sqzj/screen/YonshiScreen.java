/*
 * Adds no members and acts as an ordinary CloseScreen.
 */
package com.garrafen.sqzj.screen;

public class YonshiScreen extends CloseScreen {
}
