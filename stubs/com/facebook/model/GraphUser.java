/*
 * Stand-in for the Facebook SDK's GraphUser: the signed-in user, as far as the game reads it.
 */
package com.facebook.model;

public interface GraphUser {
	String getFirstName();
}
