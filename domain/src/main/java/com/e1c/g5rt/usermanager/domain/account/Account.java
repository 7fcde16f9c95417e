package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import java.util.Objects;

/** Учетная запись пользователя во внешней службе. */
public final class Account {
	private final AccountServiceType accountType;
	private final String id;

	private Account(final AccountServiceType accountType, final String id) {
		this.accountType = Objects.requireNonNull(accountType);
		this.id = id;
	}

	/**
	 * Создает учетную запись.
	 * @param accountType Тип службы.
	 * @param id Идентификатор учетной записи в службе.
	 * @return Учетная запись.
	 * @throws EntityValidationException Если идентификатор пуст.
	 */
	public static Account create(final AccountServiceType accountType, @Nullable final String id) {
		// Whitespace-only ids are rejected, but ids are not trimmed: " 42" keeps its space and is
		// not equal to "42".
		if (id == null || id.isBlank()) {
			throw new EntityValidationException("Account id must not be blank");
		}
		return new Account(accountType, id);
	}

	/**
	 * Идентификатор учетной записи в службе.
	 * @return Идентификатор.
	 */
	public String id() {
		return id;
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
		if (!(o instanceof Account)) {
			return false;
		}
		final Account that = (Account)o;
		// The same id under another service type or service instance is a different account.
		return accountType.equals(that.accountType) && id.equals(that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(accountType, id);
	}

	@Override
	public String toString() {
		return "Account{type=" + accountType + ", id=" + id + "}";
	}
}
