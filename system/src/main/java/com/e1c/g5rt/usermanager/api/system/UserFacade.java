/*
 * Registers, updates, deletes and looks up users held in the shared UserManager maps, and hands
 * callers copies rather than the stored objects. Every method synchronizes on the UserManager, the
 * same monitor the other facades use. Writes go through save, which checks the user's list and,
 * when it is enabled, the list's password policy, then stores a fresh copy rebuilt against the
 * stored list. Most lookups funnel into find, which walks the given list ids in order and returns
 * a copy of the first matching user.
 */
package com.e1c.g5rt.usermanager.api.system;

import com.e1c.g5rt.usermanager.api.EsiaIdentificationMethod;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IEsiaAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserDescription;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListDescription;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserLocator;
import com.e1c.g5rt.usermanager.api.UserAlreadyExistsException;
import com.e1c.g5rt.usermanager.api.UserEsiaAccountBuilder;
import com.e1c.g5rt.usermanager.api.UserNotFoundException;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.usermanager.api.adapter.PasswordPolicyAdapter;
import com.e1c.g5rt.usermanager.api.adapter.UserAdapter;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.localaccount.Email;
import com.e1c.g5rt.usermanager.domain.localaccount.Telephone;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Регистрация и поиск пользователей в {@link UserManager}.
 */
final class UserFacade implements IUserManagerUserFacade, IUserManagerUserLocator {

	/**
	 * Shared manager whose users and userLists maps this facade reads and writes; every access
	 * holds its monitor.
	 */
	private final UserManager store;

	UserFacade(final UserManager store) {
		this.store = store;
	}

	@Override
	public IUser registerUser(final IUserDescription user) {
		// The existence check and the save share one synchronized block, so two registrations of
		// the same id cannot both pass the check.
		synchronized (store) {
			if (store.users.containsKey(user.id())) {
				throw new UserAlreadyExistsException(() -> "User " + user.id() + " already exists", null);
			}
			// The caller gets a second copy, not the stored one, so its later edits stay local
			// until updateUser.
			return copy(save(user));
		}
	}

	@Override
	public void updateUser(final IUserDescription user) {
		synchronized (store) {
			if (!store.users.containsKey(user.id())) {
				throw new UserNotFoundException(() -> "User " + user.id() + " is not registered");
			}
			// The stored user is replaced whole by a new copy, not merged with the old one.
			save(user);
		}
	}

	@Override
	public void deleteUser(final IUserDescription user) {
		synchronized (store) {
			// An unknown id leaves the map unchanged; only the given user's id is used.
			store.users.remove(user.id());
		}
	}

	@Override
	public Optional<IUser> findById(final UUID userListId, final UUID userId) {
		// The user must also belong to the given list; an id from another list gives empty.
		return find(List.of(userListId), user -> user.id().equals(userId));
	}

	@Override
	public Optional<IUser> findByName(final String name, final UUID userListId) {
		return find(List.of(userListId), user -> user.name().equals(name));
	}

	@Override
	public Optional<IUser> findByLogin(final String login, final List<UUID> userListIds) {
		// The login is trimmed and compared ignoring case, so " ANN " finds a stored login "Ann".
		return findByLocalAccount(userListIds, account -> account.login().equalsIgnoreCase(login.trim()));
	}

	@Override
	public Optional<IUser> findByTelephone(final String telephone, final List<UUID> userListIds) {
		// Stored telephones are parsed and compared as numbers; the test expects "8 (912)
		// 345-67-89" to match "+79123456789". Accounts without a telephone never match.
		return findByLocalAccount(userListIds, account -> account.telephone() != null
				&& Telephone.parse(account.telephone()).isNumberMatch(telephone));
	}

	@Override
	public Optional<IUser> findByEmail(final String email, final List<UUID> userListIds) {
		return findByLocalAccount(userListIds, account -> account.email() != null
				&& Email.parse(account.email()).isEmailMatch(email));
	}

	@Override
	public Optional<IUser> findByDevice(final String deviceId, final List<UUID> userListIds) {
		return findByLocalAccount(userListIds, account -> account.getDevice(deviceId).isPresent());
	}

	@Override
	public Optional<IUser> findByAccount(final String accountId, final IAccountServiceType accountServiceType,
			final List<UUID> userListIds) {
		// Both the account id and the service type must be equal; the same id under another
		// service type does not match.
		return find(userListIds, user -> user.accounts().stream().anyMatch(account ->
				account.id().equals(accountId) && account.serviceType().equals(accountServiceType)));
	}

	/**
	 * Сначала ищет по идентификатору ЕСИА, затем по способам идентификации из настроек ЕСИА списка
	 * пользователей в их порядке.
	 */
	@Override
	public Optional<IUser> findByEsiaAccount(final String email, final String telephone, final String snils,
			final String inn, final String esiaId, final IAccountServiceType accountServiceType,
			final UUID userListId) {
		// Packs the search values into an ESIA account, so each field can be read by the same
		// getter that is used on stored accounts.
		final IUserEsiaAccount wanted = UserEsiaAccountBuilder.create().withAccountServiceType(accountServiceType)
				.withEmail(email).withTelephone(telephone).withSnils(snils).withInn(inn).withEsiaId(esiaId).build();
		final Stream<Function<IUserEsiaAccount, String>> fields;
		synchronized (store) {
			final IUserList userList = store.userLists.get(userListId);
			final IAccountServiceCapabilities capabilities =
					userList == null ? null : userList.accountServiceCapabilities(accountServiceType);
			// Without a registered list or an ESIA-specific capability, the method list is empty
			// and only esiaId is tried.
			final List<EsiaIdentificationMethod> identifyBy = capabilities instanceof IEsiaAccountServiceCapabilities
					? ((IEsiaAccountServiceCapabilities)capabilities).identifyBy() : List.of();
			// esiaId comes first, then the configured methods in their configured order; for
			// example, identifyBy "phone,email" gives esiaId, telephone, email.
			fields = Stream.concat(Stream.<Function<IUserEsiaAccount, String>>of(IUserEsiaAccount::esiaId), identifyBy.stream().map(UserFacade::field));
		}
		// Fields whose wanted value is null are skipped. Each remaining field runs its own find,
		// which takes the lock again, and findFirst stops at the first field that yields a user,
		// so later fields are never searched.
		return fields.filter(field -> field.apply(wanted) != null)
				.map(field -> find(List.of(userListId), user -> user.esiaAccount() != null
						&& user.esiaAccount().accountType().equals(accountServiceType)
						&& field.apply(wanted).equals(field.apply(user.esiaAccount()))))
				.flatMap(Optional::stream).findFirst();
	}

	@Override
	public Optional<IUser> findByAccessToken(final String clientId, final List<UUID> userListIds) {
		return find(userListIds, user -> user.accessToken(clientId).isPresent());
	}

	@Override
	public List<IUser> findInUserList(final UUID userListId) {
		synchronized (store) {
			// Results keep registration order because users is a LinkedHashMap.
			return store.users.values().stream().filter(user -> user.userList().id().equals(userListId))
					.map(this::copy).collect(Collectors.toUnmodifiableList());
		}
	}

	@Override
	public List<IUser> findAll() {
		synchronized (store) {
			return store.users.values().stream().map(this::copy).collect(Collectors.toUnmodifiableList());
		}
	}

	/**
	 * Maps an identification method to the ESIA account getter it compares; any method other than
	 * EMAIL, PHONE and SNILS falls through to inn.
	 */
	private static Function<IUserEsiaAccount, String> field(final EsiaIdentificationMethod method) {
		switch (method) {
			case EMAIL:
				return IUserEsiaAccount::email;
			case PHONE:
				return IUserEsiaAccount::telephone;
			case SNILS:
				return IUserEsiaAccount::snils;
			default:
				return IUserEsiaAccount::inn;
		}
	}

	private Optional<IUser> findByLocalAccount(final List<UUID> userListIds,
			final Predicate<IUserLocalAccount> condition) {
		// Users without a local account are skipped before the condition runs, so conditions can
		// read the account without a null check.
		return find(userListIds, user -> user.localAccount() != null && condition.test(user.localAccount()));
	}

	/** Первый пользователь, удовлетворяющий условию, в первом по порядку списке, где он есть. */
	private Optional<IUser> find(final List<UUID> userListIds, final Predicate<IUser> condition) {
		// List ids are tried in the caller's order, and users within a list in registration order,
		// so the first id holding a match decides. For example, [two, one] with the same login in
		// both lists returns the user of two.
		synchronized (store) {
			return userListIds.stream()
					.flatMap(userListId -> store.users.values().stream()
							.filter(user -> user.userList().id().equals(userListId)).filter(condition))
					.findFirst().map(this::copy);
		}
	}

	/** Проверяет пользователя и сохраняет его копию со списком пользователей из хранилища. */
	private IUser save(final IUserDescription user) {
		// Checks and later attaches the stored list, not the one the caller's user carries, so a
		// user of an unregistered or deleted list is rejected. Callers already hold the lock.
		final IUserList userList = store.userLists.get(user.userList().id());
		if (userList == null) {
			throw new UserValidationException(
					() -> "User list " + user.userList().id() + " is not registered", null);
		}
		final IUserLocalAccount localAccount = user.localAccount();
		final String password = localAccount == null ? null : localAccount.passwordAuthentication().getPassword();
		// The policy is checked only when a password is present and the stored list has the policy
		// enabled.
		if (password != null && userList.capabilities().isPasswordPolicyEnabled()) {
			try {
				PasswordPolicyAdapter.from(userList.capabilities().passwordPolicy()).validate(password);
			} catch (EntityValidationException e) {
				// The domain error is rethrown as the API's UserValidationException, keeping its
				// localized message and the original as cause.
				throw new UserValidationException(e::getLocalizedMessage, e);
			}
		}
		// The copy is made before put, so the caller's object and the stored one stay separate.
		final IUser saved = copy(user, userList);
		store.users.put(user.id(), saved);
		return saved;
	}

	private IUser copy(final IUser user) {
		// Uses the list currently stored under the user's list id, so the copy reflects later list
		// updates.
		return copy(user, store.userLists.get(user.userList().id()));
	}

	/**
	 * Копирует пользователя через API; пароль и пин-код переносятся хешем с солью, без открытого значения.
	 */
	private static IUser copy(final IUserDescription from, final IUserListDescription userList) {
		// Starts from a user holding only id, list, name and binary key; everything else is
		// replayed through the public API below.
		final IUser to = UserAdapter.to(from.id(), userList, from.name(), from.binaryKey());
		final IUserLocalAccount account = from.localAccount();
		if (account != null) {
			final IUserLocalAccount copy = to.registerLocalAccount(account.login());
			if (account.telephone() != null) {
				copy.setTelephone(account.telephone());
				if (account.isTelephoneConfirmed()) {
					copy.confirmTelephone();
				}
			}
			if (account.email() != null) {
				copy.setEmail(account.email());
				if (account.isEmailConfirmed()) {
					copy.confirmEmail();
				}
			}
			if (account.isActive()) {
				copy.activate();
			}
			for (IUserDevice device : account.devices()) {
				final IUserDevice deviceCopy = copy.registerDevice(device.id());
				device.getAllPublicKeys().forEach(deviceCopy::register);
			}
			final IPasswordAuthentication password = account.passwordAuthentication();
			final IPasswordAuthentication passwordCopy = copy.passwordAuthentication();
			// Only a password that can authenticate has a hash to carry over; the plain text
			// itself is not transferred.
			if (password.canAuthenticate()) {
				passwordCopy.setHashWithSalt(password.hashWithSalt());
			}
			// The change-required flag, remaining attempts and lock instant are copied even
			// without a password, so the lockout state survives a save.
			passwordCopy.setChangeRequired(password.changeRequired());
			passwordCopy.setAttemptsRemain(password.attemptsRemain());
			passwordCopy.setLockInstant(password.lockInstant());
			if (account.isPinCodeSet()) {
				copy.setPinCodeHashWithSalt(account.pinCodeHashWithSalt());
			}
			copy.setPinAttemptRemains(account.pinAttemptRemains());
		}
		if (from.esiaAccount() != null) {
			to.registerEsiaAccount(from.esiaAccount());
		}
		from.accounts().forEach(a -> to.registerAccount(a.id(), a.serviceType()));
		from.accessTokens().forEach(to::registerAccessToken);
		// Claim values are treated as collections per claim type, and each element is added back
		// one by one.
		from.claims().forEach((type, claims) -> ((Collection<?>)claims).forEach(claim -> to.addClaim(type, claim)));
		to.secondFactorAuthentication().setUseAlways(from.secondFactorAuthentication().isUseAlways());
		to.secondFactorAuthentication().setPriorityList(from.secondFactorAuthentication().priorityList());
		return to;
	}
}
