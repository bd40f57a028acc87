/*
 * Response status codes, with OK as 0 and ERROR as 1, indexed in a SparseArray once at class load.
 */
package it.samsung.smart.mobile.common.ws;

import android.util.SparseArray;

public enum WSResponseStatus {
	OK(0), ERROR(1);

	private final static SparseArray<WSResponseStatus> statusesMap = new SparseArray<WSResponseStatus>();
	static {
		for (WSResponseStatus status : WSResponseStatus.values()) {
			statusesMap.put(status.getCode(), status);
		}
	}

	/**
	 * Returns null for any code other than 0 and 1.
	 */
	public static WSResponseStatus byCode(int code) {
		return statusesMap.get(code);
	}

	private final int code;

	private WSResponseStatus(final int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
