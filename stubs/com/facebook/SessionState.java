/*
 * Stand-in for the Facebook SDK's SessionState: the states that the Session stand-in reports.
 */
package com.facebook;

public enum SessionState {
	OPENED, CLOSED_LOGIN_FAILED
}
