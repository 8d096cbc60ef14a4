/*
 * Stand-in for the Facebook SDK's FacebookRequestError: why a request of the stand-in failed.
 */
package com.facebook;

public class FacebookRequestError {
	private final String _errorMessage;

	public FacebookRequestError(String errorMessage) {
		_errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return _errorMessage;
	}
}
