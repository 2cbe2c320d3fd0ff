/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here. The login button
 * asks the host for the sign-in with an activity for result; the host's answer, handed to
 * onActivityResult, goes to the callback registered for that request: RESULT_OK succeeds with the
 * button's read permissions, RESULT_CANCELED cancels. Nothing here signs anyone in by itself.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Callbacks();
        }
    }

    /**
     * The callbacks and read permissions registered under each request code.
     */
    class Callbacks implements CallbackManager {

        private final Map<Integer, FacebookCallback<LoginResult>> callbacks =
                new HashMap<Integer, FacebookCallback<LoginResult>>();
        private final Map<Integer, Collection<String>> permissions =
                new HashMap<Integer, Collection<String>>();

        public void register(int requestCode, Collection<String> readPermissions,
                FacebookCallback<LoginResult> callback) {
            callbacks.put(requestCode, callback);
            permissions.put(requestCode, readPermissions);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new LoginResult(new HashSet<String>(permissions.get(requestCode))));
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
