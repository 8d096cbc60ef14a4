/*
 * Stand-in for the Facebook SDK's Request, with only the members that SharePostFacebookActivity
 * calls: it reads the signed-in user and publishes a story to the Session stand-in's feed,
 * answering on the main thread as the SDK does.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session _session;
	private final Bundle _parameters;
	private final HttpMethod _httpMethod;
	private final Callback _callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		_session = session;
		_parameters = parameters;
		_httpMethod = httpMethod;
		_callback = callback;
	}

	public static Request newMeRequest(final Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				callback.onCompleted(session.getUser(), response);
			}
		});
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				_callback.onCompleted(execute());
			}
		});
	}

	private Response execute() {
		// refused when nobody is signed in, or a post lacks publish_actions
		if (!_session.isOpened())
			return new Response(new FacebookRequestError());
		if (_httpMethod == HttpMethod.POST) {
			if (!_session.getPermissions().contains("publish_actions"))
				return new Response(new FacebookRequestError());
			_session.getFeed().add(_parameters);
		}
		return new Response(null);
	}
}
