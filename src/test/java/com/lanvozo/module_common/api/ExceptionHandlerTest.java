/*
 * Checks the toast ExceptionHandler shows for each kind of failure, reading it back through
 * Robolectric's ShadowToast.
 */
package com.lanvozo.module_common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ConnectException;

import com.lanvozo.module_common.R;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

    /**
     * Builds the Retrofit HttpException for a bare error response with this status code and an
     * empty body.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create("", null)));
    }

    /**
     * A 502 gives the system_update text followed by ":502". An ApiException shows its own message
     * unchanged, and a ConnectException gives the network-failure text. Each assertion reads only
     * the newest toast.
     */
    @Test
    public void eachErrorShowsItsOwnText() {
        String update = RuntimeEnvironment.getApplication().getString(R.string.system_update);
        ExceptionHandler.handleException(http(502));
        assertEquals(update + ":502", ShadowToast.getTextOfLatestToast());

        ExceptionHandler.handleException(new ApiException(500, "Out of stock", "u"));
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());

        ExceptionHandler.handleException(new ConnectException());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_connection_failed_please_try_again_later),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGatewayTimeoutStaysSilent() {
        // A 504 must leave no toast at all, so the check is that the latest toast is null rather
        // than a check of its text.
        ExceptionHandler.handleException(http(504));
        assertNull(ShadowToast.getLatestToast());
    }
}
