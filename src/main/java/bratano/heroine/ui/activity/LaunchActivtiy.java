/*
 * Entry screen that shows either the splash screen or the login form, chosen from the launching
 * intent, and reports app activation and deactivation to Facebook app events on resume and pause.
 */
package bratano.heroine.ui.activity;

import android.os.Bundle;
import android.view.Window;

import com.facebook.appevents.AppEventsLogger;

import bratano.common.util.Constants;
import bratano.heroine.R;
import bratano.heroine.ui.fragments.LoginFragment;
import bratano.heroine.ui.fragments.SplashFragment;

public class LaunchActivtiy extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window feature must be requested before any content is set, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		Bundle dataBundle = getIntent().getExtras();

		if (dataBundle == null) {
			showFragment(SplashFragment.newInstance(), false);
		} else {

			// If the extras lack FRAGMENT_INDEX this returns 0, which, like any code other than
			// LOGIN_FRAGMENT, falls through to the splash screen.
			int fragmentIndex = dataBundle.getInt(Constants.FRAGMENT_INDEX);

			switch (fragmentIndex) {
				case Constants.LOGIN_FRAGMENT:
					showFragment(LoginFragment.newInstance(), false);
					break;

				default:
					showFragment(SplashFragment.newInstance(), false);
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}
}
