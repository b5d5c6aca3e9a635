/*
 * Checks the shared RetrofitClient against two local MockWebServer hosts, one acting as the main
 * API host and one as the SSO host. Before each test both servers start and updateBaseUrl points
 * the client at them, so one of the two records every request. The small Api interface offers one
 * ordinary call and one call marked with the base_url header.
 */
package com.lanvozo.module_common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.AesCipher;
import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    interface Api {
        @GET("goods/list")
        Call<ResponseBody> list();

        @Headers("base_url: sso")
        @POST("auth/oauth/token")
        Call<ResponseBody> token();
    }

    private final MockWebServer api = new MockWebServer();
    private final MockWebServer sso = new MockWebServer();

    @Before
    public void start() throws Exception {
        api.start();
        sso.start();
        // The first URL is the main host and the second the SSO host. The routing test relies on
        // this order when it expects the main server to receive nothing.
        RetrofitClient.getInstance().updateBaseUrl(api.url("/").toString(), sso.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        api.shutdown();
        sso.shutdown();
    }

    private Api client() {
        // Built from the client after updateBaseUrl has run, so the calls reach the local servers.
        return RetrofitClient.getInstance().createRetrofit().create(Api.class);
    }

    @Test
    public void signedInRequestsCarryTheStoredTokenAndTheCommonHeaders() throws Exception {
        // The token is stored encrypted with AesCipher, and the header must carry it decrypted and
        // joined to the token type with a space: "bearer" and "abc" give "bearer abc".
        MMKV.defaultMMKV().encode("access_token", AesCipher.encrypt("abc"));
        MMKV.defaultMMKV().encode("token_type", "bearer");
        api.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":1}"));

        client().list().execute();

        RecordedRequest request = api.takeRequest();
        assertEquals("bearer abc", request.getHeader("Authorization"));
        assertEquals("android", request.getHeader("clientType"));
        assertEquals("ghana", request.getHeader("site"));
        assertEquals(BaseApplication.getTermId(), request.getHeader("termId"));
    }

    @Test
    public void ssoRequestsGoToTheSsoHostWithClientCredentials() throws Exception {
        sso.enqueue(new MockResponse().setBody("{\"code\":0}"));

        // The base_url: sso header on token() has to send the call to the SSO server, be stripped
        // before sending, and bring Basic client authorization. The main server must record no
        // request.
        client().token().execute();

        RecordedRequest request = sso.takeRequest();
        assertEquals("/auth/oauth/token", request.getPath());
        assertEquals("Basic CLIENT_CREDENTIALS_PLACEHOLDER", request.getHeader("Authorization"));
        assertNull(request.getHeader("base_url"));
        assertEquals(0, api.getRequestCount());
    }

    @Test
    public void errorCodesLoseTheirDataAndEveryAnswerNamesItsUrl() throws Exception {
        api.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"bad\",\"data\":{\"x\":1}}"));
        api.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"x\":1}}"));

        // The first answer has code 500, so its data is removed while msg stays and requestUrl is
        // added with the full request URL. The second has code 200 and keeps its data.
        JSONObject error = new JSONObject(client().list().execute().body().string());
        JSONObject ok = new JSONObject(client().list().execute().body().string());

        assertFalse(error.has("data"));
        assertEquals("bad", error.getString("msg"));
        assertEquals(api.url("/goods/list").toString(), error.getString("requestUrl"));
        assertEquals(1, ok.getJSONObject("data").getInt("x"));
    }
}
