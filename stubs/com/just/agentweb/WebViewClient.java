/*
 * Stand-in for AgentWeb (com.just.agentweb), written from the app's callers: not the real library.
 * The page client the app extends; it is set on the WebView as it is.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
