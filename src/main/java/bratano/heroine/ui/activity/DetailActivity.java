/*
 * Reads the Product passed as a Serializable extra under Constants.PRODUCTS_DATA, titles the
 * toolbar with its name and shows its detail fragment with no back-stack entry. When a fragment
 * asks for the stitching screen through changeViewTo, that screen slides in from the right and is
 * added to the back stack, so Back returns to the details.
 */
package bratano.heroine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import bratano.common.model.Product;
import bratano.common.util.Constants;
import bratano.heroine.R;
import bratano.heroine.listeners.IChangeScreenListener;
import bratano.heroine.ui.fragments.ProductDetailFragment;
import bratano.heroine.ui.fragments.StitchingFragment;

/**
 * Shows the details of the product in its extras, then the stitching screen for it.
 */
public class DetailActivity extends BaseActivity implements IChangeScreenListener {

	private Product mProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);

		// The launching intent must carry the product, since its name is read on the very next
		// line.
		mProduct = (Product) getIntent().getSerializableExtra(Constants.PRODUCTS_DATA);
		getSupportActionBar().setTitle(mProduct.name);
		showFragment(ProductDetailFragment.newInstance(mProduct), false);
	}

	@Override
	public void changeViewTo(int screenIndex) {
		// Any other screen index is ignored here.
		if (screenIndex == Constants.STITCHING_FRAGMENT) {
			showFragment(StitchingFragment.newInstance(mProduct), R.anim.in_from_right,
					R.anim.out_from_left, 0, 0, true);
		}
	}
}
