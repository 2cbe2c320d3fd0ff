/*
 * Shows the product catalogue in a RecyclerView that can switch between a two-column grid and a
 * single-column list. onCreateView sets up both layout managers and a transparent divider, starts
 * in the grid, and posts a delayed task. That task shows the progress dialog and requests the
 * product list, with this fragment as the callback. onSuccess stores the list and attaches the
 * grid adapter. The options menu flips isGridView and rebuilds the adapter for the chosen layout,
 * and clicking a product opens DetailActivity with that product in the intent extras.
 */
package bratano.heroine.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import bratano.common.apirequest.ApiClient;
import bratano.common.model.Product;
import bratano.common.model.apierror.APIError;
import bratano.common.util.Constants;
import bratano.heroine.R;
import bratano.heroine.listeners.IProductClickListener;
import bratano.heroine.ui.activity.DetailActivity;
import bratano.heroine.ui.adapters.ProductRecyclerGridAdapter;
import bratano.heroine.ui.adapters.ProductRecyclerListAdapter;
import bratano.heroine.ui.view.CustomRecyclerView;

import java.util.ArrayList;

public class ProductsFragment extends BaseFragment implements
		IProductClickListener
{

	private CustomRecyclerView mCustomRecyclerView;
	/**
	 * Both managers are created once and kept, so switching layouts reuses them instead of
	 * building new ones.
	 */
	private LinearLayoutManager linearLayoutManager;
	private GridLayoutManager gridLayoutManager;
	/**
	 * Stays null until onSuccess, so an adapter attached by a menu toggle before the list arrives
	 * is given null.
	 */
	private ArrayList<Product> mProductList;
	/**
	 * Starts true to match the grid set in onCreateView. It decides which menu item is visible and
	 * which adapter toggleProductLayout attaches.
	 */
	private boolean isGridView = true;
	private Handler handler;

	public ProductsFragment()
	{
	}

	public static ProductsFragment newInstance()
	{
		return new ProductsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_products, container,
				false);
		setHasOptionsMenu(true);
		mCustomRecyclerView = (CustomRecyclerView) view
				.findViewById(R.id.recyclerView);
		linearLayoutManager = new LinearLayoutManager(getActivity());
		// Two spans in a vertical orientation, so items fill rows of two and the list scrolls
		// down.
		gridLayoutManager = new GridLayoutManager(getActivity(), 2,
				LinearLayoutManager.VERTICAL, false);
		mCustomRecyclerView.setLayoutManager(gridLayoutManager);
		mCustomRecyclerView.setEmptyView(view
				.findViewById(android.R.id.empty));
		// The divider is transparent, so it works only as a gap of recyclerview_default_padding
		// between rows.
		mCustomRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
				getActivity()).color(Color.TRANSPARENT)
				.sizeResId(R.dimen.recyclerview_default_padding).build());
		mCustomRecyclerView.setHasFixedSize(true);
		// Created in onCreateView on the main thread, so the posted Runnable runs on the UI thread
		// and can show the dialog.
		handler = new Handler();
		// start loading the products after a one second delay
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mProgressDialog.show();
				initiateProductListCall();
			}
		}, 1000);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The delayed load must not show its dialog or start a request once the view is gone.
		handler.removeCallbacksAndMessages(null);
	}

	private void initiateProductListCall()
	{
		// Passes this fragment as the listener, so the result comes back to onSuccess or onError.
		ApiClient.getProductList(this);
	}

	@Override
	public void onSuccess(Object data)
	{
		super.onSuccess(data);
		mProgressDialog.dismiss();
		// The cast checks only that data is an ArrayList. The element type is not checked at
		// runtime.
		mProductList = (ArrayList<Product>) data;
		attachGridLayout();
	}

	@Override
	public void onError(Exception ex, APIError apiError)
	{
		super.onError(ex, apiError);
	}

	public void attachListLayout()
	{
		// Each attach builds a new adapter over the same mProductList, so every item is bound
		// again after a switch.
		mCustomRecyclerView.setLayoutManager(linearLayoutManager);
		ProductRecyclerListAdapter adapter = new ProductRecyclerListAdapter(
				getActivity(), mProductList, this);
		mCustomRecyclerView.setAdapter(adapter);
	}

	public void attachGridLayout()
	{
		mCustomRecyclerView.setLayoutManager(gridLayoutManager);
		ProductRecyclerGridAdapter adapter = new ProductRecyclerGridAdapter(
				getActivity(), mProductList, this);
		mCustomRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onProductClicked(Product product)
	{
		Intent detailIntent = new Intent(getActivity(), DetailActivity.class);
		Bundle dataBundle = new Bundle();
		// Uses the same PRODUCTS_DATA key that DetailActivity reads. Product must be Serializable
		// to go in the bundle.
		dataBundle.putSerializable(Constants.PRODUCTS_DATA, product);
		detailIntent.putExtras(dataBundle);
		startActivity(detailIntent);
		// Called right after startActivity so the slide animations apply to this transition.
		getActivity().overridePendingTransition(R.anim.slide_up,
				R.anim.slide_out_up);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_products, menu);
		// The menu offers only the layout not in use: in grid mode the list item is visible, and
		// in list mode the grid item is.
		if (isGridView)
		{
			menu.findItem(R.id.listform).setVisible(true);
			menu.findItem(R.id.gridform).setVisible(false);
		}
		else
		{
			menu.findItem(R.id.listform).setVisible(false);
			menu.findItem(R.id.gridform).setVisible(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		int id = item.getItemId();
		switch (id)
		{
			case R.id.listform:
				isGridView = false;
				// invalidateOptionsMenu makes onCreateOptionsMenu run again, which swaps the
				// visible item to match the new isGridView.
				getActivity().invalidateOptionsMenu();
				toggleProductLayout();
				break;
			case R.id.gridform:
				isGridView = true;
				getActivity().invalidateOptionsMenu();
				toggleProductLayout();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void toggleProductLayout()
	{
		if (isGridView)
		{
			attachGridLayout();
		}
		else
		{
			attachListLayout();
		}
	}

}
