package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Пользователь списка пользователей. */
public final class User {
	private final UserId userId;
	private final UserList userList;
	private final String presentation;
	@Nullable
	private final G5AesSivKey binaryDataKey;
	private final List<Account> accounts = new ArrayList<>();
	private final Map<ClientId, AccessToken> accessTokens = new LinkedHashMap<>();
	private final ListMultimap<AccountServiceType, Object> claims = LinkedListMultimap.create();
	private final SecondFactorAuthentication secondFactorAuthentication = SecondFactorAuthentication.create();
	@Nullable
	private LocalAccount localAccount;
	@Nullable
	private EsiaAccount esiaAccount;

	private User(final UserId userId, final UserList userList, final String presentation,
			@Nullable final G5AesSivKey binaryDataKey) {
		this.userId = Objects.requireNonNull(userId);
		this.userList = Objects.requireNonNull(userList);
		this.presentation = Objects.requireNonNull(presentation);
		this.binaryDataKey = binaryDataKey;
	}

	/**
	 * Создает пользователя.
	 * @param userId Идентификатор пользователя.
	 * @param userList Список пользователей.
	 * @param presentation Представление пользователя.
	 * @param binaryDataKey Ключ двоичных данных или {@code null}.
	 * @return Пользователь.
	 */
	public static User create(final UserId userId, final UserList userList, final String presentation,
			@Nullable final G5AesSivKey binaryDataKey) {
		return new User(userId, userList, presentation, binaryDataKey);
	}

	/**
	 * Идентификатор пользователя.
	 * @return Идентификатор.
	 */
	public UserId userId() {
		return userId;
	}

	/**
	 * Список пользователей.
	 * @return Список пользователей.
	 */
	public UserList userList() {
		return userList;
	}

	/**
	 * Представление пользователя.
	 * @return Представление.
	 */
	public String presentation() {
		return presentation;
	}

	/**
	 * Локальная учетная запись.
	 * @return Учетная запись или {@code null}.
	 */
	@Nullable
	public LocalAccount localAccount() {
		return localAccount;
	}

	/**
	 * Учетная запись ЕСИА.
	 * @return Учетная запись или {@code null}.
	 */
	@Nullable
	public EsiaAccount esiaAccount() {
		return esiaAccount;
	}

	/**
	 * Учетные записи во внешних службах.
	 * @return Новая копия списка учетных записей.
	 */
	public List<Account> accounts() {
		return new ArrayList<>(accounts);
	}

	/**
	 * Токены доступа.
	 * @return Неизменяемая копия множества токенов.
	 */
	public Set<AccessToken> accessTokens() {
		return ImmutableSet.copyOf(accessTokens.values());
	}

	/**
	 * Ключ двоичных данных пользователя.
	 * @return Ключ или {@code null}.
	 */
	@Nullable
	public G5AesSivKey binaryDataKey() {
		return binaryDataKey;
	}

	/**
	 * Утверждения пользователя по типам служб.
	 * @return Неизменяемое представление утверждений.
	 */
	public Multimap<AccountServiceType, Object> claims() {
		return Multimaps.unmodifiableListMultimap(claims);
	}

	/**
	 * Регистрирует локальную учетную запись.
	 * @param localAccount Учетная запись.
	 * @throws EntityAlreadyExistsException Если локальная учетная запись уже есть.
	 */
	public void registerLocalAccount(final LocalAccount localAccount) {
		if (this.localAccount != null) {
			throw new EntityAlreadyExistsException("User " + userId.id() + " already has a local account");
		}
		this.localAccount = Objects.requireNonNull(localAccount);
	}

	/**
	 * Регистрирует учетную запись во внешней службе.
	 * @param account Учетная запись.
	 * @throws EntityAlreadyExistsException Если такая учетная запись уже есть.
	 */
	public void registerAccount(final Account account) {
		if (accounts.contains(account)) {
			throw new EntityAlreadyExistsException("User " + userId.id() + " already has account " + account);
		}
		accounts.add(Objects.requireNonNull(account));
	}

	/**
	 * Регистрирует учетную запись ЕСИА.
	 * @param esiaAccount Учетная запись.
	 * @throws EntityAlreadyExistsException Если учетная запись ЕСИА уже есть.
	 */
	public void registerEsiaAccount(final EsiaAccount esiaAccount) {
		if (this.esiaAccount != null) {
			throw new EntityAlreadyExistsException("User " + userId.id() + " already has an ESIA account");
		}
		this.esiaAccount = Objects.requireNonNull(esiaAccount);
	}

	/**
	 * Регистрирует токен доступа.
	 * @param accessToken Токен доступа.
	 * @throws EntityAlreadyExistsException Если токен с этим идентификатором клиента уже есть.
	 */
	public void registerAccessToken(final AccessToken accessToken) {
		if (accessTokens.containsKey(accessToken.clientId())) {
			throw new EntityAlreadyExistsException("User " + userId.id() + " already has an access token for client "
					+ accessToken.clientId().asString());
		}
		accessTokens.put(accessToken.clientId(), accessToken);
	}

	/**
	 * Удаляет учетную запись во внешней службе.
	 * @param account Учетная запись.
	 */
	public void removeAccount(final Account account) {
		accounts.remove(account);
	}

	/** Удаляет учетную запись ЕСИА. */
	public void removeEsiaAccount() {
		esiaAccount = null;
	}

	/**
	 * Удаляет токен доступа.
	 * @param clientId Идентификатор клиента.
	 */
	public void removeToken(final ClientId clientId) {
		accessTokens.remove(clientId);
	}

	/**
	 * Добавляет утверждение.
	 * @param accountServiceType Тип службы.
	 * @param claim Утверждение.
	 */
	public void addClaim(final AccountServiceType accountServiceType, final Object claim) {
		claims.put(accountServiceType, claim);
	}

	/**
	 * Настройки второго фактора аутентификации.
	 * @return Настройки второго фактора этого пользователя.
	 */
	public SecondFactorAuthentication secondFactorAuthentication() {
		return secondFactorAuthentication;
	}

	@Override
	public String toString() {
		return "User{id=" + userId.id() + ", userList=" + userList.userListId().id() + ", presentation=" + presentation + "}";
	}
}
