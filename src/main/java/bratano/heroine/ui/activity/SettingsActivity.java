/*
 * Hosts the address screens chosen by the FRAGMENT_INDEX extra, which onCreate reads before
 * loadRespectedFragment switches on it. The activity also acts as the add-address form's listener,
 * and where it sends a new address depends on that same code.
 */
package bratano.heroine.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import bratano.common.util.Constants;
import bratano.heroine.R;
import bratano.heroine.ui.fragments.AddNewAddressFragment;
import bratano.heroine.ui.fragments.MyAddressesFragment;

public class SettingsActivity extends BaseActivity
		implements AddNewAddressFragment.INewAddressAddedListener {

	private ActionBar mActionBar ;
	int fragmentIndex ;
	private MyAddressesFragment mAddressesFragment ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// Requires an extras bundle; CartActivity passes NEW_ADDRESS_FRAGMENT here.
		fragmentIndex = getIntent().getExtras().getInt(Constants.FRAGMENT_INDEX);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);

		mActionBar = getSupportActionBar();
		mActionBar.setDefaultDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);

		// Runs after the action bar is ready, because each case sets its title.
		loadRespectedFragment();
	}

	private void loadRespectedFragment() {

		//Switching b/w respected fragments upon category
		switch (fragmentIndex) {
			case Constants.ADDRESS_FRAGMENT :
				// Kept so a later new-address callback can ask this list to reload.
				mAddressesFragment = MyAddressesFragment.newInstance();
				showFragment(mAddressesFragment,false);
				mActionBar.setTitle("My Addresses");
				break;
			case Constants.NEW_ADDRESS_FRAGMENT :
				showFragment(AddNewAddressFragment.newInstance(),false);
				mActionBar.setTitle("Add New Address");
				break;
		}
	}

	//From My Addresses, goes back to the list and has it reload; otherwise reports success to the caller and closes this activity
	@Override
	public void onNewAddressSuccessfullyAdded() {
			// fragmentIndex still holds the code from the starting intent, so it shows which flow
			// opened the form.
			if (fragmentIndex == Constants.ADDRESS_FRAGMENT) {
				getSupportFragmentManager().popBackStack();
				// mAddressesFragment is set only in the ADDRESS_FRAGMENT case, and this branch
				// requires that case.
				mAddressesFragment.onNewAddressSuccessfullyAdded();
				return;
			}

			// CartActivity waits for this RESULT_OK under request code 9000 before it opens the
			// order screen.
			setResult(AppCompatActivity.RESULT_OK);
			finish();
	}
}
