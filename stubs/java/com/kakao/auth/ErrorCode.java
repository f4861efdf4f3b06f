/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.auth;

public enum ErrorCode {
	CLIENT_ERROR_CODE(-1),
	INVALID_TOKEN_CODE(-401);

	private final int code;

	ErrorCode(int code) {
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}

	public static ErrorCode valueOf(int code) {
		for (ErrorCode errorCode : values()) {
			if (errorCode.code == code) return errorCode;
		}
		return null;
	}
}
