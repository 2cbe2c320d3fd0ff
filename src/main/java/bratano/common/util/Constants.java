/*
 * Holds shared constants: screen codes, intent extra and preference keys, and a preference file
 * name. DashBoardActivity.changeViewTo switches on the 8000–8007 codes, where 8007 logs out
 * instead of showing a screen. Intents carry a screen code under the FRAGMENT_INDEX key:
 * LaunchActivtiy acts on LOGIN_FRAGMENT, and SettingsActivity acts on ADDRESS_FRAGMENT or
 * NEW_ADDRESS_FRAGMENT.
 */
package bratano.common.util;

public class Constants {

    public static final String BLANK = "";
    /**
     * toggleNotificationDrawer opens no drawer when it is passed this value.
     */
    public static final int TOGGLE_DRAWER_NEGATIVE_INDEX = -1;
    public static final int FRAGMENT_HOME_CONST = 8000;
    public static final int FRAGMENT_MY_PROFILE_CONST = 8001;
    public static final int FRAGMENT_MY_ORDERS_CONST = 8002;
    public static final int FRAGMENT_FAQ_CONST = 8003;
    public static final int FRAGMENT_ABOUT_HEROINE_CONST = 8004;
    public static final int FRAGMENT_CONTACT_SUPPORT_CONST = 8005;
    public static final int FRAGMENT_TNC_CONST = 8006;
    public static final int LOGOUT_CONST = 8007;
    public static final int LOGIN_FRAGMENT = 8100;
    public static final int PRODUCT_DETAIL_FRAGMENT = 8101;
    public static final int STITCHING_FRAGMENT = 8102;
    public static final int ADDRESS_FRAGMENT = 8200;
    public static final int NEW_ADDRESS_FRAGMENT = 8201;

    public static final int DEFAULT_VALUE = 0;

    public static final String CUSTID = "custID";
    public static final String USEREMAIL = "useremail";
    public static final String CDPOOL_PREFS = "heroine_prefs";
    public static final String NAME = "name";


    /*
  Holds Common strings used for persistence
 */
    public static final String FIRST_LAUNCH = "first_launch";
    public static final String USER_AUTHENTICATED = "user_authenticated";
    public static final String FRAGMENT_INDEX = "fragment_index";
    public static final String PRODUCTS_DATA = "data";
}
