package com.lanvozo.module_common.api;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request objects into JSON bodies for the Retrofit interfaces.
 */
public class JsonUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The object as JSON, sent as application/json.
     */
    public static RequestBody toJson(Object object) {
        return RequestBody.create(new Gson().toJson(object), JSON);
    }
}
