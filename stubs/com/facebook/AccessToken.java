/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) AccessToken, written from the app's callers: not the real
 * library. The token a sign-in hands out, for the user it was given to.
 */
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
