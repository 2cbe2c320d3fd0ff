package bratano.heroine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;

import bratano.common.apirequest.ApiClient;
import bratano.common.apirequest.INetworkListener;
import bratano.common.model.Product;
import bratano.common.model.UserModel;
import bratano.common.model.apierror.APIError;
import bratano.common.util.SharedPreferencesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import storefront.StorefrontServer;

/**
 * Starts the storefront stand-in once, on a free localhost port, and points ApiClient at it
 * (unless -Dheroine.api.url already points it at a running one); idles the main looper until a
 * screen has what a test waits for; finds, fills and picks views as a user would.
 */
public class TestSupport {

	private static StorefrontServer server;

	public static synchronized void startServer() throws Exception {
		if (server == null && System.getProperty(ApiClient.BASE_URL_PROPERTY) == null) {
			server = new StorefrontServer(0);
			server.start();
			System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getUrl());
		}
	}

	/**
	 * Retrofit posts its answers to the main looper, and Picasso's retries wait on Robolectric's
	 * clock: both move on while this waits.
	 */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == 200) {
				throw new AssertionError("timed out");
			}
			idle(100);
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The products the stand-in serves, as the app's product list receives them.
	 */
	public static List<Product> products() throws Exception {
		startServer();
		final List<Product> products = new ArrayList<>();
		ApiClient.getProductList(new INetworkListener<List<Product>>() {
			@Override
			public void onSuccess(List<Product> object) {
				products.addAll(object);
			}

			@Override
			public void onError(Exception e, APIError error) {
				throw new AssertionError(e);
			}
		});
		idleUntil(() -> !products.isEmpty());
		return products;
	}

	/**
	 * Whether the activity has started the other one since last asked.
	 */
	public static boolean started(Activity activity, Class<?> other) {
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(other.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves the stand-in's seeded customer as the signed-in user, as a sign-in would.
	 */
	public static void saveUser(Context context) {
		UserModel user = new UserModel();
		user.firstName = "Asha";
		user.lastName = "Menon";
		user.email = "asha@example.com";
		SharedPreferencesManager.getInstance(context).saveUserDetails(user);
	}

	/**
	 * The activity's fragment of that type, or one nested in its fragments.
	 */
	public static <T> T fragment(FragmentActivity activity, Class<T> type) {
		T found = fragment(activity.getSupportFragmentManager().getFragments(), type);
		if (found == null) {
			throw new AssertionError("no " + type.getSimpleName());
		}
		return found;
	}

	private static <T> T fragment(List<Fragment> fragments, Class<T> type) {
		for (Fragment fragment : fragments) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
			T nested = fragment.isAdded() ? fragment(fragment.getChildFragmentManager().getFragments(), type) : null;
			if (nested != null) {
				return nested;
			}
		}
		return null;
	}

	/**
	 * The first text view under root that shows the text, or null.
	 */
	public static TextView findText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The row at that position, scrolled into view.
	 */
	public static View row(RecyclerView list, int position) {
		list.scrollToPosition(position);
		idle(100);
		return list.getLayoutManager().findViewByPosition(position);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/**
	 * Taps the picker, picks the item in its dialog and presses OK.
	 */
	public static void pick(View root, int pickerId, int index) {
		((FloatingLabelItemPicker<?>) root.findViewById(pickerId)).performClick();
		idle(0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(index);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	/**
	 * Fills every field but the fax, picks India and Kerala, and saves.
	 */
	public static void saveAddress(Activity activity) {
		View form = activity.findViewById(R.id.container);
		type(form, R.id.edtFName, "Asha");
		type(form, R.id.edtLName, "Menon");
		type(form, R.id.edtCompany, "Menon Traders");
		type(form, R.id.edtTelephone, "4840000001");
		type(form, R.id.edtStreetAddress, "12 MG Road");
		type(form, R.id.edtCity, "Kochi");
		type(form, R.id.edtZipCode, "682001");
		pick(form, R.id.pickerCountry, 0);
		pick(form, R.id.pickerState, 5);
		form.findViewById(R.id.btnNext).performClick();
	}
}
