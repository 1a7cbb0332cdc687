// Stand-in for the Facebook sign-in service's session states (com.facebook.SessionState); see Session.
package com.facebook;

public enum SessionState {
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
