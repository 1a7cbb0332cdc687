// Stand-in for the Facebook SDK's refused-permission error (com.facebook.FacebookAuthorizationException).
package com.facebook;

public class FacebookAuthorizationException extends RuntimeException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
