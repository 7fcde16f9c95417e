package com.e1c.g5rt.usermanager.api;

/**
 * Настройки саморегистрации пользователей.
 */
public interface IUserSelfRegistration {

	/**
	 * Признак возможности самостоятельной регистрации пользователей.
	 * @return boolean
	 */
	boolean isEnabled();
	
	/**
	 * Признак использования телефона при самостоятельной регистрации пользователей.
	 * @return boolean
	 */
	boolean telephoneRequired();
	
	/**
	 * Признак использования электронной почты при самостоятельной регистрации пользователей.
	 * @return boolean
	 */
	boolean emailRequired();
}
