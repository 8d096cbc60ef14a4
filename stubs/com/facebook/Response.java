/*
 * Stand-in for the Facebook SDK's Response: the outcome of a request made to the stand-in.
 */
package com.facebook;

public class Response {
	private final FacebookRequestError _error;

	Response(FacebookRequestError error) {
		_error = error;
	}

	/**
	 * Null when the request succeeded.
	 */
	public FacebookRequestError getError() {
		return _error;
	}
}
