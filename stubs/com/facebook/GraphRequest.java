/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) GraphRequest, written from the app's callers: not the
 * real library. The Graph API is a sign-in service that is not rebuilt here: a "me" request answers, on the main
 * thread, the fields asked for of the fixed test user that the LoginManager stand-in signs in.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** "fields": the comma-separated fields of the user to answer besides its id; of the test user only the e-mail is known. */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken.getUserId());
            String fields = parameters.getString("fields", "");
            for (String field : fields.split(",")) {
                if ("email".equals(field.trim())) {
                    me.put("email", LoginManager.TEST_USER_EMAIL);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
