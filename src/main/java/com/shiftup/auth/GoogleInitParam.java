/*
 * Final pair of Google client ids handed to AuthBridge.init.
 */
package com.shiftup.auth;

public class GoogleInitParam {
	public final String clientId;
	public final String serverClientId;

	public GoogleInitParam(String clientId, String serverClientId) {
		this.clientId = clientId;
		this.serverClientId = serverClientId;
	}
}
