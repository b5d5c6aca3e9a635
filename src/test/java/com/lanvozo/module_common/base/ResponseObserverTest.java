/*
 * Checks how ResponseObserver turns a BaseResponse into view and callback calls, recording each
 * call, in order, in the calls list.
 */
package com.lanvozo.module_common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvozo.module_common.api.ApiException;
import com.lanvozo.module_common.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResponseObserverTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * A view that only records which of its four callbacks ran, so their order can be asserted.
     */
    private final MvpContract.MvpView view = new MvpContract.MvpView() {
        @Override public void showRequestLoading() { calls.add("loading"); }
        @Override public void hideLoading() { calls.add("hide"); }
        @Override public void onSuccessWithoutData() { calls.add("no data"); }
        @Override public void showNetworkError() { calls.add("error"); }
    };

    private static BaseResponse<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    private ResponseObserver<String> observer() {
        return new ResponseObserver<String>(view) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String data) {
                calls.add("data " + data);
            }

            // super.onError runs first, so its view calls come before the recorded code. The cast
            // holds because every error in these tests is an ApiException.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                calls.add("code " + ((ApiException) e).getCode());
            }
        };
    }

    @Test
    public void aSuccessCodeHandsTheDataOn() {
        Observable.just(response("{\"code\":200,\"data\":\"hi\"}")).subscribe(observer());
        Observable.just(response("{\"code\":0}")).subscribe(observer());

        // Code 200 with data gives loading, the data, then hide. Code 0 with no data still counts
        // as success, but it first calls onSuccessWithoutData and then onSuccess with null.
        assertEquals(List.of("loading", "data hi", "hide", "loading", "no data", "data null", "hide"), calls);
    }

    @Test
    public void anotherCodeBecomesAnApiErrorWithTheServersMessage() {
        Observable.just(response("{\"code\":11001,\"msg\":\"Bind an e-mail\"}")).subscribe(observer());

        // Code 11001 is neither success code, so it becomes an ApiException with that code. The
        // view shows the network error, the server's msg is toasted exactly once, and hideLoading
        // is never called.
        assertEquals(List.of("loading", "error", "code 11001"), calls);
        assertEquals("Bind an e-mail", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.shownToastCount() == 1);
    }
}
