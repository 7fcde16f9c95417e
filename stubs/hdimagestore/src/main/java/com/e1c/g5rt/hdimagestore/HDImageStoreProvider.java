// Stand-in for the crypto provider's "HDImageStore" key store (host software):
// serves it from a PKCS12 file named by the system property hdimagestore.file.
package com.e1c.g5rt.hdimagestore;

import java.security.Provider;
import java.util.List;
import java.util.Map;

/**
 * JCA provider that serves the KeyStore type "HDImageStore" from the PKCS12 file
 * named by the system property {@code hdimagestore.file}.
 */
public final class HDImageStoreProvider extends Provider {
	private static final long serialVersionUID = 1L;

	/** Name of the provider and of the key store type it serves. */
	public static final String NAME = "HDImageStore";

	/** System property holding the path of the PKCS12 file. */
	public static final String FILE_PROPERTY = "hdimagestore.file";

	/** Creates the provider and registers the KeyStore type "HDImageStore". */
	public HDImageStoreProvider() {
		super(NAME, "1.0", "Stand-in for the HDImageStore key store, backed by a PKCS12 file");
		putService(new KeyStoreService(this));
	}

	/** Service that creates the key store spi directly, without reflection across modules. */
	private static final class KeyStoreService extends Provider.Service {
		KeyStoreService(Provider provider) {
			super(provider, "KeyStore", NAME, HDImageStoreSpi.class.getName(), List.of(), Map.of());
		}

		@Override
		public Object newInstance(Object constructorParameter) {
			return new HDImageStoreSpi();
		}
	}
}
