/*
 * Turns a failed request into at most one short toast, choosing the text by the exception's type.
 * HTTP status errors, service errors, parse errors, and connection, certificate and timeout
 * failures each get their own message. A plain IOException is only logged, and an HTTP 504 is
 * dropped with no message at all. A service error carrying the token-expired code also opens the
 * login screen, passing the failing request's URL.
 */
package com.lanvozo.module_common.api;

import android.net.ParseException;
import android.util.Log;

import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.google.gson.JsonParseException;

import com.lanvozo.module_common.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误异常处理类
 */
public class ExceptionHandler {

    private static final String TAG = "ExceptionHandler";

    /**
     * 未授权
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * 禁止访问
     */
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static final int TOKEN_EXPIRED = 10401;

    private static final int ERROR_CODE_10004 = 10004;
    public static final int ERROR_CODE_11001 = 11001;

    /**
     * 接口统一业务异常处理
     */
    private static void handleApiError(String errMsg, int errCode, String requestUrl) {
        // Only TOKEN_EXPIRED is acted on here: its message is toasted and the login route is
        // opened with the request URL. Every other code is left to the final toast in
        // handleException.
        if (errCode == TOKEN_EXPIRED) {
            ToastUtils.showShortToast(errMsg);
            AppRouter.openLogin(3, requestUrl);
        }
    }

    public static void handleException(Throwable throwable) {
        String tip = null;
        // -1 never equals TOKEN_EXPIRED, so only a service error can suppress the final toast;
        // branches that return early skip it in any case.
        int errCode = -1;
        // For this type, the status from code() picks the text. 502 shows the system-update string,
        // 504 returns with no toast, and anything else uses the exception message. The status is
        // then appended, so "Server Error" becomes "Server Error:500".
        if (throwable instanceof HttpException) {
        	int status = ((HttpException) throwable).code();
        	switch (status) {
	            case BAD_GATEWAY:
	            	tip = DisplayUtils.getStringById(R.string.system_update);
	        		break;
				case GATEWAY_TIMEOUT:
					return;
				default:
					tip = throwable.getMessage();
					break;
			}
        	tip = tip + ":"+((HttpException) throwable).code();
        } else if (throwable instanceof ApiException) {

        	ApiException apiException = (ApiException) throwable;
            tip = apiException.getMsg();
        	errCode = apiException.getCode();
            handleApiError(tip, errCode, apiException.getRequestUrl());
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Parse failures from Gson, org.json or android.net share one message, and their stack
            // trace is printed.
            throwable.printStackTrace();
            tip = DisplayUtils.getStringById(R.string.parsing_error);
        } else if (throwable instanceof ConnectException) {
            // ConnectException, SSLHandshakeException and both timeout types are all IOException
            // subclasses, so they must be tested before the IOException branch, which would
            // otherwise swallow them without a toast.
            tip = DisplayUtils.getStringById(R.string.network_connection_failed_please_try_again_later);
        } else if (throwable instanceof SSLHandshakeException) {
            throwable.printStackTrace();
            tip = DisplayUtils.getStringById(R.string.certificate_validation_failed);
            //证书验证失败
            Log.d(TAG, "handleException: " + throwable.getMessage());
        } else if (throwable instanceof ConnectTimeoutException) {
            tip = DisplayUtils.getStringById(R.string.network_connection_timeout);
        } else if (throwable instanceof SocketTimeoutException) {
            tip = DisplayUtils.getStringById(R.string.connection_timed_out);
        } else if (throwable instanceof IOException) {
            LogUtils.error(DisplayUtils.getStringById(R.string.the_network_connection_is_abnormal) + throwable.toString());
            // Any other IOException is logged with the generic network text and returns without a
            // toast.
            return;
        } else {
            tip = DisplayUtils.getStringById(R.string.the_network_connection_is_abnormal);
            LogUtils.error(TAG, tip);
        }

        // handleApiError has already toasted the token-expired message, so skipping here keeps it
        // from showing twice.
        if (errCode != TOKEN_EXPIRED) {
            ToastUtils.showShortToast(tip);
        }
    }
}
