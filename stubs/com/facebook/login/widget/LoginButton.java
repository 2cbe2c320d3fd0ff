/*
 * Stand-in for the Facebook SDK's login button (see com/facebook/CallbackManager.java): a tap asks
 * the host for the sign-in by starting an activity for result from the fragment given to
 * setFragment; the result comes back through that fragment to the callback manager.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

public class LoginButton extends Button {

    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0xFB;

    private final ArrayList<String> readPermissions = new ArrayList<String>();
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.startActivityForResult(new Intent(ACTION_LOGIN)
                        .putStringArrayListExtra(EXTRA_PERMISSIONS, readPermissions), REQUEST_CODE);
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        readPermissions.clear();
        readPermissions.addAll(Arrays.asList(permissions));
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Callbacks) callbackManager).register(REQUEST_CODE, readPermissions, callback);
    }
}
