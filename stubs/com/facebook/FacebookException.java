/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) FacebookException, written from the app's callers: not the
 * real library.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
