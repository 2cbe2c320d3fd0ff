/*
 * Main screen with a toolbar, a left navigation drawer, a right notification drawer and a content
 * area that starts on the product list. Drawer choices arrive through changeViewTo, which closes
 * the left drawer, swaps in the matching screen and records its code in activeScreenIndex. The
 * contact support choice opens a dialog instead and leaves the recorded screen unchanged, while
 * logout clears the stored preferences and restarts at login. From any other screen, back returns
 * to the product list before the usual back handling applies.
 */
package bratano.heroine.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.heroine.R;
import bratano.heroine.listeners.IChangeScreenListener;
import bratano.heroine.ui.fragments.AboutFragment;
import bratano.heroine.ui.fragments.DrawerFragment;
import bratano.heroine.ui.fragments.FAQFragment;
import bratano.heroine.ui.fragments.MyOrdersFragment;
import bratano.heroine.ui.fragments.MyProfileFragment;
import bratano.heroine.ui.fragments.NotificationDrawerFragment;
import bratano.heroine.ui.fragments.ProductsFragment;
import bratano.heroine.ui.fragments.TermsAndConditionFragment;
import bratano.heroine.ui.view.ContactSupportView;

import me.drakeet.materialdialog.MaterialDialog;

public class DashBoardActivity extends BaseActivity
        implements NotificationDrawerFragment.OnNotificationDrawerInteractionListener,
        IChangeScreenListener {


    private DrawerFragment mDrawerFragment;
    private DrawerLayout mDrawerLayout;
    private ActionBar mActionBar;
    private boolean isGridView = true;
    private MaterialDialog mMaterialDialog;

    /**
     * The screen shown now; onCreate shows home.
     */
    private int activeScreenIndex = Constants.FRAGMENT_HOME_CONST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setDefaultDisplayHomeAsUpEnabled(true);

        // The drawer fragment comes from the layout rather than a transaction, so it exists once
        // setContentView has run.
        mDrawerFragment = (DrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);

        mActionBar.setTitle(Html.fromHtml(getString(R.string.app_name)));

        // setUp receives the drawer layout and toolbar, so both lookups above must come first.
        mDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout, toolbar);

        //Shows Home Fragment
        showFragment(ProductsFragment.newInstance(), false);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the notifications and cart actions handled in onOptionsItemSelected; returning true
        // shows the menu.
        getMenuInflater().inflate(R.menu.menu_dash_board, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.notifications:
                toggleNotificationDrawer(Gravity.RIGHT);
                break;
            case R.id.cart:
                launchCart();
                break;
            default:
                break;
        }

        // Every item, handled or not, still goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }


    public void toggleNotificationDrawer(int drawerGravity) {

        // A gravity equal to the negative sentinel opens nothing; any other value, such as
        // Gravity.RIGHT from the menu, is passed to openDrawer.
        if (Constants.TOGGLE_DRAWER_NEGATIVE_INDEX != drawerGravity) {
            mDrawerLayout.openDrawer(drawerGravity);
        }
    }


    @Override
    public void onNotificationClicked(Uri uri) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerFragment.getDrawerToggle().onConfigurationChanged(newConfig);
    }

    @Override
    public void changeViewTo(int screenIndex) {
        // The left drawer closes on every call, even when the chosen screen is already showing.
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        // Choosing the current screen again does nothing more; for example, picking home while on
        // home creates no new fragment.
        if (activeScreenIndex != screenIndex) {
            switch (screenIndex) {
                case Constants.FRAGMENT_HOME_CONST:
                    // Screens replace one another without joining the back stack, so onBackPressed
                    // below handles the return to home.
                    showFragment(ProductsFragment.newInstance(), false);
                    break;
                case Constants.FRAGMENT_MY_PROFILE_CONST:
                    showFragment(MyProfileFragment.newInstance(), false);
                    break;
                case Constants.FRAGMENT_MY_ORDERS_CONST:
                    showFragment(MyOrdersFragment.newInstance(), false);
                    break;
                case Constants.FRAGMENT_FAQ_CONST:
                    showFragment(FAQFragment.newInstance(), false);
                    break;
                case Constants.FRAGMENT_ABOUT_HEROINE_CONST:
                    showFragment(AboutFragment.newInstance(), false);
                    break;
                case Constants.FRAGMENT_CONTACT_SUPPORT_CONST:
                    // Opens a dialog over the current screen, which stays the active one.
                    showContactSupportDialog();
                    return;
                case Constants.FRAGMENT_TNC_CONST:
                    showFragment(TermsAndConditionFragment.newInstance(), false);
                    break;
                case Constants.LOGOUT_CONST:
                    // Clears all stored preferences, opens the launch screen on the login form,
                    // then finishes this activity so back cannot return here.
                    SharedPreferencesManager
                            .getInstance(DashBoardActivity.this).clearAllSharedPreferences();
                    Intent launchIntent =
                            new Intent(getApplicationContext(), LaunchActivtiy.class);
                    launchIntent.putExtra(Constants.FRAGMENT_INDEX, Constants.LOGIN_FRAGMENT);
                    startActivity(launchIntent);
                    // Replaces the default transition with a slide-down pair; it follows
                    // startActivity so that it applies to that launch.
                    overridePendingTransition(R.anim.slide_down, R.anim.slide_out_down);
                    finish();

                    break;
            }
            // Recorded for every code that reaches here, including a code that matches no case and
            // leaves the content unchanged.
            activeScreenIndex = screenIndex;
        }
    }


    @Override
    public void onBackPressed() {
        // From any screen other than home, back shows a fresh product list instead of leaving. For
        // example, on FAQ one back shows the products and a second back goes to the superclass.
        if (activeScreenIndex != Constants.FRAGMENT_HOME_CONST) {
            showFragment(ProductsFragment.newInstance(), false);
            activeScreenIndex = Constants.FRAGMENT_HOME_CONST;
        } else {
            super.onBackPressed();
        }
    }

    private void showContactSupportDialog() {
        // Builds the dialog around a contact support view whose listener turns a selection into a
        // dial or email intent.
        mMaterialDialog =
                new MaterialDialog(this).setView(new ContactSupportView(getApplicationContext(), new ContactSupportView.IContactSupportListener() {
                    @Override
                    public void onContactSupportSelected(String value, int type) {
                        // Types other than a phone or an email entry are ignored.
                        switch (type) {
                            case ContactSupportView.CALL_TYPE:
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // The value is parsed as a URI and passed to the dialer;
                                // ACTION_DIAL only shows the number and does not place the call.
                                intent.setData(Uri.parse(value));
                                startActivity(intent);
                                break;

                            case ContactSupportView.EMAIL_TYPE:
                                Intent i = new Intent(Intent.ACTION_SEND);
                                // The address goes into EXTRA_EMAIL as a one-element array, and
                                // the message/rfc822 type offers the chooser only apps that handle
                                // email.
                                i.putExtra(Intent.EXTRA_EMAIL, new String[]{value});
                                i.setType("message/rfc822");
                                startActivity(Intent.createChooser(i, null));
                                break;

                            default:
                                break;
                        }

                    }
                }));
        mMaterialDialog.setCanceledOnTouchOutside(true);

        mMaterialDialog.show();
    }

}
