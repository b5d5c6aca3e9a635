/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-login) LoginResult, written from the app's callers: not the
 * real library. What a successful sign-in hands to the callback.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
