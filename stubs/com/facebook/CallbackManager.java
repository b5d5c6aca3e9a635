/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) CallbackManager, written from the app's callers: not the
 * real library. No Facebook activity is ever started here, so no result is ever handled.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Hands an activity result to the callbacks registered for it; true when one took it. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
