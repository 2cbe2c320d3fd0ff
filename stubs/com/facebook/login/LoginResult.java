/*
 * Stand-in for the Facebook SDK (see com/facebook/CallbackManager.java): a finished sign-in and the
 * permissions it was granted.
 */
package com.facebook.login;

import java.util.Set;

public class LoginResult {

    private final Set<String> recentlyGrantedPermissions;

    public LoginResult(Set<String> recentlyGrantedPermissions) {
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGrantedPermissions;
    }
}
