/*
 * Shows the splash layout and, after a delay, routes the user on. onCreateView creates a
 * SplashHandler bound to this fragment. onResume posts a delayed message to that handler and
 * onPause removes it. When the message arrives, the handler calls launchNextScreen, which reads
 * the stored flag and picks the login fragment or the dashboard activity. onCreateView must run
 * before onResume, because the handler is created there.
 */
package bratano.heroine.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.heroine.R;
import bratano.heroine.ui.activity.DashBoardActivity;

import java.lang.ref.WeakReference;

/**
 * Splash screen. While the fragment is resumed it waits two seconds, then goes to login or the
 * dashboard depending on the stored USER_AUTHENTICATED flag.
 */
public class SplashFragment extends BaseFragment {

    /**
     * Created in onCreateView. onResume and onPause dereference it, so they rely on the view
     * having been created first.
     */
    private SplashHandler handler;
    /**
     * The "what" code of the delayed message. onPause removes messages by this code, so only the
     * splash message is cancelled.
     */
    private static final int MESSAGE_ID = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SplashFragment.
     */
    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        handler = new SplashHandler(this);

        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Message msg = new Message();
        msg.what = MESSAGE_ID;
        // Each resume posts a fresh 2000 ms message. Leaving and coming back therefore restarts
        // the full two-second wait rather than resuming a partial one.
        handler.sendMessageDelayed(msg, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the pending message stops navigation from firing while the fragment is not in
        // the foreground.
        handler.removeMessages(MESSAGE_ID);
    }

    /**
     * The handler is static and keeps only a WeakReference, so a queued message holds no strong
     * reference to the fragment.
     */
    static class SplashHandler extends Handler {

        private final WeakReference<SplashFragment> fragmentRef;

        public SplashHandler(SplashFragment splashFragment) {
            fragmentRef = new WeakReference<SplashFragment>(splashFragment);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_ID:
                    super.handleMessage(msg);
                    // If the fragment has already been collected, get() returns null and the
                    // message is ignored.
                    SplashFragment splashFragment = fragmentRef.get();
                    if (splashFragment != null) {
                        splashFragment.launchNextScreen();
                    }

                    break;

                default:
                    break;
            }

        }

    }

    protected void launchNextScreen() {

        boolean isUserAuthenticated = SharedPreferencesManager.getInstance(getActivity())
                .getBoolean(Constants.USER_AUTHENTICATED);

        // Users who are not authenticated are shown the login fragment through the navigation
        // listener, with enter and exit animations and zeros for the remaining two animation
        // arguments.
        if (!isUserAuthenticated)
            mNavigationListener.showFragment(LoginFragment.newInstance(),
                    R.anim.in_from_right, R.anim.out_from_left,
                    0, 0, false);
        else {
            // Authenticated users get the dashboard. The host activity is finished, so Back from
            // the dashboard does not return to the splash.
            startActivity(new Intent(getActivity(), DashBoardActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_out_up);
            getActivity().finish();
        }
    }
}
