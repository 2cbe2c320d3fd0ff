/*
 * Shows one product's details. onCreateView reads the Product from the fragment arguments, looks
 * up every view, wires the add-to-cart and share buttons, and then calls inflateProductData to
 * fill the views from the product. Add-to-cart asks the host activity to switch to the stitching
 * screen, through the listener captured in onAttach. Share opens a chooser with text that carries
 * the first image URL. Prices and stock arrive as strings and are parsed to doubles. A positive
 * discount switches the layout to a struck-through regular price beside a special price.
 */
package bratano.heroine.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import bratano.common.model.Product;
import bratano.common.util.Constants;
import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.listeners.IChangeScreenListener;

public class ProductDetailFragment extends BaseFragment
{

	private TextView mCode;
	private TextView mFabric;
	private TextView mOccasion;
	private TextView mShipTo;
	private TextView mProductPrice;
	private TextView mProductSpecialPrice;
	private TextView mDiscountText;
	private ImageView mProductImage;
	private TextView mInStock;
	private TextView mProductCode;
	private TextView mProductPrimaryDetails;
	private TextView mProductMoreDetails;
	private TextView mColor;
	/**
	 * Set in onAttach and cleared in onDetach, so the add-to-cart click can reach the host only
	 * while the fragment is attached.
	 */
	private IChangeScreenListener changeScreenListener;
	private ImageView mDiscountIcon;
	private Button mBtnAddToCart;
	private ImageButton mShare;
	/**
	 * Read once in onCreateView. Both inflateProductData and the share button depend on it being
	 * non-null and having at least one image.
	 */
	private Product mProduct;

	public ProductDetailFragment()
	{
		// Required empty public constructor
	}

	/**
	 * Use this rather than the constructor. The product travels in the arguments under
	 * PRODUCTS_DATA, which onCreateView reads back, so it is still there when the fragment is
	 * recreated.
	 */
	public static ProductDetailFragment newInstance(Product product)
	{
		ProductDetailFragment fragment = new ProductDetailFragment();
		Bundle dataBundle = new Bundle();
		dataBundle.putSerializable(Constants.PRODUCTS_DATA, product);
		fragment.setArguments(dataBundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_product_detail,
				container, false);

		// If the fragment was built with the plain constructor, getArguments() returns null and
		// this line throws a NullPointerException.
		mProduct = (Product) getArguments().getSerializable(Constants.PRODUCTS_DATA);

		mProductImage = (ImageView) view.findViewById(R.id.imgProductImage);
		mProductPrimaryDetails = (TextView) view
				.findViewById(R.id.txtProductDetails);

		mBtnAddToCart = (Button) view.findViewById(R.id.btnAddToCart);
		mBtnAddToCart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				changeScreenListener
						.changeViewTo(Constants.STITCHING_FRAGMENT);
			}
		});
		mProductMoreDetails = (TextView) view
				.findViewById(R.id.txtProductDetailsMore);
		mCode = (TextView) view.findViewById(R.id.txtSKUValue);
		mColor = (TextView) view.findViewById(R.id.txtColorValue);
		mFabric = (TextView) view.findViewById(R.id.txtFabricValue);
		mOccasion = (TextView) view.findViewById(R.id.txtOccasionValue);
		mShipTo = (TextView) view.findViewById(R.id.txtShipToValue);
		mInStock = (TextView) view.findViewById(R.id.txtInStock);
		mProductCode = (TextView) view.findViewById(R.id.txtProductCode);
		mDiscountIcon = (ImageView) view.findViewById(R.id.imgDiscountIcon);
		mDiscountText = (TextView) view.findViewById(R.id.txtProductDiscount);
		mProductPrice = (TextView) view.findViewById(R.id.txtProductPrice);
		mProductSpecialPrice = (TextView) view
				.findViewById(R.id.txtProductSpeicalPrice);
		mShare = (ImageButton) view.findViewById(R.id.btnShare);
		mShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Only the first image URL goes into the shared text. get(0) throws
				// IndexOutOfBoundsException if the product has no images.
				String shareBody = "Hi,\nI am browsing this awesome Heroine collections.\n\n\nCheckout the image:\n"
						+ mProduct.getImages().get(0);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Heroine Collections");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		});
		// Runs last because it writes into every view found above.
		inflateProductData();
		return view;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The cast fails if the host activity does not implement IChangeScreenListener. The
			// rethrown exception puts the activity's name in the message.
			changeScreenListener = (IChangeScreenListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		changeScreenListener = null;
	}

	private void inflateProductData()
	{
		// fit() scales the image to the ImageView's size. The launcher icon shows while the image
		// loads and stays if loading fails.
		Picasso.with(getActivity()).load(mProduct.images.get(0)).fit()
				.placeholder(R.mipmap.ic_launcher)
				.error(R.mipmap.ic_launcher).into(mProductImage);
		mProductPrimaryDetails.setText(mProduct.name);
		mProductMoreDetails.setText(mProduct.description);
		mColor.setText(mProduct.color);
		mCode.setText(mProduct.code);
		// The same code fills both the SKU value and the product code label.
		mProductCode.setText(mProduct.code);
		mFabric.setText(mProduct.getFabric());
		mOccasion.setText(mProduct.getOccasion());
		mShipTo.setText(mProduct.getShipTo());
		// regularPrice is a string, so Double.parseDouble throws NumberFormatException on
		// non-numeric text and NullPointerException on null. For example, "1200" becomes 1200.0
		// before formatting.
		mProductPrice.setText(Util.getCurrencyString(Double
				.parseDouble(mProduct.regularPrice)));
		// Only a positive discount shows the special price, which is parsed from finalPrice, along
		// with the discount text and icon. A discount of 0 or below hides all three.
		if (mProduct.discount > 0)
		{
			mDiscountText.setText(Util.getDiscountString(Double
					.parseDouble(mProduct.regularPrice), mProduct.discount));
			mProductSpecialPrice.setText(Util.getCurrencyString(Double
					.parseDouble(mProduct.finalPrice)));
			// OR-ing with the current flags adds the strike-through and keeps whatever paint flags
			// the view already has.
			mProductPrice.setPaintFlags(mProductPrice.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			mDiscountText.setVisibility(View.VISIBLE);
			mDiscountIcon.setVisibility(View.VISIBLE);
			mProductSpecialPrice.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the hidden views' space in the layout.
			mDiscountText.setVisibility(View.INVISIBLE);
			mDiscountIcon.setVisibility(View.INVISIBLE);
			mProductSpecialPrice.setVisibility(View.INVISIBLE);
		}
		// stockCount is parsed as a double. "0" or "-2" gives Out of Stock, while "0.5" or "3"
		// gives In Stock.
		if (Double.parseDouble(mProduct.stockCount) > 0)
		{
			mInStock.setText("In Stock");
		}
		else
		{
			mInStock.setText("Out of Stock");
		}
	}

}
