package bratano.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import bratano.common.model.UserModel;

/**
 * The app's stored flags and signed-in user, in the preferences file Constants.CDPOOL_PREFS.
 */
public class SharedPreferencesManager {

    private final SharedPreferences mPreferences;

    private SharedPreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(Constants.CDPOOL_PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesManager getInstance(Context context) {
        return new SharedPreferencesManager(context);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Saves the user and marks them signed in, so the splash opens the dashboard next time.
     */
    public void saveUserDetails(UserModel userModel) {
        mPreferences.edit()
                .putString(Constants.CUSTID, userModel.custId)
                .putString(Constants.USEREMAIL, userModel.getEmail())
                .putString(Constants.NAME, userModel.getFullName())
                .putBoolean(Constants.USER_AUTHENTICATED, true)
                .apply();
    }

    /**
     * Never null: what was not saved (as after a Facebook login) reads back blank.
     */
    public UserModel getUserDetails() {
        UserModel userModel = new UserModel();
        userModel.custId = mPreferences.getString(Constants.CUSTID, Constants.BLANK);
        userModel.email = mPreferences.getString(Constants.USEREMAIL, Constants.BLANK);
        userModel.firstName = mPreferences.getString(Constants.NAME, Constants.BLANK);
        return userModel;
    }

    public void clearAllSharedPreferences() {
        mPreferences.edit().clear().apply();
    }
}
