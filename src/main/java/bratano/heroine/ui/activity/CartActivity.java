/*
 * Shows the shopping cart list and moves the user toward ordering. The Next button checks for a
 * saved address: if one exists, it opens the order screen at once; if none exists, it opens the
 * settings screen on the new address form with request code 9000. onActivityResult then opens the
 * order screen only when that request returns RESULT_OK, which SettingsActivity sets after an
 * address is added.
 */
package bratano.heroine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import bratano.common.model.AddressModel;
import bratano.common.util.Constants;
import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.ui.adapters.ShoppingCartRecyclerListAdapter;

import io.realm.RealmResults;

public class CartActivity extends BaseActivity {

	private RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);

		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDefaultDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setTitle(getString(R.string.shopping_cart));

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		ShoppingCartRecyclerListAdapter adapter = new ShoppingCartRecyclerListAdapter(this);
		recyclerView.setAdapter(adapter);
		// Transparent dividers sized from a dimension resource act as spacing between cart rows.
		recyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT)
						.sizeResId(R.dimen.recyclerview_default_padding).build());


		//Set next button click handled- Launching of Order Activity
		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The address list is read again on each click, so an address saved in settings
				// counts the next time Next is tapped.
				RealmResults<AddressModel> addressModels = Util.getAddressList(CartActivity.this.getApplicationContext());

				//If an address has already been added, launching the order activity
				if (addressModels != null && addressModels.size() > 0) {
					startActivity(
							new Intent(CartActivity.this.getApplicationContext(), OrderActivtiy.class));
				} else {
					//No address has been persisted yet, landing on the new address screen
					Toast.makeText(CartActivity.this.getApplicationContext(), "Please add a shipping address!!!",
								Toast.LENGTH_SHORT).show();
					Intent settingsIntent = new Intent(CartActivity.this.getApplicationContext(),SettingsActivity.class);
					// This extra makes SettingsActivity open the add-address form rather than the
					// address list.
					settingsIntent.putExtra(Constants.FRAGMENT_INDEX,Constants.NEW_ADDRESS_FRAGMENT);
					// Request code 9000 must match the check in onActivityResult, which continues
					// to ordering.
					startActivityForResult(settingsIntent, 9000);
				}

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow acts like the back key; the item is then still passed to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result, such as a cancelled form, leaves the user on the cart.
		if (requestCode == 9000 && resultCode == AppCompatActivity.RESULT_OK){
			startActivity(new Intent(getApplicationContext(), OrderActivtiy.class));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
