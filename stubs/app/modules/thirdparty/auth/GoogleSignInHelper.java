/*
 * Stand-in for the app's Google Sign-In helper (over Google Play services' sign-in), written from its caller
 * LoginActivity: not the real library. Google sign-in is a service that is not rebuilt here: signing in opens no
 * Google page but answers the activity at once, through its onActivityResult, with the id token of a fixed test user.
 */
package app.modules.thirdparty.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class GoogleSignInHelper {
    /** The id token of the fixed test user every sign-in signs in. */
    public static final String TEST_ID_TOKEN = "test-google-id-token";
    private static final String EXTRA_ID_TOKEN = "id_token";

    /** Signs in the test user: the activity gets the result under requestCode on the main thread. */
    public static void signIn(Activity activity, String serverClientId, int requestCode) {
        Intent data = new Intent().putExtra(EXTRA_ID_TOKEN, TEST_ID_TOKEN);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Hands the id token of a sign-in result to the callback; other results are not this helper's. */
    public static void handleResult(int requestCode, Intent data, int signInRequestCode, TokenCallback callback) {
        if (requestCode != signInRequestCode || data == null) {
            return;
        }
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken != null) {
            callback.onToken(idToken);
        }
    }

    public interface TokenCallback {
        void onToken(String idToken);
    }
}
