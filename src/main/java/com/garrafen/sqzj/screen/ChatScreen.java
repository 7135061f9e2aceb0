/*
 * Only CloseScreen's home background and close button.
 */
package com.garrafen.sqzj.screen;

public class ChatScreen extends CloseScreen {
}
