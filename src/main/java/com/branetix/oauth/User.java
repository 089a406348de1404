/*
 * Holds the signed-in player's uid and nick name, with no setters; the constructor is
 * package-private, so only oauth code creates one.
 */
package com.branetix.oauth;

/**
 * The signed-in player.
 */
public class User {

	private String uid;

	private String nickName;

	User(String uid, String nickName) {
		this.uid = uid;
		this.nickName = nickName;
	}

	public String getUid() {
		return uid;
	}

	public String getNickName() {
		return nickName;
	}
}
