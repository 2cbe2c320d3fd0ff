/*
 * Lets the user pick a stitching option for one product and then add it to the cart. Each radio
 * choice replaces the child fragment in subFragmentContainer, tagged with its class's simple name.
 * Next looks up the current child by that tag to check its input. If the input is complete, one
 * unit of the product goes into the application-wide cart and a dialog offers the cart or further
 * shopping. Both dialog choices finish the host activity.
 */
package bratano.heroine.ui.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bratano.common.model.CartItem;
import bratano.common.model.Product;
import bratano.common.util.Constants;
import bratano.heroine.HeroineApplication;
import bratano.heroine.R;
import bratano.heroine.ui.activity.CartActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class StitchingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


	private RadioGroup mRadioGroup;
	private TextView mStitchingType;
	private Product mProduct;
	private MaterialDialog mMaterialDialog;

	public StitchingFragment() {

	}

	/**
	 * The product travels as a Serializable argument, so it is restored along with the fragment's
	 * arguments.
	 */
	public static StitchingFragment newInstance(Product product) {
		StitchingFragment fragment = new StitchingFragment();
		Bundle dataBundle = new Bundle();
		dataBundle.putSerializable(Constants.PRODUCTS_DATA, product);
		fragment.setArguments(dataBundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View chooseStitchingView = inflater.inflate(
				R.layout.fragment_stitching, container, false);

		mRadioGroup = (RadioGroup) chooseStitchingView
				.findViewById(R.id.radiogroup);
		// The listener and mStitchingType must both be set before the check call below.
		// onCheckedChanged uses both, and the check call triggers it.
		mRadioGroup.setOnCheckedChangeListener(this);

		mStitchingType = (TextView) chooseStitchingView
				.findViewById(R.id.txtStitchingType);

		// Checking the default button fires onCheckedChanged, which loads the semi-stitched child
		// fragment when the view is created.
		mRadioGroup.check(R.id.rBtnSemiStitched);

		chooseStitchingView.findViewById(R.id.btnNext).setOnClickListener(this);
		// The product comes from the PRODUCTS_DATA argument written by newInstance.
		mProduct = (Product) getArguments().getSerializable(Constants.PRODUCTS_DATA);
		return chooseStitchingView;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each case swaps in a new child fragment tagged with its simple class name, which is the
		// tag onClick searches for, and updates the heading text.
		switch (checkedId) {

		case R.id.rBtnSemiStitched:

			switchFragment(SemiStitchedSubFragment.newInstance(),
					SemiStitchedSubFragment.class.getSimpleName());
			mStitchingType.setText("Semi Stitched");

			break;
		case R.id.rBtnCustomMeasurement:
			switchFragment(CustomMeasurementSubFragment.newInstance(),
					CustomMeasurementSubFragment.class.getSimpleName());
			mStitchingType.setText("Custom Measurement");

			break;
		case R.id.rBtnStandardMeasurement:
			switchFragment(StandardMeasurementSubFragment.newInstance(),
					StandardMeasurementSubFragment.class.getSimpleName());
			mStitchingType.setText("Standard Measurement");

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnNext) {

			boolean isDataPresent = false;

			// Semi-stitched needs no input. The two measurement options delegate the check to the
			// child fragment currently shown.
			switch (mRadioGroup.getCheckedRadioButtonId()) {
			case R.id.rBtnSemiStitched:
				isDataPresent = true;
				break;
			case R.id.rBtnCustomMeasurement:
				CustomMeasurementSubFragment fragCustomMeasurement = (CustomMeasurementSubFragment) getChildFragmentManager()
						.findFragmentByTag(
								CustomMeasurementSubFragment.class
										.getSimpleName());
				isDataPresent = fragCustomMeasurement.isAllDataPresent();

				break;

			case R.id.rBtnStandardMeasurement:
				StandardMeasurementSubFragment fragStdMeasurement = (StandardMeasurementSubFragment) getChildFragmentManager()
						.findFragmentByTag(
								StandardMeasurementSubFragment.class
										.getSimpleName());
				isDataPresent = fragStdMeasurement.isAllDataPresent();
				break;

			default:
				break;
			}

			// isDataPresent starts false, so an unmatched radio id is treated as missing data.
			if (isDataPresent) {
				addToCartAndProceed();
			} else {
				Toast.makeText(getActivity(),
						"Please fill in all the required details!!!",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	private void addToCartAndProceed(){

		// Adds the product with quantity 1 to the cart held in a static field of
		// HeroineApplication.
		HeroineApplication.mShoppingCart.addItem(new CartItem(mProduct,1));
		showConfirmationDialog();
	}
	private void switchFragment(BaseFragment fragment, String tag) {
		// replace() removes whatever child is in the container, so only one option fragment is
		// attached at a time.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();

		// Animations only apply to operations added after they are set
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Enter and exit animate. The two zero pop animations mean no animation when the back
			// stack is popped.
			ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_from_left,
					0, 0);
		}

		ft.replace(R.id.subFragmentContainer, fragment, tag);

		ft.commit();
	}

	private void showConfirmationDialog() {
		// The message joins name and code with a dash. For example, a product named Kurta with
		// code K12 gives "Kurta-K12 was added to your shopping cart."
		mMaterialDialog = new MaterialDialog(getActivity())
				.setMessage(mProduct.name + "-" + mProduct.code + " was added to your shopping cart.")
				.setPositiveButton("View Cart\n&\n Checkout",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dismisses the dialog, opens the cart, and finishes this activity
								// so Back from the cart does not return to the stitching screen.
								mMaterialDialog.dismiss();
								startActivity(new Intent(getActivity().getApplicationContext(),
										CartActivity.class));
								getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_out_up);
								getActivity().finish();
							}
						})
				.setNegativeButton("Continue\nShopping", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMaterialDialog.dismiss();
						// Continuing to shop dismisses the dialog and closes the stitching screen.
						getActivity().finish();
					}
				});
		// Touching outside the dialog does not dismiss it, so the user acts through its two
		// buttons.
		mMaterialDialog.setCanceledOnTouchOutside(false);
		mMaterialDialog.show();
	}

}
