/*
 * Sets up a toolbar with an Up arrow and the order-summary title, then fills a vertical list
 * through OrderRecyclerListAdapter, handing it every address stored in Realm. The Up arrow is
 * handled the same as the Back key.
 */
package bratano.heroine.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.ui.adapters.OrderRecyclerListAdapter;

/**
 * Order summary: the user, the first saved address, the cart's items and its totals.
 */
public class OrderActivtiy extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(getString(R.string.order_summary));

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The whole stored address list is passed, and the adapter picks what it shows; the list
		// is fetched with the application context rather than this activity.
		recyclerView.setAdapter(new OrderRecyclerListAdapter(this,
				Util.getAddressList(getApplicationContext())));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's Up arrow arrives as android.R.id.home; it leaves the screen like Back, and
		// the item is still passed on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
