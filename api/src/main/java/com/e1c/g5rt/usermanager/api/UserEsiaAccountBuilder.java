package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.adapter.ServiceTypeAdapter;
import com.e1c.g5rt.usermanager.api.internal.UserEsiaAccount;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.google.common.base.Preconditions;

/** Builder for {@link IUserEsiaAccount} */
public final class UserEsiaAccountBuilder {

	/**
	 * Unlike UserBuilder, this builder is mutable and each setter returns the same instance, so
	 * one builder must not be shared between threads.
	 */
	private IAccountServiceType accountServiceType;
	@Nullable
	private String email;
	@Nullable
	private String telephone;
	@Nullable
	private String snils;
	@Nullable
	private String inn;
	@Nullable
	private String esiaId;

	private UserEsiaAccountBuilder() {
	}

	/**
	 * Every field starts as null. Only the service type is required; all other fields may stay
	 * null.
	 */
	public static UserEsiaAccountBuilder create() {
		return new UserEsiaAccountBuilder();
	}
	
	/**
	 * @see IUserEsiaAccount#accountType()
	 * @param accountServiceType {@link IAccountServiceType}
	 * @return Changed this {@link UserEsiaAccountBuilder}
	 */
	public UserEsiaAccountBuilder withAccountServiceType(@Nonnull final IAccountServiceType accountServiceType) {
		this.accountServiceType = accountServiceType;
		return this;
	}
	
	/**
	 * @see IUserEsiaAccount#email()
	 * @param email Email адрес
	 * @return Changed this {@link UserEsiaAccountBuilder}
	 */
	public UserEsiaAccountBuilder withEmail(@Nullable final String email) {
		this.email = email;
		return this;
	}
	
	/**
	 * @see IUserEsiaAccount#telephone()
	 * @param telephone Номер телефона
	 * @return Changed this {@link UserEsiaAccountBuilder}
	 */
	public UserEsiaAccountBuilder withTelephone(@Nullable final String telephone) {
		this.telephone = telephone;
		return this;
	}
	
	/**
	 * @see IUserEsiaAccount#snils()
	 * @param snils Номер СНИЛС
	 * @return Changed this {@link UserEsiaAccountBuilder}
	 */
	public UserEsiaAccountBuilder withSnils(@Nullable final String snils) {
		this.snils = snils;
		return this;
	}
	
	/**
	 * @see IUserEsiaAccount#inn()
	 * @param inn Номер ИНН
	 * @return Changed this {@link UserEsiaAccountBuilder}
	 */
	public UserEsiaAccountBuilder withInn(@Nullable final String inn) {
		this.inn = inn;
		return this;
	}

	/**
	 * @see IUserEsiaAccount#esiaId()
	 * @param esiaId Идентификатор учетной записи в системе ЕСИА.
	 * @return Changed this {@link UserEsiaAccountBuilder}
	 */
	public UserEsiaAccountBuilder withEsiaId(@Nullable final String esiaId) {
		this.esiaId = esiaId;
		return this;
	}

	@Nonnull
	public IUserEsiaAccount build() {
		// Fails with IllegalStateException if withAccountServiceType was never called.
		Preconditions.checkState(accountServiceType != null);
		// The API service type is converted to the domain enum, then combined with the service id
		// into a domain AccountServiceType. The fully qualified name is used because it clashes
		// with the API enum of the same name.
		final ServiceType serviceType = ServiceTypeAdapter.toServiceType(accountServiceType.serviceType());
		final EsiaAccount esiaAccount = EsiaAccount.create(
						com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType.of(serviceType,
								accountServiceType.serviceId()),
						email, telephone, snils, inn, esiaId);
		// The domain account is wrapped, so the result reflects the builder's values as they were
		// when build was called.
		return new UserEsiaAccount(esiaAccount);
	}
}
