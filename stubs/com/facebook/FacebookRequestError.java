// Stand-in for the Facebook SDK's request error (com.facebook.FacebookRequestError); see Request.
package com.facebook;

public class FacebookRequestError {
	/**
	 * Only code and message; the SDK also keeps HTTP status, type.
	 */
	private final int errorCode;
	private final String errorMessage;

	FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "{FacebookRequestError: errorCode: " + errorCode + ", errorMessage: " + errorMessage + "}";
	}
}
