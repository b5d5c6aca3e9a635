/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) GraphResponse, written from the app's callers: not the
 * real library. The answer of a Graph request; the app reads only the JSON object handed beside it.
 */
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
