/*
 * Robolectric tests of the dashboard, covering the drawer's rows and the screens they open, the
 * contact-support dialog's dial and mail intents, logout, and the profile-to-saved-address flow
 * into SettingsActivity. They also check the notifications drawer, back navigation and the Play
 * Services check. Each test builds a fresh DashBoardActivity after TestSupport.startServer.
 * Helpers such as row, text, idle and fragment come from TestSupport. Queued main-thread work and
 * drawer slides are advanced by hand with idle and settleDrawers before each assertion, because
 * nothing runs on its own in this environment.
 */
package bratano.heroine;

import static bratano.heroine.TestSupport.findText;
import static bratano.heroine.TestSupport.fragment;
import static bratano.heroine.TestSupport.idle;
import static bratano.heroine.TestSupport.row;
import static bratano.heroine.TestSupport.saveAddress;
import static bratano.heroine.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bratano.common.model.AddressModel;
import bratano.common.util.Constants;
import bratano.common.util.PlayServicesHelper;
import bratano.common.util.SharedPreferencesManager;
import bratano.heroine.ui.activity.DashBoardActivity;
import bratano.heroine.ui.activity.LaunchActivtiy;
import bratano.heroine.ui.activity.SettingsActivity;
import bratano.heroine.ui.fragments.AboutFragment;
import bratano.heroine.ui.fragments.AddNewAddressFragment;
import bratano.heroine.ui.fragments.ContactSupportFragment;
import bratano.heroine.ui.fragments.DrawerFragment;
import bratano.heroine.ui.fragments.FAQFragment;
import bratano.heroine.ui.fragments.LoginFragment;
import bratano.heroine.ui.fragments.MyOrdersFragment;
import bratano.heroine.ui.fragments.MyProfileFragment;
import bratano.heroine.ui.fragments.ProductsFragment;
import bratano.heroine.ui.fragments.TermsAndConditionFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	private DashBoardActivity activity;
	private RecyclerView drawer;

	@Before
	public void openDashboard() throws Exception {
		// The server is started before the activity is built, so it is already running for
		// whatever the dashboard does during setup.
		TestSupport.startServer();
		// setup() drives the activity through create, start, resume and visible, so its fragments
		// have views when the next line looks them up.
		activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		// The drawer fragment's view is the RecyclerView itself, as DrawerFragment inflates it.
		drawer = (RecyclerView) fragment(activity, DrawerFragment.class).getView();
	}

	private Fragment screen() {
		// The screen under test is whichever fragment currently sits in R.id.container.
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * Opens the left drawer and taps its row.
	 */
	private void drawerItem(int position) {
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		// Settling before the click taps a fully open drawer, and settling after lets it close
		// before callers assert.
		settleDrawers();
		row(drawer, position).performClick();
		settleDrawers();
	}

	/**
	 * Robolectric draws no frames, so the drawers' slide is stepped here as drawing steps it.
	 */
	private DrawerLayout settleDrawers() {
		DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
		// Sixty rounds of computeScroll, each followed by idle(16), roughly sixty frames; too few
		// rounds can leave a drawer mid-slide so that isDrawerOpen gives the wrong answer.
		for (int i = 0; i < 60; i++) {
			drawerLayout.computeScroll();
			idle(16);
		}
		return drawerLayout;
	}

	@Test
	public void drawerListsScreensAndOpensOne() {
		// Positions 0 to 3 must match the order in which DrawerFragment adds its rows.
		assertEquals("Home", text(row(drawer, 0), R.id.rowTitle));
		assertEquals("My Profile", text(row(drawer, 1), R.id.rowTitle));
		assertEquals("Contact Support", text(row(drawer, 2), R.id.rowTitle));
		assertEquals("Logout", text(row(drawer, 3), R.id.rowTitle));
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		assertTrue(settleDrawers().isDrawerOpen(GravityCompat.START));
		row(drawer, 1).performClick();
		// One tap both closes the drawer and swaps the container to the profile screen.
		assertFalse(settleDrawers().isDrawerOpen(GravityCompat.START));
		assertTrue(screen() instanceof MyProfileFragment);
	}

	@Test
	public void contactSupportDialogDialsAndMailsAndLeavesHomeActive() {
		// Position 2 is Contact Support, which shows a dialog instead of replacing the screen.
		drawerItem(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnCall1).performClick();
		// getNextStartedActivity takes the intent off the queue, so the following call returns the
		// mail intent started after the dial one.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:1800-000-001", dial.getDataString());
		dialog.findViewById(R.id.btnSupportEmail).performClick();
		// The e-mail intent arrives wrapped in the started intent's EXTRA_INTENT, as a chooser
		// carries it.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@storefront.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// A second tap must build a new dialog that is showing, and Back still finishes the
		// activity because Home stayed the screen underneath.
		drawerItem(2);
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logoutClearsUserAndShowsLogin() {
		// Marks a user signed in first, so the assertion after the tap proves that logout cleared
		// the flag.
		SharedPreferencesManager.getInstance(activity).setBoolean(Constants.USER_AUTHENTICATED, true);
		drawerItem(3);
		assertFalse(SharedPreferencesManager.getInstance(activity).getBoolean(Constants.USER_AUTHENTICATED));
		assertTrue(activity.isFinishing());
		Intent launch = shadowOf(activity).getNextStartedActivity();
		// The login activity is built from the intent that logout started, to check that it opens
		// on the login screen.
		LaunchActivtiy login = Robolectric.buildActivity(LaunchActivtiy.class, launch).setup().get();
		assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
	}

	@Test
	public void profileShowsUserAndListsSavedAddresses() {
		// Saves the user whose name and e-mail the profile header is expected to show.
		TestSupport.saveUser(activity);
		Realm realm = Realm.getInstance(activity);
		// Realm writes must sit inside a transaction; closing after the commit releases this
		// instance before the app opens its own.
		realm.beginTransaction();
		AddressModel address = realm.createObject(AddressModel.class);
		address.setmFName("Asha");
		address.setmLName("Menon");
		address.setmCity("Kochi");
		realm.commitTransaction();
		realm.close();

		drawerItem(1);
		View profile = screen().getView();
		assertEquals("Asha Menon", text(profile, R.id.txtName));
		assertEquals("asha@example.com", text(profile, R.id.txtEmail));
		RecyclerView entries = profile.findViewById(R.id.recyclerView);
		assertEquals("My Addresses", text(row(entries, 0), R.id.txtProfileText));
		row(entries, 0).performClick();
		Intent addresses = shadowOf(activity).getNextStartedActivity();
		// The My Addresses row opens SettingsActivity with the address screen's index in
		// FRAGMENT_INDEX; the 0 default would only be read if the extra were missing.
		assertEquals(Constants.ADDRESS_FRAGMENT, addresses.getIntExtra(Constants.FRAGMENT_INDEX, 0));

		// SettingsActivity is built from that same intent, so it opens on the address list holding
		// the one stored address.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, addresses).setup().get();
		RecyclerView list = settings.findViewById(R.id.container).findViewById(R.id.recyclerView);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("Asha Menon", text(row(list, 0), R.id.txtName));
		// Tapping the card opens the add-address form; idle lets the queued fragment transaction
		// run.
		settings.findViewById(R.id.card_view).performClick();
		idle(500);
		assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddNewAddressFragment);

		saveAddress(settings);
		idle(500);
		// After a save the activity stays open, the form's back-stack entry is gone and the list
		// shows two addresses, the new one second.
		assertFalse(settings.isFinishing());
		assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
		list = settings.findViewById(R.id.container).findViewById(R.id.recyclerView);
		assertEquals(2, list.getAdapter().getItemCount());
		// The new row's address text begins with the street line followed by a newline.
		assertTrue(text(row(list, 1), R.id.txtAddress).startsWith("12 MG Road,\n"));
	}

	@Test
	public void notificationsMenuOpensRightDrawer() {
		// The notifications menu item opens the END drawer, not the left one.
		shadowOf(activity).clickMenuItem(R.id.notifications);
		assertTrue(settleDrawers().isDrawerOpen(GravityCompat.END));
	}

	@Test
	public void otherScreensByIdAndBackReturnsHomeThenLeaves() {
		// Each pair holds a screen constant and the fragment class that changeViewTo must place in
		// the container.
		Object[][] screens = {{Constants.FRAGMENT_MY_ORDERS_CONST, MyOrdersFragment.class},
				{Constants.FRAGMENT_FAQ_CONST, FAQFragment.class},
				{Constants.FRAGMENT_ABOUT_HEROINE_CONST, AboutFragment.class},
				{Constants.FRAGMENT_TNC_CONST, TermsAndConditionFragment.class}};
		for (Object[] screen : screens) {
			activity.changeViewTo((Integer) screen[0]);
			idle(500);
			assertTrue(((Class<?>) screen[1]).isInstance(screen()));
		}
		// One Back after all four screens returns straight to the products screen, so these
		// screens do not stack on each other; a second Back finishes the activity.
		activity.onBackPressed();
		idle(500);
		assertTrue(screen() instanceof ProductsFragment);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFromHomeOnFirstPressLeaves() {
		// From the home screen a single Back finishes the activity with no confirm step.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contactSupportScreenShowsContacts() {
		// Shown directly through showFragment, without the drawer, to check the screen's contact
		// text.
		activity.showFragment(ContactSupportFragment.newInstance(), false);
		idle(500);
		assertTrue(findText(screen().getView(), "1800-000-002") != null);
		assertTrue(findText(screen().getView(), "support@storefront.example") != null);
	}

	@Test
	public void playServicesMissingShowsRepairDialog() {
		// In this test environment Play Services counts as unavailable, so checkPlayServices
		// returns false and leaves a dialog showing.
		assertFalse(PlayServicesHelper.checkPlayServices(activity));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
