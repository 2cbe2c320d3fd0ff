/*
 * Walks the shopping flow against the local storefront server. It covers the product grid and
 * list, product details and sharing, the stitching choices that add to the cart, the cart and its
 * address check, saving a new address, and the order summary. Before each test, the product list
 * is fetched once through ApiClient and a signed-in user is saved, so screens can be built
 * straight from intents holding those products. Cart state lives in
 * HeroineApplication.mShoppingCart, and started-activity checks use TestSupport.started, which
 * drains the intents it inspects.
 */
package bratano.heroine;

import static bratano.heroine.TestSupport.findText;
import static bratano.heroine.TestSupport.fragment;
import static bratano.heroine.TestSupport.idle;
import static bratano.heroine.TestSupport.idleUntil;
import static bratano.heroine.TestSupport.pick;
import static bratano.heroine.TestSupport.row;
import static bratano.heroine.TestSupport.saveAddress;
import static bratano.heroine.TestSupport.started;
import static bratano.heroine.TestSupport.text;
import static bratano.heroine.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.sun.net.httpserver.HttpServer;

import bratano.common.apirequest.ApiClient;
import bratano.common.model.AddressModel;
import bratano.common.model.CartItem;
import bratano.common.model.Product;
import bratano.common.util.Constants;
import bratano.common.util.Util;
import bratano.heroine.ui.activity.CartActivity;
import bratano.heroine.ui.activity.DashBoardActivity;
import bratano.heroine.ui.activity.DetailActivity;
import bratano.heroine.ui.activity.OrderActivtiy;
import bratano.heroine.ui.activity.SettingsActivity;
import bratano.heroine.ui.adapters.ProductRecyclerListAdapter;
import bratano.heroine.ui.fragments.ProductDetailFragment;
import bratano.heroine.ui.fragments.ProductsFragment;
import bratano.heroine.ui.fragments.StitchingFragment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Every text field of the custom measurement form, including the optional-looking instructions
	 * field, which one test later clears on purpose.
	 */
	private static final int[] CUSTOM_FIELDS = {R.id.edtMeasurementName, R.id.edtEmail,
			R.id.edtKameezLength, R.id.edtShoulder, R.id.edtSleeveLength, R.id.edtAroundArmHole,
			R.id.edtAroundArm, R.id.edtAroundBust, R.id.edtAroundAboveWaist, R.id.edtAroundWaist,
			R.id.edtAroundHips, R.id.edtFrontNeckDepth, R.id.edtBackNeckDepth, R.id.edtSalwarLength,
			R.id.edtAroundAnkle, R.id.edtAroundCalf, R.id.edtAroundKnee, R.id.edtAroundThigh,
			R.id.edtInstructionIfAny};

	/**
	 * Product 0 has a discount and is in stock, and product 3 has neither, as the assertions below
	 * show.
	 */
	private List<Product> products;

	@Before
	public void signedInWithProducts() throws Exception {
		products = TestSupport.products();
		// Saving user details also marks the user as signed in, so the dashboard and cart screens
		// open for that user.
		TestSupport.saveUser(RuntimeEnvironment.getApplication());
	}

	private RecyclerView loadedProductList(DashBoardActivity activity) throws Exception {
		RecyclerView list = fragment(activity, ProductsFragment.class).getView().findViewById(R.id.recyclerView);
		// The list fills in asynchronously from the server, so the test waits until the adapter
		// holds all five products it serves.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
		return list;
	}

	private DetailActivity detail(Product product) {
		Intent intent = new Intent().putExtra(Constants.PRODUCTS_DATA, product);
		// The detail screen is built straight from a product extra, without passing through the
		// dashboard.
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	private View stitching(DetailActivity activity) {
		fragment(activity, ProductDetailFragment.class).getView().findViewById(R.id.btnAddToCart).performClick();
		// The stitching fragment replaces the detail fragment only after the looper runs, so the
		// test idles before looking it up.
		idle(500);
		return fragment(activity, StitchingFragment.class).getView();
	}

	private SettingsActivity newAddressScreen() {
		Intent intent = new Intent().putExtra(Constants.FRAGMENT_INDEX, Constants.NEW_ADDRESS_FRAGMENT);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@Test
	public void dashboardLoadsProductGridAndMenuSwitchesToList() throws Exception {
		// The products load into a grid by default.
		DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		RecyclerView list = loadedProductList(activity);
		assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
		assertEquals(View.VISIBLE, list.getVisibility());

		// The list menu item swaps in a linear layout manager and the list adapter on the same
		// RecyclerView instance.
		shadowOf(activity).clickMenuItem(R.id.listform);
		assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
		assertTrue(list.getAdapter() instanceof ProductRecyclerListAdapter);
		View first = row(list, 0);
		assertEquals("Anarkali Suit", text(first, R.id.txtProductName));
		assertEquals("Rs 2500", text(first, R.id.txtProductPrice));
		// The 2500 list price becomes 2000 after the discount, and 500 off 2500 gives "20% OFF".
		assertEquals("Rs 2000", text(first, R.id.txtProductSpeicalPrice));
		assertEquals("20% OFF", text(first, R.id.txtProductDiscount));
	}

	/**
	 * Whether a row that first showed the discounted first product, then taken again for the
	 * undiscounted fourth, still crosses out its price.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static boolean recycledRowStrikesPrice(RecyclerView list) {
		RecyclerView.Adapter adapter = list.getAdapter();
		// A single holder is created and bound to two positions in turn, as the RecyclerView does
		// when it reuses a row.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
		adapter.bindViewHolder(holder, 0);
		// The fourth product has no discount, so the strike-through set while showing the first
		// product must be cleared when the row is bound again.
		adapter.bindViewHolder(holder, 3);
		TextView price = holder.itemView.findViewById(R.id.txtProductPrice);
		return (price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
	}

	@Test
	public void recycledRowOfUndiscountedProductShowsPlainPrice() throws Exception {
		DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		RecyclerView list = loadedProductList(activity);
		// The same check runs for the grid adapter and, after the menu switch, for the list
		// adapter.
		assertFalse(recycledRowStrikesPrice(list));
		shadowOf(activity).clickMenuItem(R.id.listform);
		assertFalse(recycledRowStrikesPrice(list));
	}

	@Test
	public void errorPageFromServerShowsGeneralMessage() throws Exception {
		// Port 0 gives a free loopback port, and the handler answers every path with an HTML page
		// and status 503.
		HttpServer errorPage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		errorPage.createContext("/", exchange -> {
			byte[] page = "<html><body>Service Unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(503, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		errorPage.start();
		String storefront = System.getProperty(ApiClient.BASE_URL_PROPERTY);
		// ApiClient keeps its built adapter in a static field, so the field is cleared to make the
		// next request pick up the new base URL.
		Field restAdapter = ApiClient.class.getDeclaredField("mRestAdapter");
		restAdapter.setAccessible(true);
		try {
			restAdapter.set(null, null);
			System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + errorPage.getAddress().getPort());
			DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
			// The dashboard must show its general error text rather than the HTML body of the
			// page.
			idleUntil(() -> findText(activity.getWindow().getDecorView(), "Something went wrong") != null);
		} finally {
			// The field is cleared again and the old URL restored, so later tests rebuild the
			// adapter against the storefront server.
			restAdapter.set(null, null);
			System.setProperty(ApiClient.BASE_URL_PROPERTY, storefront);
			errorPage.stop(0);
		}
	}

	@Test
	public void tappingProductShowsDetailsAndShareSendsIt() throws Exception {
		DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		row(loadedProductList(activity), 0).performClick();
		// Tapping the first row starts the detail screen, and its intent carries the product, so
		// it is used to build that screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		View view = fragment(detail, ProductDetailFragment.class).getView();
		assertEquals("Rs 2500", text(view, R.id.txtProductPrice));
		assertEquals("Rs 2000", text(view, R.id.txtProductSpeicalPrice));
		assertEquals("20% OFF", text(view, R.id.txtProductDiscount));
		assertEquals("In Stock", text(view, R.id.txtInStock));
		assertEquals("Georgette", text(view, R.id.txtFabricValue));
		assertEquals("Wedding", text(view, R.id.txtOccasionValue));
		assertEquals("India", text(view, R.id.txtShipToValue));

		view.findViewById(R.id.btnShare).performClick();
		// The started intent wraps the share intent under EXTRA_INTENT, as a chooser does, so the
		// share text is read from the inner intent.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text ends with the product's image path.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/images/HS1001.jpg"));
	}

	@Test
	public void productWithoutDiscountOrStockShowsNeither() {
		View view = fragment(detail(products.get(3)), ProductDetailFragment.class).getView();
		assertEquals("Out of Stock", text(view, R.id.txtInStock));
		// The discount and special price are made INVISIBLE rather than GONE, so they keep their
		// space in the layout.
		assertEquals(View.INVISIBLE, view.findViewById(R.id.txtProductDiscount).getVisibility());
		assertEquals(View.INVISIBLE, view.findViewById(R.id.txtProductSpeicalPrice).getVisibility());
	}

	@Test
	public void semiStitchedNextAddsToCartAndOffersViewCart() {
		DetailActivity activity = detail(products.get(0));
		// Pressing Next with the stitching option left as it opens adds the product to the cart
		// with no further input.
		stitching(activity).findViewById(R.id.btnNext).performClick();
		assertEquals(1, HeroineApplication.mShoppingCart.getCartItems().size());
		// The confirmation dialog offers a View Cart button, which opens the cart and finishes the
		// detail screen.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View Cart").performClick();
		assertTrue(started(activity, CartActivity.class));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void measurementFormsRefuseUntilCompleteThenAddToCart() {
		DetailActivity activity = detail(products.get(0));
		View view = stitching(activity);
		((RadioGroup) view.findViewById(R.id.radiogroup)).check(R.id.rBtnStandardMeasurement);
		idle(500);
		view.findViewById(R.id.btnNext).performClick();
		assertEquals("Please fill in all the required details!!!", ShadowToast.getTextOfLatestToast());
		FloatingLabelItemPicker<?> kameezLength = view.findViewById(R.id.pickerKameezLength);
		// The kameez length list starts at "36 inches", and the test picks item 2 in each of the
		// three pickers.
		assertEquals("36 inches", kameezLength.getAvailableItems().get(0));
		pick(view, R.id.pickerKameexSize, 2);
		pick(view, R.id.pickerKameezLength, 2);
		pick(view, R.id.pickerBottomLength, 2);
		view.findViewById(R.id.btnNext).performClick();
		assertEquals(1, HeroineApplication.mShoppingCart.getCartItems().size());

		((RadioGroup) view.findViewById(R.id.radiogroup)).check(R.id.rBtnCustomMeasurement);
		idle(500);
		pick(view, R.id.pickerMeasurementUnit, 0);
		pick(view, R.id.pickerFrontNectStyle, 1);
		pick(view, R.id.pickerBackNeckStyle, 1);
		pick(view, R.id.pickerSleeveStyle, 1);
		pick(view, R.id.pickerSalwarStyle, 1);
		for (int field : CUSTOM_FIELDS) {
			type(view, field, "34");
		}
		// The instructions field is emptied after the loop fills it, and Next is then refused, so
		// that field is required too.
		type(view, R.id.edtInstructionIfAny, "");
		view.findViewById(R.id.btnNext).performClick();
		assertEquals("Please fill in all the required details!!!", ShadowToast.getTextOfLatestToast());
		type(view, R.id.edtInstructionIfAny, "Lined kameez");
		view.findViewById(R.id.btnNext).performClick();
		assertEquals(2, HeroineApplication.mShoppingCart.getCartItems().size());
		// Choosing Continue instead of View Cart finishes the detail screen without opening the
		// cart.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue").performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cartShowsItemsAndNextAsksForAddressBeforeOrder() {
		// The item is placed in the cart before the dashboard starts, so the cart screen opens
		// with it.
		HeroineApplication.mShoppingCart.addItem(new CartItem(products.get(0), 1));
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		shadowOf(dashboard).clickMenuItem(R.id.cart);
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
		RecyclerView list = cart.findViewById(R.id.recyclerView);
		// Row 0 is the header with the user's name, row 1 is the item, and row 2 is the footer.
		assertEquals("Order from: Asha Menon", text(row(list, 0), R.id.txtCartHeader));
		assertEquals("Anarkali Suit", text(row(list, 1), R.id.txtProductName));
		// The subtotal and total both equal product 0's final price of 2000.
		assertEquals("Rs 2000", text(row(list, 2), R.id.txtCartFooterSubTotalVal));
		assertEquals("Rs 2000", text(row(list, 2), R.id.txtCartFooterTotalVal));

		cart.findViewById(R.id.btnNext).performClick();
		// With no saved address, Next shows a toast and starts the new-address screen for a
		// result.
		assertEquals("Please add a shipping address!!!", ShadowToast.getTextOfLatestToast());
		Intent newAddress = shadowOf(cart).getNextStartedActivityForResult().intent;
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, newAddress).setup().get();
		saveAddress(settings);
		assertTrue(settings.isFinishing());
		// The settings screen's result code is passed back to the cart, and that result makes the
		// cart go on to the order screen.
		shadowOf(cart).receiveResult(newAddress, shadowOf(settings).getResultCode(), null);
		assertTrue(started(cart, OrderActivtiy.class));

		// Once an address is saved, Next goes straight to the order screen; the first start was
		// already drained, so this checks a new one.
		cart.findViewById(R.id.btnNext).performClick();
		assertTrue(started(cart, OrderActivtiy.class));
	}

	@Test
	public void newAddressNeedsAllButFaxAndIsSaved() {
		SettingsActivity activity = newAddressScreen();
		// An empty form is refused with a toast, and nothing is written to the address list.
		activity.findViewById(R.id.btnNext).performClick();
		assertEquals("Please fill in all the details...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Util.getAddressList(activity).size());

		saveAddress(activity);
		// A save sets RESULT_OK, which the cart screen relies on to continue.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		List<AddressModel> saved = Util.getAddressList(activity);
		assertEquals(1, saved.size());
		// Picks 0 and 5 in saveAddress give India and Kerala, and a new address is not made the
		// default.
		assertEquals("Menon Traders", saved.get(0).getmCompany());
		assertEquals("India", saved.get(0).getmCountry());
		assertEquals("Kerala", saved.get(0).getmState());
		assertFalse(saved.get(0).isDefault());
	}

	@Test
	public void orderSummaryShowsUserAddressItemsAndTotals() {
		// The address must exist before the order screen builds its rows.
		saveAddress(newAddressScreen());
		HeroineApplication.mShoppingCart.addItem(new CartItem(products.get(0), 1));
		HeroineApplication.mShoppingCart.addItem(new CartItem(products.get(2), 1));
		OrderActivtiy activity = Robolectric.buildActivity(OrderActivtiy.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.recyclerView);
		assertEquals("Order By: Asha Menon", text(row(list, 0), R.id.txtCartHeader));
		// The address row joins street, city, and state with ",\n", with zip after " - " and then
		// the country.
		assertEquals("12 MG Road,\nKochi,\nKerala - 682001,\nIndia", text(row(list, 1), R.id.txtAddress));
		// Row 2 holds the first product, so the second product added is in row 3.
		assertEquals("Silk Churidar Set", text(row(list, 3), R.id.txtProductName));
		// The total is the sum of the two items' final prices, with the first one at 2000.
		assertEquals("Rs 4720", text(row(list, 4), R.id.txtCartFooterTotalVal));
	}
}
