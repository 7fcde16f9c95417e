/*
 * Read-only API view of a domain access token. Each method delegates to the wrapped token and
 * turns its stored strings into crypto types (Hash, Salt) or a ClientSecret.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.IAccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientSecret;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

final class AccessToken implements IAccessToken {

	private final com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken adaptee;

	AccessToken(com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken adaptee) {
		this.adaptee = adaptee;
	}

	@Override public String clientId() {
		return adaptee.clientId().asString();
	}

	@Override public String description() {
		return adaptee.description();
	}

	@Override public Hash clientSecretHash() {
		// The algorithm is stored as a name and parsed with enum valueOf. A name matching no
		// HashingAlgorithm constant throws IllegalArgumentException.
		return PasswordHash.fromString(adaptee.clientSecretHash(), HashingAlgorithm.valueOf(adaptee.clientSecretHashAlg()));
	}

	@Override public Salt clientSecretSalt() {
		return Salt.fromString(adaptee.clientSecretSalt());
	}

	@Override public boolean validate(String clientSecret) {
		// The raw secret is wrapped as a ClientSecret, and the domain token does the actual check.
		return adaptee.validate(ClientSecret.of(clientSecret));
	}
}
