package com.e1c.g5rt.usermanager.domain.userlist;

/** Способ идентификации учетной записи ЕСИА. */
public enum EsiaIdentificationMethod {
	/** Эл. почта. */
	EMAIL("email"),
	/** Телефон. */
	PHONE("phone"),
	/** СНИЛС. */
	SNILS("snils"),
	/** ИНН. */
	INN("inn");

	/**
	 * The lower-case form returned by value(); it differs from the constant name only in case.
	 */
	private final String value;

	EsiaIdentificationMethod(final String value) {
		this.value = value;
	}

	/**
	 * Строковое представление значения.
	 * @return {@link String}
	 */
	public String value() {
		return value;
	}
}
