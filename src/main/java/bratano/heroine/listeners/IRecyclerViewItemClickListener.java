package bratano.heroine.listeners;

import android.view.View;

/**
 * Gives the adapter position and the tapped view.
 */
public interface IRecyclerViewItemClickListener {

	/**
	 * Interface to notify click action made for each product item
	 *
	 * @param position
	 * @param view
	 */
	void onItemClicked(int position, View view);

}
