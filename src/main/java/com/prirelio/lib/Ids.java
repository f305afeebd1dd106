/*
 * Gives the library one place to name the control-panel buttons, several of which TesxgAcaTest
 * clicks, and the image, title and text views that PdsauhsTest finds in a notification's content
 * view.
 */
package com.prirelio.lib;

/**
 * View ids that the library reads, from the library's R.
 */
public class Ids {

	public static final int btnStart = R.id.btnStart;
	public static final int btnStop = R.id.btnStop;
	public static final int btnRefresh = R.id.btnRefresh;
	public static final int btnHelp = R.id.btnHelp;
	public static final int btnExit = R.id.btnExit;
	public static final int btnVolume = R.id.btnVolume;
	public static final int btnAbout = R.id.btnAbout;
	public static final int imageId = R.id.imageId;
	public static final int titleId = R.id.titleId;
	public static final int contentId = R.id.contentId;
}
