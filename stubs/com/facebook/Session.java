/*
 * Stand-in for the Facebook SDK's Session (a sign-in service that can't be reached here), with
 * only the members that SharePostFacebookActivity calls. It starts signed out and refuses every
 * sign-in; only a test's own call to signInForTest signs a user in. The posts that a signed-in
 * user publishes are kept in the session's feed.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.facebook.model.GraphUser;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static final Session _activeSession = new Session();

	private GraphUser _user;
	private List<String> _permissions = new ArrayList<String>();
	private final List<Bundle> _feed = new ArrayList<Bundle>();

	public static Session getActiveSession() {
		return _activeSession;
	}

	/**
	 * Opens the session of the user signed in by a test; with nobody signed in the sign-in is
	 * refused, as by a service that can't be reached.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (_activeSession.isOpened())
			callback.call(_activeSession, SessionState.OPENED, null);
		else
			callback.call(_activeSession, SessionState.CLOSED_LOGIN_FAILED,
					new IOException("sign-in service not reachable"));
		return _activeSession;
	}

	/**
	 * For tests only: signs in a user with this first name and these permissions, or, with a null
	 * name, signs the user out.
	 */
	public static void signInForTest(final String firstName, String... permissions) {
		_activeSession._user = firstName == null ? null : new GraphUser() {
			public String getFirstName() {
				return firstName;
			}
		};
		_activeSession._permissions = new ArrayList<String>(Arrays.asList(permissions));
		_activeSession._feed.clear();
	}

	public boolean isOpened() {
		return _user != null;
	}

	public List<String> getPermissions() {
		return _permissions;
	}

	/**
	 * The stories published by the signed-in user.
	 */
	public List<Bundle> getFeed() {
		return _feed;
	}

	GraphUser getUser() {
		return _user;
	}
}
