/*
 * Drives the login screen's two pager pages, sign-in and sign-up, as a user would: tapping tabs,
 * typing into fields and pressing buttons. Each test opens the login fragment directly against the
 * local storefront server that TestSupport starts. Local validation failures show up as toasts
 * right away. Server answers arrive through the main looper, so those tests wait with idleUntil.
 * Success is judged by whether the dashboard was started and whether the signed-in flag and user
 * details were stored in SharedPreferencesManager.
 */
package bratano.heroine;

import static bratano.heroine.TestSupport.findText;
import static bratano.heroine.TestSupport.fragment;
import static bratano.heroine.TestSupport.idleUntil;
import static bratano.heroine.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.heroine.ui.activity.DashBoardActivity;
import bratano.heroine.ui.activity.LaunchActivtiy;
import bratano.heroine.ui.fragments.SignInFragment;
import bratano.heroine.ui.fragments.SignUpFragment;
import bratano.heroine.ui.view.PagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Rebuilt before every test, and replaced by the recreated instance in the recreation test.
	 */
	private LaunchActivtiy activity;

	@Before
	public void openLoginScreen() throws Exception {
		TestSupport.startServer();
		// Asking for the login fragment by index lets the tests use the tabs at once, without
		// waiting through the splash delay.
		Intent intent = new Intent().putExtra(Constants.FRAGMENT_INDEX, Constants.LOGIN_FRAGMENT);
		activity = Robolectric.buildActivity(LaunchActivtiy.class, intent).setup().get();
	}

	private View signIn() {
		// Each call searches the fragment tree again, including child fragment managers, so it
		// finds whatever instance the pager currently holds.
		return fragment(activity, SignInFragment.class).getView();
	}

	private View signUp() {
		return fragment(activity, SignUpFragment.class).getView();
	}

	private boolean dashboardStarted() {
		// TestSupport.started drains the queue of started intents, so once it has seen a dashboard
		// start, later calls no longer report it.
		return TestSupport.started(activity, DashBoardActivity.class);
	}

	private boolean signedIn() {
		return SharedPreferencesManager.getInstance(activity).getBoolean(Constants.USER_AUTHENTICATED);
	}

	@Test
	public void tabsAndSwipesSwitchPages() {
		ViewPager pager = activity.findViewById(R.id.pager);
		PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabs);
		assertEquals("Sign Up", findText(tabs, "Sign Up").getText().toString());
		// Tab children are in page order, so tapping child 1 must move the pager to page 1 and
		// select that tab.
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		// Changing the page on the pager itself, as a swipe does, must move the tab selection back
		// as well.
		pager.setCurrentItem(0);
		assertTrue(tabs.getChildAt(0).isSelected());
		assertFalse(tabs.getChildAt(1).isSelected());
	}

	@Test
	public void pagesComeBackWhenTheScreenIsRecreated() {
		// The screen is rebuilt from the same intent and then recreated, so the pager must
		// repopulate its pages from saved state.
		activity = Robolectric.buildActivity(LaunchActivtiy.class, activity.getIntent()).setup().recreate().get();
		ViewPager pager = activity.findViewById(R.id.pager);
		assertTrue(pager.getChildCount() > 0);
		assertNotNull(findText(pager, "Forgot password"));
	}

	@Test
	public void signInWithGoodCredentialsOpensDashboard() throws Exception {
		type(signIn(), R.id.edtEmail, "asha@example.com");
		type(signIn(), R.id.edtPassword, "secret123");
		signIn().findViewById(R.id.btnSignIn).performClick();
		// The sign-in result comes from the server, so the test idles until the dashboard start
		// shows up and only then checks that the launch screen finished.
		idleUntil(this::dashboardStarted);
		assertTrue(activity.isFinishing());
		// The full name comes from the user record the server returns, which sign-in stores on
		// success.
		assertEquals("Asha Menon", SharedPreferencesManager.getInstance(activity).getUserDetails().getFullName());
	}

	@Test
	public void signInRefusesMissingOrBadInput() throws Exception {
		// Empty fields are checked before the email format, and both checks run without a server
		// call, so the toast is there at once.
		signIn().findViewById(R.id.btnSignIn).performClick();
		assertEquals("Please fill in all the details...", ShadowToast.getTextOfLatestToast());
		type(signIn(), R.id.edtEmail, "asha@");
		type(signIn(), R.id.edtPassword, "secret123");
		signIn().findViewById(R.id.btnSignIn).performClick();
		assertEquals("Invalid email...", ShadowToast.getTextOfLatestToast());
		type(signIn(), R.id.edtEmail, "asha@example.com");
		type(signIn(), R.id.edtPassword, "wrong");
		signIn().findViewById(R.id.btnSignIn).performClick();
		// The wrong password gets past local checks and goes to the server, and its refusal
		// appears as text in the window rather than as a toast.
		idleUntil(() -> findText(activity.getWindow().getDecorView(), "Invalid email or password.") != null);
		assertFalse(dashboardStarted());
		assertFalse(signedIn());
	}

	@Test
	public void forgotPassword() throws Exception {
		signIn().findViewById(R.id.txtForgotPassword).performClick();
		// An empty email is refused locally, before any request is sent.
		assertEquals("Please enter the email!!!", ShadowToast.getTextOfLatestToast());
		type(signIn(), R.id.edtEmail, "nobody@example.com");
		signIn().findViewById(R.id.txtForgotPassword).performClick();
		// An unknown address goes to the server, which answers that no account exists.
		idleUntil(() -> findText(activity.getWindow().getDecorView(), "No account is registered") != null);
		type(signIn(), R.id.edtEmail, "asha@example.com");
		signIn().findViewById(R.id.txtForgotPassword).performClick();
		// For a registered address, the reset confirmation arrives in a dialog, so the test waits
		// until a dialog exists and contains that text.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Password reset link") != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void facebookLoginOpensDashboardAndCancelStays() {
		signIn().findViewById(R.id.login_button).performClick();
		// The login button starts an activity for result, and the test answers that request
		// directly instead of running another app.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertFalse(dashboardStarted());
		assertFalse(signedIn());

		signIn().findViewById(R.id.login_button).performClick();
		request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// RESULT_OK with an empty intent is enough to sign in and open the dashboard.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
		assertTrue(dashboardStarted());
		assertTrue(signedIn());
	}

	@Test
	public void signUpSavesNewAccountAndRefusesTakenEmail() throws Exception {
		fillSignUp("asha@example.com");
		signUp().findViewById(R.id.btnSignUp).performClick();
		// This address is already registered on the server, so it refuses the sign-up and the
		// dashboard is not started.
		idleUntil(() -> findText(activity.getWindow().getDecorView(), "This email is already registered.") != null);
		assertFalse(dashboardStarted());

		// The server is started once per JVM and keeps the accounts it has registered, so a
		// nanoTime-based address is new on every run.
		fillSignUp("new" + System.nanoTime() + "@example.com");
		signUp().findViewById(R.id.btnSignUp).performClick();
		idleUntil(this::dashboardStarted);
		assertEquals("Ravi Nair", SharedPreferencesManager.getInstance(activity).getUserDetails().getFullName());
		assertTrue(signedIn());
	}

	@Test
	public void signUpRefusesMissingOrBadInput() {
		fillSignUp("ravi@example.com");
		// Clearing one field after a full fill shows that every field counts toward the "all the
		// details" check.
		type(signUp(), R.id.edtMobileNo, "");
		signUp().findViewById(R.id.btnSignUp).performClick();
		assertEquals("Please fill in all the details...", ShadowToast.getTextOfLatestToast());
		fillSignUp("ravi.example.com");
		signUp().findViewById(R.id.btnSignUp).performClick();
		assertEquals("Invalid email...", ShadowToast.getTextOfLatestToast());
		fillSignUp("ravi@example.com");
		// The confirmation differs from the password only in the case of one letter, and it is
		// still refused, so the comparison is case-sensitive.
		type(signUp(), R.id.edtConfirmPassword, "Secret123");
		signUp().findViewById(R.id.btnSignUp).performClick();
		assertEquals("Passwords do not match...", ShadowToast.getTextOfLatestToast());
		assertFalse(dashboardStarted());
	}

	private void fillSignUp(String email) {
		// All six fields are overwritten on each call, so a later fill replaces whatever an
		// earlier step changed.
		type(signUp(), R.id.edtFName, "Ravi");
		type(signUp(), R.id.edtLName, "Nair");
		type(signUp(), R.id.edtEmail, email);
		type(signUp(), R.id.edtMobileNo, "9000000002");
		type(signUp(), R.id.edtPassword, "secret123");
		type(signUp(), R.id.edtConfirmPassword, "secret123");
	}
}
