/*
 * An empty subclass, so it shows only what CloseScreen builds.
 */
package com.garrafen.sqzj.screen;

public class TaskScreen extends CloseScreen {
}
