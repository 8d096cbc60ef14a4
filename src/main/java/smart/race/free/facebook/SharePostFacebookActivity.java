/*
 * Signs the user in to Facebook and posts a fixed story to their feed. The login button opens the
 * active session, and statusCallback runs on each state change. Once the session is open, it
 * fetches the user's profile asynchronously into _user. aggiornaUI enables posting and the
 * greeting only when the session is open and the profile has arrived. pubblicaStoria needs the
 * publish permission, posts to me/feed, and on success stores a preference flag and closes the
 * activity. Every failure is reported with a short toast.
 */
package smart.race.free.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import smart.race.free.R;
import smart.race.free.object.GestorePrefrences;

/**
 * Signs the user in to Facebook and posts a story about the game; a successful post unlocks the
 * FB 2012 car.
 */
public class SharePostFacebookActivity extends Activity {
	/**
	 * The session must already hold this permission before a post is tried.
	 */
	private static final String PERMISSION_PUBLISH = "publish_actions";

	private Button _loginButton;
	private Button _postButton;
	private TextView _greeting;
	/**
	 * Stays null until the profile request completes, so the post button stays disabled until
	 * then.
	 */
	private GraphUser _user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_facebook_layout);

		_loginButton = (Button) findViewById(R.id.login_button);
		_greeting = (TextView) findViewById(R.id.greeting);
		_postButton = (Button) findViewById(R.id.postStatusUpdateButton);

		_loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session.openActiveSession(SharePostFacebookActivity.this, true, statusCallback);
			}
		});
		_postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pubblicaStoria();
			}
		});
		// Sets the disabled start state before any session callback arrives.
		aggiornaUI();
	}

	/**
	 * aggiornaUI runs both right away and again when the profile request finishes. The first call
	 * may still see a null _user.
	 */
	private final Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (exception != null) {
				mostraMessaggio(R.string.share_error);
			} else if (session.isOpened()) {
				Request.newMeRequest(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						_user = user;
						aggiornaUI();
					}
				}).executeAsync();
			}
			aggiornaUI();
		}
	};

	/**
	 * The post button works only for a signed-in user, who is greeted by name.
	 */
	private void aggiornaUI() {
		// Both conditions are needed: an open session whose profile has not yet loaded still
		// leaves posting off and the greeting empty.
		boolean collegato = Session.getActiveSession().isOpened() && _user != null;
		_postButton.setEnabled(collegato);
		_greeting.setText(collegato ? getString(R.string.share_hello_user, _user.getFirstName()) : "");
	}

	private void pubblicaStoria() {
		Session session = Session.getActiveSession();
		// Without the permission the method only shows a toast. It does not ask for the
		// permission.
		if (!session.getPermissions().contains(PERMISSION_PUBLISH)) {
			mostraMessaggio(R.string.share_permission_not_granted);
			return;
		}
		// The story's caption, description, link and picture all come from string resources.
		Bundle storia = new Bundle();
		storia.putString("caption", getString(R.string.share_mex_caption));
		storia.putString("description", getString(R.string.share_mex_description));
		storia.putString("link", getString(R.string.share_mex_link));
		storia.putString("picture", getString(R.string.share_mex_photo));
		// Runs asynchronously, and its callback acts only once the server has answered.
		new Request(session, "me/feed", storia, HttpMethod.POST, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				// Any error counts as cancelled, so the preference flag is not written.
				if (response.getError() != null) {
					mostraMessaggio(R.string.share_cancelled);
					return;
				}
				// the FB 2012 car is unlocked by this post only
				getSharedPreferences(GestorePrefrences.PREFERENCE_SMART_RACE, MODE_PRIVATE).edit()
						.putBoolean(GestorePrefrences.PREFERENCE_CONDIVISA_FB_2012, true).commit();
				// Uses the application context, so the toast still shows after finish.
				mostraMessaggio(R.string.share_successfully_posted_post_thanks);
				finish();
			}
		}).executeAsync();
	}

	private void mostraMessaggio(int idMessaggio) {
		Toast.makeText(getApplicationContext(), getString(idMessaggio), Toast.LENGTH_SHORT).show();
	}
}
