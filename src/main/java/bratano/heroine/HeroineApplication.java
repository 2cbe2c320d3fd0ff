/*
 * When the process starts, creates the one shopping cart shared through a static field and
 * initializes the Facebook SDK.
 */
package bratano.heroine;

import android.app.Application;

import com.facebook.FacebookSdk;

import bratano.common.cart.ShoppingCart;

public class HeroineApplication extends Application {

    public static ShoppingCart mShoppingCart;


    @Override
    public void onCreate() {
        super.onCreate();
        mShoppingCart = new ShoppingCart();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
