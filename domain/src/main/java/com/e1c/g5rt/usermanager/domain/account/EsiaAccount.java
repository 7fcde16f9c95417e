package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.localaccount.Email;
import com.e1c.g5rt.usermanager.domain.localaccount.Telephone;
import java.util.Objects;

/** Учетная запись пользователя в ЕСИА. */
public final class EsiaAccount {
	private final AccountServiceType accountType;
	@Nullable
	private final Email email;
	@Nullable
	private final Telephone telephone;
	@Nullable
	private final Snils snils;
	@Nullable
	private final Inn inn;
	@Nullable
	private final EsiaId esiaId;

	private EsiaAccount(final AccountServiceType accountType, @Nullable final Email email,
			@Nullable final Telephone telephone, @Nullable final Snils snils, @Nullable final Inn inn,
			@Nullable final EsiaId esiaId) {
		this.accountType = Objects.requireNonNull(accountType);
		this.email = email;
		this.telephone = telephone;
		this.snils = snils;
		this.inn = inn;
		this.esiaId = esiaId;
	}

	/**
	 * Создает учетную запись ЕСИА, разбирая заданные значения.
	 * @param accountType Тип службы.
	 * @param email Адрес электронной почты или {@code null}.
	 * @param telephone Номер телефона или {@code null}.
	 * @param snils Номер СНИЛС или {@code null}.
	 * @param inn Номер ИНН или {@code null}.
	 * @param esiaId Идентификатор в ЕСИА или {@code null}.
	 * @return Учетная запись.
	 * @throws com.e1c.g5rt.usermanager.domain.EntityValidationException Если значение некорректно.
	 */
	public static EsiaAccount create(final AccountServiceType accountType, @Nullable final String email,
			@Nullable final String telephone, @Nullable final String snils, @Nullable final String inn,
			@Nullable final String esiaId) {
		// Only null means absent. An empty string is still passed to its parser, and one bad value
		// fails the whole creation.
		return new EsiaAccount(accountType,
				email == null ? null : Email.parse(email),
				telephone == null ? null : Telephone.parse(telephone),
				snils == null ? null : Snils.parse(snils),
				inn == null ? null : Inn.parse(inn),
				esiaId == null ? null : EsiaId.parse(esiaId));
	}

	/**
	 * Адрес электронной почты.
	 * @return Адрес или {@code null}.
	 */
	@Nullable
	public Email email() {
		return email;
	}

	/**
	 * Номер телефона.
	 * @return Номер или {@code null}.
	 */
	@Nullable
	public Telephone telephone() {
		return telephone;
	}

	/**
	 * Номер СНИЛС.
	 * @return Номер или {@code null}.
	 */
	@Nullable
	public Snils snils() {
		return snils;
	}

	/**
	 * Номер ИНН.
	 * @return Номер или {@code null}.
	 */
	@Nullable
	public Inn inn() {
		return inn;
	}

	/**
	 * Идентификатор в ЕСИА.
	 * @return Идентификатор или {@code null}.
	 */
	@Nullable
	public EsiaId esiaId() {
		return esiaId;
	}

	/**
	 * Тип службы.
	 * @return Тип службы.
	 */
	public AccountServiceType accountType() {
		return accountType;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EsiaAccount)) {
			return false;
		}
		final EsiaAccount that = (EsiaAccount)o;
		// All parsed values are compared, so SNILS, INN or ESIA ids that differ only in spaces or
		// dashes compare equal.
		return accountType.equals(that.accountType) && Objects.equals(email, that.email)
				&& Objects.equals(telephone, that.telephone) && Objects.equals(snils, that.snils)
				&& Objects.equals(inn, that.inn) && Objects.equals(esiaId, that.esiaId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(accountType, email, telephone, snils, inn, esiaId);
	}

	@Override
	public String toString() {
		// Only the type and the ESIA id are printed. Email, telephone, SNILS and INN are left out
		// of the text.
		return "EsiaAccount{type=" + accountType + ", esiaId=" + (esiaId == null ? null : esiaId.toNormalizedString()) + "}";
	}
}
