/*
 * Unchecked SmartMobileException subtype for a missing internet connection; it has only the
 * implicit no-argument constructor.
 */
package it.samsung.smart.mobile.common;

public class InternetConnectionUnavailableException extends
		SmartMobileException {

	private static final long serialVersionUID = 1L;

}
