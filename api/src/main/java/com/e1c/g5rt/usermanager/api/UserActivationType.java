package com.e1c.g5rt.usermanager.api;

/**
 * Типы активаций для пользователей.
 */
public enum UserActivationType {
	/** Активация по СМС сообщению. */
	SMS,
	/** Активация по письму электронной почты. */
	EMAIL
}
