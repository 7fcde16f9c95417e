package com.e1c.g5rt.usermanager.api;

/**
 * Методы идентификации учетной записи ЕСИА.
 */
public enum EsiaIdentificationMethod {

	/**
	 * Эл. почта.
	 */
	EMAIL("email"),

	/**
	 * Телефон.
	 */
	PHONE("phone"),

	/**
	 * СНИЛС.
	 */
	SNILS("snils"),

	/**
	 * ИНН.
	 */
	INN("inn");

	private final String value;

	/**
	 * Each constant carries a fixed lowercase string; value() returns it, not the enum name.
	 */
	private EsiaIdentificationMethod(final String value) {
		this.value = value;
	}

	/** Строковое представление значения.
	 * @return {@link String}
	 */
	public String value() {
		return value;
	}
}
