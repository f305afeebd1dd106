/*
 * Plain static fields, null or false until assigned; code that copies them when its class loads,
 * like ControlManager.adUnitPrefix, sees only earlier assignments.
 */
package com.prirelio.lib;

/**
 * Per-app configuration of the shared library, set by the static blocks of MainActivity and
 * TesxgAca.
 */
public class Config {

	public static String packageSuffix;
	public static String primaryId;
	public static String secondaryId;
	public static String token;
	public static boolean debug;
}
