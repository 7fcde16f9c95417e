/*
 * Signs a byte array with a private key from a key store whose type, passwords and alias come from
 * the ESIA capability of a registered user list. The list and its capability are read under the
 * user manager's lock, while loading the key store and signing run outside it. A missing list, a
 * missing ESIA capability, an absent key, and any key store, cast or signature error are all
 * reported as EsiaCryptoException.
 */
package com.e1c.g5rt.usermanager.api.system;

import com.e1c.g5rt.usermanager.api.EsiaCryptoException;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IEsiaAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerEsiaSecurityServiceFacade;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.UUID;

/**
 * Подпись данных ключом из хранилища ключей, описанного в настройках ЕСИА списка пользователей.
 */
final class EsiaSecurityServiceFacade implements IUserManagerEsiaSecurityServiceFacade {

	/**
	 * Shared user manager; its monitor guards the userLists map that sign reads.
	 */
	private final UserManager store;

	EsiaSecurityServiceFacade(final UserManager store) {
		this.store = store;
	}

	/**
	 * @param certificateId Идентификатор списка пользователей, в настройках ЕСИА которого описан ключ.
	 */
	@Override
	public byte[] sign(final UUID certificateId, final IAccountServiceType accountServiceType, final byte[] data) {
		final IAccountServiceCapabilities capabilities;
		// Only the map read and the capability lookup hold the lock, so key store loading and
		// signing do not keep other facades waiting.
		synchronized (store) {
			final IUserList userList = store.userLists.get(certificateId);
			capabilities = userList == null ? null : userList.accountServiceCapabilities(accountServiceType);
		}
		// One check covers both cases: an unknown list id leaves capabilities null, and instanceof
		// is false for null; a list whose capability for this service type is not ESIA-specific
		// fails the same way.
		if (!(capabilities instanceof IEsiaAccountServiceCapabilities)) {
			throw new EsiaCryptoException(() -> "No ESIA settings for " + accountServiceType.serviceType()
					+ " in user list " + certificateId);
		}
		final IEsiaAccountServiceCapabilities esia = (IEsiaAccountServiceCapabilities)capabilities;
		try {
			final KeyStore keyStore = KeyStore.getInstance(esia.keyStoreName());
			// With a null stream, the key store type decides for itself where its entries come
			// from.
			keyStore.load(null, toChars(esia.keyStorePassword()));
			final PrivateKey key = (PrivateKey)keyStore.getKey(esia.alias(), toChars(esia.privateKeyPassword()));
			if (key == null) {
				throw new EsiaCryptoException(() -> "No private key " + esia.alias() + " in " + esia.keyStoreName());
			}
			final X509Certificate certificate = (X509Certificate)keyStore.getCertificate(esia.alias());
			// The signing algorithm is taken from the certificate; for example, a certificate made
			// with SHA256withECDSA gives a SHA256withECDSA signer.
			final Signature signature = Signature.getInstance(certificate.getSigAlgName());
			signature.initSign(key);
			signature.update(data);
			return signature.sign();
		} catch (GeneralSecurityException | IOException | ClassCastException e) {
			// ClassCastException is caught alongside the security and I/O errors because the key
			// and the certificate are cast without checks.
			throw new EsiaCryptoException(() -> "Cannot sign with key " + esia.alias() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Keeps a null password null instead of failing on toCharArray.
	 */
	private static char[] toChars(final String password) {
		return password == null ? null : password.toCharArray();
	}
}
