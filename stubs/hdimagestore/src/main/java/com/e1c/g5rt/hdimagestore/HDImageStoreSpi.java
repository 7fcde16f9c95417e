// Stand-in for the crypto provider's "HDImageStore" key store (host software):
// serves it from a PKCS12 file named by the system property hdimagestore.file.
package com.e1c.g5rt.hdimagestore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/** Key store spi that delegates every operation to a PKCS12 key store. */
final class HDImageStoreSpi extends KeyStoreSpi {
	private KeyStore delegate;

	@Override
	public void engineLoad(InputStream stream, char[] password)
			throws IOException, NoSuchAlgorithmException, CertificateException {
		try {
			delegate = KeyStore.getInstance("PKCS12");
		} catch (KeyStoreException e) {
			throw new NoSuchAlgorithmException("PKCS12 key store is not available", e);
		}
		if (stream != null) {
			delegate.load(stream, password);
			return;
		}
		String file = System.getProperty(HDImageStoreProvider.FILE_PROPERTY);
		if (file == null || file.isBlank())
			throw new IOException("HDImageStore: system property "
				+ HDImageStoreProvider.FILE_PROPERTY + " (path of the PKCS12 file) is not set");
		Path path = Path.of(file);
		if (!Files.isRegularFile(path))
			throw new IOException("HDImageStore: PKCS12 file " + path.toAbsolutePath()
				+ " (system property " + HDImageStoreProvider.FILE_PROPERTY + ") does not exist");
		try (InputStream in = Files.newInputStream(path)) {
			delegate.load(in, password);
		}
	}

	@Override
	public Key engineGetKey(String alias, char[] password)
			throws NoSuchAlgorithmException, UnrecoverableKeyException {
		try {
			return delegate.getKey(alias, password);
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Certificate engineGetCertificate(String alias) {
		return call(() -> delegate.getCertificate(alias));
	}

	@Override
	public Certificate[] engineGetCertificateChain(String alias) {
		return call(() -> delegate.getCertificateChain(alias));
	}

	@Override
	public Enumeration<String> engineAliases() {
		return call(() -> delegate.aliases());
	}

	@Override
	public boolean engineContainsAlias(String alias) {
		return call(() -> delegate.containsAlias(alias));
	}

	@Override
	public int engineSize() {
		return call(() -> delegate.size());
	}

	@Override
	public boolean engineIsKeyEntry(String alias) {
		return call(() -> delegate.isKeyEntry(alias));
	}

	@Override
	public boolean engineIsCertificateEntry(String alias) {
		return call(() -> delegate.isCertificateEntry(alias));
	}

	@Override
	public String engineGetCertificateAlias(Certificate cert) {
		return call(() -> delegate.getCertificateAlias(cert));
	}

	@Override
	public Date engineGetCreationDate(String alias) {
		return call(() -> delegate.getCreationDate(alias));
	}

	@Override
	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
			throws KeyStoreException {
		delegate.setKeyEntry(alias, key, password, chain);
	}

	@Override
	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		delegate.setKeyEntry(alias, key, chain);
	}

	@Override
	public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		delegate.setCertificateEntry(alias, cert);
	}

	@Override
	public void engineDeleteEntry(String alias) throws KeyStoreException {
		delegate.deleteEntry(alias);
	}

	@Override
	public void engineStore(OutputStream stream, char[] password)
			throws IOException, NoSuchAlgorithmException, CertificateException {
		try {
			delegate.store(stream, password);
		} catch (KeyStoreException e) {
			throw new IOException(e);
		}
	}

	/** Delegate call that may throw {@link KeyStoreException}. */
	private interface Call<T> {
		T run() throws KeyStoreException;
	}

	/** Runs a delegate call; the delegate is loaded, so a {@link KeyStoreException} is unexpected. */
	private static <T> T call(Call<T> call) {
		try {
			return call.run();
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
