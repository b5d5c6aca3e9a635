/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), written from the app's callers: not the real library.
 */
package ua.naiksoftware.stomp;

public class Stomp {

    /** The web-socket transport; only OkHttp's is offered. */
    public enum ConnectionProvider {
        OKHTTP
    }

    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(uri);
    }
}
