/*
 * Callbacks for drawer item selection that pass the item's position and its root layout.
 */
package bratano.heroine.listeners;

import android.widget.LinearLayout;

public interface IDrawerItemClickListener {

	void onDrawFirstItemSelected(LinearLayout llRootView);

	void onDrawerItemClicked(int position, LinearLayout llRootView);
}
