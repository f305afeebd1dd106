/*
 * Two layout ids read once at class load, for the control panel and the notification view.
 */
package com.prirelio.lib;

/**
 * Layouts that the library inflates, from the library's R.
 */
public class Layouts {

	public static final int controlPanel = R.layout.control_panel;
	public static final int notification = R.layout.notification;
}
