/*
 * Stand-in for the AppsFlyer Android SDK (com.appsflyer), written from the app's callers: not the real
 * library. Names of in-app event parameters.
 */
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String SEARCH_STRING = "af_search_string";

    private AFInAppEventParameterName() {
    }
}
