/*
 * Stand-in for the Facebook SDK's app-event logging, a sign-in service's part that is not rebuilt
 * here: it logs nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
