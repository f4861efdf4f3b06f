/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.usermgmt.response.model;

public class UserProfile {
	private final long id;
	private final long serviceUserId;

	public UserProfile(long id, long serviceUserId) {
		this.id = id;
		this.serviceUserId = serviceUserId;
	}

	public long getId() {
		return id;
	}

	public long getServiceUserId() {
		return serviceUserId;
	}

	@Override
	public String toString() {
		return "UserProfile{id=" + id + ", serviceUserId=" + serviceUserId + "}";
	}
}
