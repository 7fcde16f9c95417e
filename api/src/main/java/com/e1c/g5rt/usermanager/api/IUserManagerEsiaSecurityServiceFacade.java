package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/**
 * ESIA security service facade.
 */
public interface IUserManagerEsiaSecurityServiceFacade {
	
	/**
	 * Signs data.
	 * @param certificateId  identifier
	 * @param accountServiceType {@link IAccountServiceType}
	 * @param data raw data as byte[]
	 * 
	 * @return signed data as byte[]
	 * @throws EsiaCryptoException signing error
	 */
	byte[] sign(final UUID certificateId, final IAccountServiceType accountServiceType, final byte[] data)
			throws EsiaCryptoException;
}
