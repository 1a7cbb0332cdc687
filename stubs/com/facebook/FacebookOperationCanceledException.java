// Stand-in for the Facebook SDK's cancelled-login error (com.facebook.FacebookOperationCanceledException).
package com.facebook;

public class FacebookOperationCanceledException extends RuntimeException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
