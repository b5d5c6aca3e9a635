package app.main.websocket;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.LogUtils;
import com.tencent.mmkv.MMKV;

import e.b.e1.Schedulers;
import e.b.s0.d.AndroidSchedulers;
import e.b.u0.CompositeDisposable;
import e.b.u0.Disposable;
import e.b.x0.Consumer;

import java.util.ArrayList;
import java.util.List;

import m.a.a.a0;
import m.a.a.b0;
import m.a.a.c0.a;
import m.a.a.c0.c_2;
import m.a.a.c0.d_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance opens one socket to the user's passUrl address and posts an EventBus MessageEvent
 * for each topic message it receives.
 */
public class WebSocketController {
    public static final String TAG = "WebSocketController";

    private b0 webSocketClient;

    /**
     * Read once at construction. A login that happens later is not seen, and connect() then does
     * nothing.
     */
    private final LoginInfo.UserInfoBean userInfo;

    private CompositeDisposable subscriptions;

    public WebSocketController() {
        userInfo = BaseApplication.getLoginUserInfo();
    }

    /**
     * Any previous set is passed to h() before it is replaced, so subscriptions from an earlier
     * connect() are not kept alongside the new ones.
     */
    private void resetSubscriptions() {
        if (subscriptions != null) {
            subscriptions.h();
        }
        subscriptions = new CompositeDisposable();
    }

    /**
     * 连接
     */
    public void connect() {
        // If there is no user with a passUrl, no client is created and nothing is subscribed.
        if (userInfo != null && userInfo.getPassUrl() != null) {
            LoginInfo.UserInfoBean.PassUrlBean url = userInfo.getPassUrl();

            if (url != null) {
                // The socket path is appended to the stored address, so the address must not end
                // in a slash or the path doubles it.
                webSocketClient = a0.a(a0.a.OKHTTP, url.getAddress() + "/sock/ws/websocket");

                webSocketClient.a(10 * 1000).b(10 * 1000);
            }

            resetSubscriptions();

            // 连接
            Disposable dispLifecycle = webSocketClient.h()
                    .c(Schedulers.b())
                    .a(AndroidSchedulers.a())
                    .j((Consumer<a>) lifecycleEvent -> {
                        switch (lifecycleEvent.d()) {
                            case OPENED:
                                LogUtils.debug(TAG, "Stomp connection opened");
                                break;
                            case ERROR:
                                LogUtils.debug(TAG, "Stomp connection error" + lifecycleEvent.a());
                                break;
                            // A close drops every subscription, this listener included, so
                            // reconnecting needs another connect() call.
                            case CLOSED:
                                LogUtils.debug(TAG, "Stomp connection closed");
                                resetSubscriptions();
                                break;
                            case FAILED_SERVER_HEARTBEAT:
                                LogUtils.debug(TAG, "Stomp failed server heartbeat");
                                break;
                        }
                    });
            subscriptions.b(dispLifecycle);

            // 全局广播
            Disposable dispTopic = webSocketClient.d(userInfo.getPassUrl().getClientListenUrl())
                    .c(Schedulers.b())
                    .a(AndroidSchedulers.a())
                    .b((Consumer<d_2>) topicMessage -> {
                        // The message body is only logged. Listeners receive a fixed event without
                        // it.
                        LogUtils.debug(TAG, "Received " + topicMessage.b());
                        EventBus.getDefault().d(new MessageEvent("msg_global_broadcast"));
                    }, (Consumer<Throwable>) throwable -> {
                        LogUtils.debug(TAG, "Error on subscribe topic" + throwable);
                    });
            subscriptions.b(dispTopic);

            // 订阅
            Disposable subscribe = webSocketClient.d(userInfo.getPassUrl().getSubscribeUrl())
                    .c(Schedulers.b())
                    .a(AndroidSchedulers.a())
                    .b((Consumer<d_2>) topicMessage -> {
                        LogUtils.debug(TAG, "Received " + topicMessage.b());
                        // This event is posted with an extra true flag, unlike the global topic
                        // event.
                        EventBus.getDefault().d(new MessageEvent("msg_one_on_one", true));
                    }, (Consumer<Throwable>) throwable -> {
                        LogUtils.debug(TAG, "Error on subscribe topic" + throwable);
                    });
            subscriptions.b(subscribe);


            // The header value is the token type, a space, then the decrypted token, e.g. "Bearer"
            // and "abc" give "Bearer abc".
            List<c_2> list = new ArrayList<>();
            // token类型
            String tokenType = MMKV.f().a("token_type", "");
            // token
            String token = AesCipher.decrypt(MMKV.f().a("access_token", ""));
            // 添加参数
            list.add(new c_2("Authorization", tokenType + " " + token));

            webSocketClient.a(list);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (webSocketClient != null) {
            // subscriptions keeps its reference after h(). The next connect() replaces it.
            webSocketClient.b();
        }
        if (subscriptions != null) {
            subscriptions.h();
        }
    }

    /**
     * Unlike disconnect(), this leaves subscriptions untouched.
     */
    public void pause() {
        if (webSocketClient != null) {
            webSocketClient.i();
        }
    }
}
