/*
 * Stand-in for the Facebook SDK's FacebookRequestError: a request of the stand-in failed.
 */
package com.facebook;

public class FacebookRequestError {
}
