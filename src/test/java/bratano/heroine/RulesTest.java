/*
 * Tests rules that need no screen: cart totals, the currency, discount and email formatters in
 * Util, and the user details stored by SharedPreferencesManager. It also checks how
 * AddressModelRealmProxy.validateTable treats a Realm table whose columns are built by hand in an
 * in-memory ImplicitTransaction.
 */
package bratano.heroine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import bratano.common.cart.ShoppingCart;
import bratano.common.model.CartItem;
import bratano.common.model.Product;
import bratano.common.model.UserModel;
import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.common.util.Util;

import io.realm.AddressModelRealmProxy;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Only finalPrice is set and the quantity is 1, so the cart amounts in these tests come from
	 * that price string alone.
	 */
	private static CartItem item(String finalPrice) {
		Product product = new Product();
		product.finalPrice = finalPrice;
		return new CartItem(product, 1);
	}

	@Test
	public void cartAmountsFollowItemsAddedAndRemoved() {
		ShoppingCart cart = new ShoppingCart();
		CartItem suit = item("2000");
		cart.addItem(suit);
		cart.addItem(item("1650.5"));
		// 2000 + 1650.5 gives 3650.5, and the total equals the subtotal because no other charge is
		// added.
		assertEquals(3650.5, cart.getSubTotal(), 0);
		assertEquals(3650.5, cart.getTotal(), 0);
		// Items are removed straight from the list the cart returns, and the subtotal follows, so
		// it is computed from that live list.
		cart.getCartItems().remove(suit);
		assertEquals(1650.5, cart.getSubTotal(), 0);
		cart.getCartItems().remove(0);
		assertEquals(0, cart.getTotal(), 0);
		assertTrue(cart.getCartItems().isEmpty());
	}

	@Test
	public void currencyDiscountAndEmailRules() {
		// Whole amounts print with no decimals, while 1199.5 keeps its one decimal place.
		assertEquals("Rs 1200", Util.getCurrencyString(1200));
		assertEquals("Rs 1199.5", Util.getCurrencyString(1199.5));
		// The second argument is the amount off: 500 of 2500 is 20%, and 550 of 2200 is 25%.
		assertEquals("20% OFF", Util.getDiscountString(2500, 500));
		assertEquals("25% OFF", Util.getDiscountString(2200, 550));
		assertTrue(Util.isEmailValid("asha@example.com"));
		assertFalse(Util.isEmailValid("asha@"));
		assertFalse(Util.isEmailValid("asha.example.com"));
	}

	@Test
	public void preferencesKeepUserUntilCleared() {
		SharedPreferencesManager preferences =
				SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
		// Before any user is saved, the full name is an empty string rather than null.
		assertEquals("", preferences.getUserDetails().getFullName());
		UserModel user = new UserModel();
		user.custId = "7";
		user.firstName = "Asha";
		user.lastName = "Menon";
		user.email = "asha@example.com";
		preferences.saveUserDetails(user);
		// A second getInstance call reads back the values saved through the first.
		UserModel saved = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getUserDetails();
		assertEquals("Asha Menon", saved.getFullName());
		assertEquals("asha@example.com", saved.getEmail());
		assertEquals("7", saved.custId);
		// Saving user details also sets the signed-in flag, with no separate call.
		assertTrue(preferences.getBoolean(Constants.USER_AUTHENTICATED));
		// Clearing resets both the flag and the stored user details.
		preferences.clearAllSharedPreferences();
		assertFalse(preferences.getBoolean(Constants.USER_AUTHENTICATED));
		assertEquals("", preferences.getUserDetails().getEmail());
	}

	/**
	 * A table of AddressModel's ten columns, with one of them given another name or type.
	 */
	private static ImplicitTransaction addressTable(String changedColumn, String name, ColumnType type) {
		ImplicitTransaction transaction = new ImplicitTransaction();
		Table table = transaction.getTable("class_AddressModel");
		for (String field : AddressModelRealmProxy.getFieldNames()) {
			// isDefault is the only boolean column, and every other field is a string.
			ColumnType fieldType = field.equals("isDefault") ? ColumnType.BOOLEAN : ColumnType.STRING;
			// Only the named column gets the replacement name or type, so each call differs from a
			// valid table in that one column.
			table.addColumn(field.equals(changedColumn) ? type : fieldType,
					field.equals(changedColumn) ? name : field);
		}
		return transaction;
	}

	@Test
	public void validateTableRefusesMissingOrMistypedColumns() {
		AddressModelRealmProxy.validateTable(addressTable("mCity", "mCity", ColumnType.STRING));
		// After a valid table passes, the index lookup for mCity must give 5.
		assertEquals(Long.valueOf(5), AddressModelRealmProxy.getColumnIndices().get("mCity"));

		assertThrows(RealmMigrationNeededException.class,
				() -> AddressModelRealmProxy.validateTable(new ImplicitTransaction()));
		IllegalStateException missing = assertThrows(IllegalStateException.class,
				() -> AddressModelRealmProxy.validateTable(addressTable("mCity", "mTown", ColumnType.STRING)));
		assertEquals("Missing column 'mCity'", missing.getMessage());
		IllegalStateException mistyped = assertThrows(IllegalStateException.class,
				() -> AddressModelRealmProxy.validateTable(addressTable("isDefault", "isDefault", ColumnType.STRING)));
		// The message names the expected type, boolean, not the string type that was found.
		assertEquals("Invalid type 'boolean' for column 'isDefault'", mistyped.getMessage());
		ImplicitTransaction extra = addressTable("mCity", "mCity", ColumnType.STRING);
		// One extra column, added on top of a table that is otherwise valid, is still refused.
		extra.getTable("class_AddressModel").addColumn(ColumnType.STRING, "mFax");
		assertThrows(IllegalStateException.class, () -> AddressModelRealmProxy.validateTable(extra));
	}
}
