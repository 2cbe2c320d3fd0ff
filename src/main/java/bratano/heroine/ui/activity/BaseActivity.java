/*
 * Gives every screen the NavigationListener calls by swapping the fragment held in R.id.container,
 * so fragments change screens through the host without touching the fragment manager. The short
 * showFragment form passes zero for all four animations, which means no animation.
 */
package bratano.heroine.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import bratano.common.util.NavigationListener;
import bratano.heroine.R;

/**
 * Shows its screens' fragments in the one fragment container that every activity layout holds.
 */
public class BaseActivity extends AppCompatActivity implements NavigationListener {

	@Override
	public void showFragment(Fragment fragment, int enterAnimation, int exitAnimation,
			int popEnterAnimation, int popExitAnimation, boolean shouldAddToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation,
				popExitAnimation);
		// replace removes whatever fragment the container held, so one screen fragment sits there
		// at a time.
		transaction.replace(R.id.container, fragment);
		if (shouldAddToBackStack) {
			// With a back-stack entry, Back undoes this replace and restores the previous fragment
			// using the pop animations; without one the old fragment is simply gone.
			transaction.addToBackStack(null);
		}
		// commit schedules the transaction on the main thread rather than running it at once,
		// which is why the tests idle before checking the container.
		transaction.commit();
	}

	@Override
	public void showFragment(Fragment fragment, boolean shouldAddToBackStack) {
		showFragment(fragment, 0, 0, 0, 0, shouldAddToBackStack);
	}

	@Override
	public void removeFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().remove(fragment).commit();
	}

	public void launchCart() {
		startActivity(new Intent(this, CartActivity.class));
	}
}
