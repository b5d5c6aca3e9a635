/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), written from the app's callers: not the real library.
 * A small STOMP 1.2 client over an OkHttp web socket: connect() opens the socket and sends CONNECT with the given
 * headers and the heart-beat periods; topic() subscribes (SUBSCRIBE once CONNECTED has come) and delivers the
 * MESSAGE frames of that destination; lifecycle() tells OPENED / CLOSED / ERROR / FAILED_SERVER_HEARTBEAT. When no
 * server answers, lifecycle() reports ERROR and no message comes.
 */
package ua.naiksoftware.stomp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Unlike the library's StompClient, which can also publish frames through its send methods, this
 * stub only subscribes and receives: it has no send method.
 */
public class StompClient {

    private final String uri;
    private int clientHeartbeat;
    private int serverHeartbeat;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    /** destination -> subscription id */
    private final Map<String, String> topics = new ConcurrentHashMap<>();
    private WebSocket webSocket;
    private volatile boolean connected;
    private volatile long lastReceived;
    private ScheduledExecutorService heartbeats;

    StompClient(String uri) {
        this.uri = uri;
    }

    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.onBackpressureBuffer();
    }

    public Flowable<StompMessage> topic(String destination) {
        return messages.onBackpressureBuffer()
                .filter(message -> destination.equals(message.findHeader("destination")))
                .doOnSubscribe(s -> subscribe(destination))
                .doOnCancel(() -> unsubscribe(destination));
    }

    public void connect(List<StompHeader> headers) {
        List<StompHeader> connectHeaders = new ArrayList<>();
        connectHeaders.add(new StompHeader("accept-version", "1.1,1.2"));
        connectHeaders.add(new StompHeader("heart-beat", clientHeartbeat + "," + serverHeartbeat));
        if (headers != null) {
            connectHeaders.addAll(headers);
        }
        OkHttpClient client = new OkHttpClient();
        webSocket = client.newWebSocket(new Request.Builder().url(uri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                socket.send(new StompMessage("CONNECT", connectHeaders, null).compile());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                lastReceived = System.currentTimeMillis();
                StompMessage message = StompMessage.from(text);
                if (message == null) {
                    return;
                }
                if ("CONNECTED".equals(message.getCommand())) {
                    connected = true;
                    for (Map.Entry<String, String> topic : topics.entrySet()) {
                        sendSubscribe(topic.getKey(), topic.getValue());
                    }
                    startHeartbeats();
                } else if ("MESSAGE".equals(message.getCommand())) {
                    messages.onNext(message);
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed();
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        t instanceof Exception ? (Exception) t : new Exception(t)));
                closed();
            }
        });
        client.dispatcher().executorService().shutdown();
    }

    public void disconnect() {
        if (webSocket != null) {
            if (connected) {
                webSocket.send(new StompMessage("DISCONNECT", Collections.emptyList(), null).compile());
            }
            webSocket.close(1000, null);
            webSocket = null;
            closed();
        }
    }

    private void closed() {
        if (heartbeats != null) {
            heartbeats.shutdownNow();
            heartbeats = null;
        }
        if (connected) {
            connected = false;
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }
    }

    private void startHeartbeats() {
        heartbeats = Executors.newSingleThreadScheduledExecutor();
        if (clientHeartbeat > 0) {
            heartbeats.scheduleAtFixedRate(() -> {
                WebSocket socket = webSocket;
                if (socket != null) {
                    socket.send("\n");
                }
            }, clientHeartbeat, clientHeartbeat, TimeUnit.MILLISECONDS);
        }
        if (serverHeartbeat > 0) {
            // the server is given three periods of silence before it counts as gone
            heartbeats.scheduleAtFixedRate(() -> {
                if (System.currentTimeMillis() - lastReceived > 3L * serverHeartbeat) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT));
                }
            }, serverHeartbeat, serverHeartbeat, TimeUnit.MILLISECONDS);
        }
    }

    private void subscribe(String destination) {
        String id = "sub-" + topics.size();
        topics.put(destination, id);
        if (connected) {
            sendSubscribe(destination, id);
        }
    }

    private void sendSubscribe(String destination, String id) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("id", id));
        headers.add(new StompHeader("destination", destination));
        headers.add(new StompHeader("ack", "auto"));
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(new StompMessage("SUBSCRIBE", headers, null).compile());
        }
    }

    private void unsubscribe(String destination) {
        String id = topics.remove(destination);
        WebSocket socket = webSocket;
        if (id != null && connected && socket != null) {
            socket.send(new StompMessage("UNSUBSCRIBE",
                    Collections.singletonList(new StompHeader("id", id)), null).compile());
        }
    }
}
