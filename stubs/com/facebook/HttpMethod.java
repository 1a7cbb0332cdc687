// Stand-in for the Facebook SDK's request methods (com.facebook.HttpMethod); see Request.
package com.facebook;

public enum HttpMethod {
	GET, POST
}
