/*
 * Reports whether Google Play services is available on the device. When it is not, the method
 * shows the library's resolution dialog if the user can fix the problem, and logs otherwise.
 */
package bratano.common.util;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesHelper {

    private static final String TAG = "PlayServicesHelper";

    /**
     * Request code given to the error dialog, so a result from its resolution flow returns to the
     * activity under this value.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean checkPlayServices(AppCompatActivity activity) {

        boolean supported = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Any code other than SUCCESS returns false, even when the dialog lets the user recover,
        // so callers must check again after resolution.
        if (resultCode != ConnectionResult.SUCCESS) {
            supported = false;
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
        }
        return supported;
    }

}
