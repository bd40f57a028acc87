/*
 * Severity levels for user messages, each pairing a numeric level with a display color from
 * ColorList.
 */
package it.samsung.smart.mobile.common.messages;

import it.samsung.smart.mobile.utils.ColorList;

public enum MessageLevel {
	INFO(0, ColorList.INFO), WARN(1, ColorList.WARN), ERROR(2, ColorList.ERROR);

	/**
	 * Scans the three constants one by one and returns null for any level other than 0, 1 or 2.
	 */
	public static MessageLevel parse(int level) {
		for (MessageLevel elem : MessageLevel.values())
			if (elem.level == level)
				return elem;

		return null;
	}

	private final int color;
	private final int level;

	private MessageLevel(int level, int color) {
		this.color = color;
		this.level = level;
	}

	public int getColor() {
		return color;
	}

	public int getLevel() {
		return level;
	}

}
