/*
 * Stand-in for the Facebook SDK (see CallbackManager): a failed sign-in.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
