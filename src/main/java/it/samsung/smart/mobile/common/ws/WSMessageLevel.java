/*
 * Message severities keyed by integer. A SparseArray is filled once at class load, so byIntLevel
 * finds a level without scanning.
 */
package it.samsung.smart.mobile.common.ws;

import android.util.SparseArray;

public enum WSMessageLevel {
	INFO(0), WARN(1), ERROR(2);

	private final static SparseArray<WSMessageLevel> levelsMap = new SparseArray<WSMessageLevel>();
	static {
		for (WSMessageLevel level : WSMessageLevel.values()) {
			levelsMap.put(level.getIntLevel(), level);
		}
	}

	/**
	 * Returns null for integers with no matching level, such as 3.
	 */
	public static WSMessageLevel byIntLevel(int intLevel) {
		return levelsMap.get(intLevel);
	}

	private final int intLevel;

	private WSMessageLevel(final int intLevel) {
		this.intLevel = intLevel;
	}

	public int getIntLevel() {
		return intLevel;
	}

}
