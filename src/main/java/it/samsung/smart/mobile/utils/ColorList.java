/*
 * Holds named integer color constants plus three static color fields that any code can reassign.
 */
package it.samsung.smart.mobile.utils;

public class ColorList {

	public static final int DEFAULT = 0x999999;
	public static final int ERROR   =  0xFFFF4444;
	public static final int WARN        = 0xFFF07070;
	public static final int CONFIRM     = 0xFF99CC00;
	public static final int INFO       = 0xFF33B5E5;
	
	/* 
	 * default cartella (no evidenza)
	 */
	public static int DEFAULT_DISPLAY_COLOR = DEFAULT;
	/**
	 * Static and non-final, so a change here is seen by every later reader.
	 */
	public static int DISPLAY_COLOR = 					DEFAULT;
	public static int LONG_AND_PENDING_MENU_COLOR =		ERROR;
}
