/*
 * Shows a ViewPager whose pages come from LoginFragmentPagerAdapter, with a PagerSlidingTabStrip
 * bound to it as the row of tabs.
 */
package bratano.heroine.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;
import bratano.heroine.ui.adapters.LoginFragmentPagerAdapter;
import bratano.heroine.ui.view.PagerSlidingTabStrip;

public class LoginFragment extends BaseFragment {

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	private View mRootView;
	private ViewPager mViewPager;
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	private PagerSlidingTabStrip mTabStrip;
	private LoginFragmentPagerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_login, container, false);
		mViewPager = (ViewPager) mRootView.findViewById(R.id.pager);
		// The adapter is built on the child fragment manager, so the page fragments are nested
		// inside this fragment rather than the activity.
		adapter = new LoginFragmentPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(adapter);
		mTabStrip = (PagerSlidingTabStrip) mRootView.findViewById(R.id.tabs);
		// The strip is attached after setAdapter, so the pager already has its pages when the
		// strip is bound to it.
		mTabStrip.setViewPager(mViewPager);
		return mRootView;
	}

}
