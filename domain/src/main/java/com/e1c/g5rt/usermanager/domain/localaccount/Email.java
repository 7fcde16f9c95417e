package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import java.util.Locale;
import java.util.regex.Pattern;

/** Адрес электронной почты. */
public final class Email {
	private static final Pattern FORM = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@]+");

	private final String value;

	private Email(final String value) {
		this.value = value;
	}

	/**
	 * Разбирает адрес электронной почты.
	 * @param value Строка адреса.
	 * @return Адрес электронной почты.
	 * @throws EntityValidationException Если адрес некорректен.
	 */
	public static Email parse(@Nullable final String value) {
		// The check runs on the trimmed text, so leading or trailing spaces are accepted and then
		// dropped.
		if (value == null || !FORM.matcher(value.trim()).matches()) {
			throw new EntityValidationException("Malformed email address: " + value);
		}
		return new Email(value.trim());
	}

	/**
	 * Адрес в нижнем регистре.
	 * @return Нормализованный адрес.
	 */
	public String toNormalizedString() {
		return value.toLowerCase(Locale.ROOT);
	}

	/**
	 * Проверяет, совпадает ли адрес с другим без учета регистра и окружающих пробелов.
	 * @param other Другой адрес в виде строки.
	 * @return {@code true}, если адреса совпадают.
	 */
	public boolean isEmailMatch(@Nullable final String other) {
		return other != null && toNormalizedString().equals(other.trim().toLowerCase(Locale.ROOT));
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || o instanceof Email && toNormalizedString().equals(((Email)o).toNormalizedString());
	}

	@Override
	public int hashCode() {
		return toNormalizedString().hashCode();
	}
}
