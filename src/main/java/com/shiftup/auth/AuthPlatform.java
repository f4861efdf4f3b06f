/*
 * Sign-in platforms that AuthBridge can be set up with.
 */
package com.shiftup.auth;

public enum AuthPlatform {
	Google
}
