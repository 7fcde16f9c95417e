package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nullable;

/**
 * Учетная запись ЕСИА.
 */
public interface IUserEsiaAccount {
	
	/**
	 * Type and instance of the ESIA service this account belongs to; the builder requires it to be
	 * set.
	 */
	IAccountServiceType accountType();
	
	/**
	 * Электронная почта пользователя системы.
	 * @return String
	 */
	@Nullable
	String email();
	
	/**
	 * Телефон пользователя системы.
	 * @return String
	 */
	@Nullable
	String telephone();
	
	/**
	 * СНИЛС пользователя системы.
	 * @return String
	 */
	@Nullable
	String snils();
	
	/**
	 * ИНН пользователя системы.
	 * @return String
	 */
	@Nullable
	String inn();
	
	/**
	 * Идентификатор учетной записи в системе ЕСИА.
	 * @return String
	 */
	@Nullable
	String esiaId();
}
