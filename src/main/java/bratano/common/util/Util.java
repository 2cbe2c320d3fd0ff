package bratano.common.util;

import android.content.Context;
import android.util.Patterns;

import bratano.common.model.AddressModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Util {

    /**
     * Amounts in rupees, as the cart rows write them: "Rs 1200", "Rs 1199.5".
     */
    public static String getCurrencyString(double amount) {
        return "Rs " + new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                .format(amount);
    }

    /**
     * The share of the regular price that the discount amount takes off, e.g. "20% OFF".
     */
    public static String getDiscountString(double regularPrice, double discount) {
        return Math.round(discount * 100 / regularPrice) + "% OFF";
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Every saved address, in the order they were added.
     */
    public static RealmResults<AddressModel> getAddressList(Context context) {
        return Realm.getInstance(context).allObjects(AddressModel.class);
    }
}
