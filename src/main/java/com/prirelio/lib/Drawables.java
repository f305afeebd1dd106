/*
 * Reads the id once, when this class is first loaded.
 */
package com.prirelio.lib;

/**
 * Drawables that the library shows, from the library's R.
 */
public class Drawables {

	public static final int appIcon = R.drawable.icon;
}
