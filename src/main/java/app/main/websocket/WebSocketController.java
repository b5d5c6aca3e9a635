/*
 * Keeps a STOMP-over-WebSocket connection for the logged-in user and turns messages on two topics
 * into sticky EventBus events. The user info is read once in the constructor. connect() builds a
 * client from the user's pass URL, registers a lifecycle subscription and two topic subscriptions
 * in one CompositeDisposable, then opens the connection with an Authorization header built from
 * the token stored in MMKV. disconnect() closes the client and disposes the subscriptions, while
 * pause() only closes the client. Every stream is subscribed on the io scheduler and observed on
 * the Android main thread, so logging and EventBus posts run on the main thread.
 */
package app.main.websocket;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.LogUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class WebSocketController {
    public static final String TAG = "WebSocketController";

    private StompClient webSocketClient;

    /**
     * The field is final and set only in the constructor, so connect() always reads the pass URL
     * through this same object.
     */
    private final LoginInfo.UserInfoBean userInfo;

    /**
     * Holds the lifecycle subscription and both topic subscriptions of the current client.
     * resetSubscriptions swaps in a new set, and disconnect disposes it.
     */
    private CompositeDisposable subscriptions;

    public WebSocketController() {
        userInfo = BaseApplication.getLoginUserInfo();
    }

    /**
     * Any previous set is disposed before it is replaced, so subscriptions from an earlier
     * connect() are not kept alongside the new ones.
     */
    private void resetSubscriptions() {
        if (subscriptions != null) {
            subscriptions.dispose();
        }
        subscriptions = new CompositeDisposable();
    }

    /**
     * 连接
     */
    public void connect() {
        if (userInfo != null && userInfo.getPassUrl() != null) {
            LoginInfo.UserInfoBean.PassUrlBean url = userInfo.getPassUrl();

            if (url != null) {
                // Closes any earlier client and disposes its subscriptions before the field is
                // overwritten, so a second connect() does not leave the old socket open.
                disconnect();
                webSocketClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, url.getAddress() + "/sock/ws/websocket");

                // Both heartbeats are 10 * 1000 = 10000 ms. A missed server heartbeat is reported
                // as FAILED_SERVER_HEARTBEAT in the lifecycle stream below.
                webSocketClient.withClientHeartbeat(10 * 1000).withServerHeartbeat(10 * 1000);
            }

            // By this point disconnect() has already disposed the old set, so this connection
            // starts with an empty one.
            resetSubscriptions();

            // 连接
            Disposable dispLifecycle = webSocketClient.lifecycle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<LifecycleEvent>) lifecycleEvent -> {
                        // Apart from CLOSED, events are only logged. CLOSED calls
                        // resetSubscriptions(), which disposes this lifecycle subscription and
                        // both topic subscriptions, so no further events arrive until connect()
                        // subscribes again.
                        switch (lifecycleEvent.getType()) {
                            case OPENED:
                                LogUtils.debug(TAG, "Stomp connection opened");
                                break;
                            case ERROR:
                                LogUtils.debug(TAG, "Stomp connection error" + lifecycleEvent.getException());
                                break;
                            case CLOSED:
                                LogUtils.debug(TAG, "Stomp connection closed");
                                resetSubscriptions();
                                break;
                            case FAILED_SERVER_HEARTBEAT:
                                LogUtils.debug(TAG, "Stomp failed server heartbeat");
                                break;
                        }
                    });
            subscriptions.add(dispLifecycle);

            // 全局广播
            Disposable dispTopic = webSocketClient.topic(userInfo.getPassUrl().getClientListenUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<StompMessage>) topicMessage -> {
                        LogUtils.debug(TAG, "Received " + topicMessage.getPayload());
                        // The payload is only logged. The event carries just its key and true, and
                        // it is posted sticky so a subscriber that registers later still receives
                        // the last one.
                        EventBus.getDefault().postSticky(new MessageEvent("msg_global_broadcast", true));
                    }, (Consumer<Throwable>) throwable -> {
                        LogUtils.debug(TAG, "Error on subscribe topic" + throwable);
                    });
            subscriptions.add(dispTopic);

            // 订阅
            Disposable subscribe = webSocketClient.topic(userInfo.getPassUrl().getSubscribeUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<StompMessage>) topicMessage -> {
                        LogUtils.debug(TAG, "Received " + topicMessage.getPayload());
                        // Handled like the broadcast topic, but the event is posted as
                        // msg_one_on_one so listeners can tell direct messages from broadcasts.
                        EventBus.getDefault().postSticky(new MessageEvent("msg_one_on_one", true));
                    }, (Consumer<Throwable>) throwable -> {
                        LogUtils.debug(TAG, "Error on subscribe topic" + throwable);
                    });
            subscriptions.add(subscribe);


            // The header value is the token type, a space, then the decrypted token. For example,
            // a type of Bearer and a token of abc give "Bearer abc".
            List<StompHeader> list = new ArrayList<>();
            // token类型
            String tokenType = MMKV.defaultMMKV().decodeString("token_type", "");
            // token
            String token = AesCipher.decrypt(MMKV.defaultMMKV().decodeString("access_token", ""));
            // 添加参数
            list.add(new StompHeader("Authorization", tokenType + " " + token));

            // Sends the STOMP connect with these headers. The OPENED or ERROR result arrives
            // through the lifecycle subscription registered above.
            webSocketClient.connect(list);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (webSocketClient != null) {
            // subscriptions keeps its reference after dispose(). The next connect() replaces it.
            webSocketClient.disconnect();
        }
        if (subscriptions != null) {
            subscriptions.dispose();
        }
    }

    /**
     * Unlike disconnect(), the subscriptions are left undisposed here. A later connect() disposes
     * them through disconnect() and resetSubscriptions().
     */
    public void pause() {
        if (webSocketClient != null) {
            webSocketClient.disconnect();
        }
    }
}
