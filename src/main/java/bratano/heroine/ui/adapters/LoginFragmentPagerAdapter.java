/*
 * Supplies the login ViewPager with a new SignInFragment at position 0 and a SignUpFragment at any
 * other position, with the page count and tab titles both read from TITLES.
 */
package bratano.heroine.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import bratano.heroine.ui.fragments.SignInFragment;
import bratano.heroine.ui.fragments.SignUpFragment;

/**
 * The login screen's two pages: Sign In, then Sign Up.
 */
public class LoginFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Its length sets the page count, so its order must match getItem: index 0 is Sign In.
	 */
	private static final String[] TITLES = {"Sign In", "Sign Up"};

	public LoginFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
		// each call builds a fresh one.
		return position == 0 ? SignInFragment.newInstance() : SignUpFragment.newInstance();
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
