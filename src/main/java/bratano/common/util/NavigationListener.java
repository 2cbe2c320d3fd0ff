/*
 * Declares fragment navigation: show a fragment, optionally with enter, exit and pop transition
 * animations, choosing whether it joins the back stack, or remove a fragment.
 */
package bratano.common.util;

import android.support.v4.app.Fragment;

public interface NavigationListener {

	void showFragment(Fragment fragment, int enterAnimation,
					  int exitAnimation, int popEnterAnimation, int popExitAnimation,
					  boolean shouldAddToBackStack);

	void showFragment(Fragment fragment, boolean shouldAddToBackStack);

	void removeFragment(Fragment fragment);
}
