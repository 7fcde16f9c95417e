/*
 * Exercises the in-memory user manager through its facades: list and user registration, lookups by
 * every key, rejection of bad input, password policy checks, lookup order across lists and ESIA
 * identification methods, and signing with a key from a list's ESIA settings. JUnit creates a new
 * instance per test method, so each test starts with an empty manager. Objects returned by the
 * facades are edited and then passed to update calls, which is the only way the changes reach the
 * stored state.
 */
package com.e1c.g5rt.usermanager.api.system;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.hdimagestore.HDImageStoreProvider;
import com.e1c.g5rt.usermanager.api.*;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Security;
import java.security.Signature;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tests of the in-memory user manager's facades. */
class UserManagerTest {

	/**
	 * Minimal record implementations of the API interfaces let the tests build service types,
	 * capabilities and a password policy directly.
	 */
	record Type(AccountServiceType serviceType, String serviceId) implements IAccountServiceType {}

	record Caps(IAccountServiceType accountServiceType, boolean createUserOnAuth,
			Map<String, String> additionalCapabilities, boolean isEnabled) implements IAccountServiceCapabilities {}

	record Policy(int getMinimumNumberOfCharacters, int getMaximumNumberOfCharacters,
			boolean getMustContainUpperCaseSymbols, boolean getMustContainLowerCaseSymbols, String getMustContainSymbol,
			boolean getMustContainDigit, String getAllowedAlphabet, int getProhibitPreviousPasswords)
			implements IPasswordPolicy {}

	/**
	 * ESIA service type shared by the ESIA lookup and signing tests.
	 */
	static final IAccountServiceType ESIA = new Type(AccountServiceType.ESIA, "gosuslugi");

	/**
	 * All four facades come from this one manager and share its maps, so a list registered through
	 * lists is visible to users and locator.
	 */
	final UserManager manager = new UserManager();
	final IUserManagerUserListFacade lists = manager.userListManager();
	final IUserManagerUserListLocator listLocator = manager.userListLocator();
	final IUserManagerUserFacade users = manager.userManager();
	final IUserManagerUserLocator locator = manager.userLocator();

	@Test
	void registerFindUpdateAndDeleteUserLists() {
		final IUserList first = lists.registerUserList(UUID.randomUUID(), "first");
		final IUserList second = lists.registerUserList(UUID.randomUUID(), "second");
		assertEquals("first", listLocator.findById(first.id()).orElseThrow().name());
		assertEquals(List.of(second.id(), first.id()),
				listLocator.findByIds(List.of(second.id(), UUID.randomUUID(), first.id())).stream().map(IUserList::id).toList());
		assertEquals(List.of(first.id()), listLocator.findByName("first").stream().map(IUserList::id).toList());
		assertEquals(2, listLocator.findAll().size());
		first.enablePasswordPolicy();
		// The policy was enabled on a copy, so the stored list stays unchanged until
		// updateUserList.
		assertFalse(listLocator.findById(first.id()).orElseThrow().capabilities().isPasswordPolicyEnabled());
		lists.updateUserList(first);
		assertTrue(listLocator.findById(first.id()).orElseThrow().capabilities().isPasswordPolicyEnabled());
		users.registerUser(UserBuilder.create(first, "ann").build());
		// Deleting the list also removes ann, so no users remain afterwards.
		lists.deleteUserList(first.id());
		assertEquals(List.of(second.id()), listLocator.findAll().stream().map(IUserList::id).toList());
		assertTrue(locator.findAll().isEmpty());
	}

	@Test
	void registerFindAndDeleteUsers() {
		final IUserList list = lists.registerUserList(UUID.randomUUID(), "staff");
		final List<UUID> in = List.of(list.id());
		final IUser ann = users.registerUser(UserBuilder.create(list, "ann").build());
		final IUserLocalAccount account = ann.registerLocalAccount("Ann");
		account.setTelephone("+79123456789");
		account.setEmail("Ann@Example.com");
		account.passwordAuthentication().setPassword("secret-1");
		account.registerDevice("phone-1");
		ann.registerAccessToken("client", "secret", null);
		final Type ad = new Type(AccountServiceType.ACTIVE_DIRECTORY, null);
		ann.registerAccount("ann@corp", ad);
		// ann's local account exists only on the returned copy, so the login lookup fails until
		// updateUser stores it.
		assertTrue(locator.findByLogin("ann", in).isEmpty());
		users.updateUser(ann);
		// Each lookup must find ann: the login matches ignoring case, the telephone in another
		// format, and the e-mail in other letter case.
		for (Optional<IUser> found : List.of(locator.findById(list.id(), ann.id()), locator.findByName("ann", list.id()),
				locator.findByLogin("ANN", in), locator.findByTelephone("8 (912) 345-67-89", in),
				locator.findByEmail("ann@example.COM", in), locator.findByDevice("phone-1", in),
				locator.findByAccount("ann@corp", ad, in), locator.findByAccessToken("client", in))) {
			assertEquals(ann.id(), found.orElseThrow().id());
		}
		// The stored copy keeps the password hash, so the plain password still validates after the
		// round trip.
		assertTrue(locator.findById(list.id(), ann.id()).orElseThrow().localAccount().passwordAuthentication()
				.validatePassword("secret-1"));
		assertEquals(List.of(ann.id()), locator.findInUserList(list.id()).stream().map(IUser::id).toList());
		assertEquals(List.of(ann.id()), locator.findAll().stream().map(IUser::id).toList());
		users.deleteUser(ann);
		assertTrue(locator.findAll().isEmpty());
	}

	@Test
	void registrationRejectsDuplicatesBlankNamesAndUnknownEntries() {
		final IUserList list = lists.registerUserList(UUID.randomUUID(), "staff");
		// Each call breaks one rule: a duplicate list id, a blank name, and an update of an
		// unregistered list.
		assertThrows(UserListAlreadyExistsException.class, () -> lists.registerUserList(list.id(), "again"));
		assertThrows(UserListValidationException.class, () -> lists.registerUserList(UUID.randomUUID(), " "));
		assertThrows(UserListNotFoundException.class,
				() -> lists.updateUserList(UserListBuilder.create(UUID.randomUUID(), "ghost").build()));
		final IUserDescription ann = UserBuilder.create(list, "ann").build();
		users.registerUser(ann);
		assertThrows(UserAlreadyExistsException.class, () -> users.registerUser(ann));
		assertThrows(UserNotFoundException.class, () -> users.updateUser(UserBuilder.create(list, "ghost").build()));
		final IUserList gone = lists.registerUserList(UUID.randomUUID(), "gone");
		lists.deleteUserList(gone.id());
		// A user whose list has been deleted cannot be registered.
		assertThrows(UserValidationException.class, () -> users.registerUser(UserBuilder.create(gone, "bob").build()));
	}

	@Test
	void enabledPasswordPolicyChecksThePlainPassword() {
		final IUserList list = lists.registerUserList(UUID.randomUUID(), "staff");
		list.setPasswordPolicy(new Policy(8, 12, true, true, "#$", true,
				"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#$", 0));
		list.enablePasswordPolicy();
		lists.updateUserList(list);
		final IUser bob = users.registerUser(UserBuilder.create(list, "bob").build());
		bob.registerLocalAccount("bob");
		// "Ab1#" has 4 characters and "Abcdefgh1#xyz" has 13, against the 8 and 12 given to the
		// policy. The next four each lack an upper-case letter, a lower-case letter, a digit, or a
		// symbol from "#$". "Abcdefgé1#" uses a letter outside the given alphabet.
		for (String broken : List.of("Ab1#", "Abcdefgh1#xyz", "abcdefg1#", "ABCXYZA1#", "Abcdefgh#", "Abcdefgh1",
				"Abcdefgé1#")) {
			bob.localAccount().passwordAuthentication().setPassword(broken);
			// The broken string is passed as the failure message, so a failing run shows which
			// password was accepted.
			assertThrows(UserValidationException.class, () -> users.updateUser(bob), broken);
		}
		bob.localAccount().passwordAuthentication().setPassword("password");
		final UserValidationException e = assertThrows(UserValidationException.class, () -> users.updateUser(bob));
		// The message is expected to name the missing upper-case rule.
		assertTrue(e.getMessage().contains("upper"), e.getMessage());
		bob.localAccount().passwordAuthentication().setPassword("Passw0rd#");
		users.updateUser(bob);
		// The stored hash must match the password that passed the policy.
		assertTrue(locator.findByLogin("bob", List.of(list.id())).orElseThrow().localAccount().passwordAuthentication()
				.validatePassword("Passw0rd#"));
	}

	@Test
	void findsFollowTheListOrderAndTheEsiaIdentificationOrder() {
		final IUserList one = lists.registerUserList(UUID.randomUUID(), "one");
		final IUserList two = lists.registerUserList(UUID.randomUUID(), "two");
		final IUser inOne = users.registerUser(UserBuilder.create(one, "same").build());
		inOne.registerLocalAccount("same");
		users.updateUser(inOne);
		final IUser inTwo = users.registerUser(UserBuilder.create(two, "same").build());
		inTwo.registerLocalAccount("same");
		users.updateUser(inTwo);
		// Lookups are scoped to the given list.
		assertTrue(locator.findById(two.id(), inOne.id()).isEmpty());
		// With the same login in both lists, the order of the list ids decides which user is
		// returned.
		assertEquals(inTwo.id(), locator.findByLogin("same", List.of(two.id(), one.id())).orElseThrow().id());
		assertEquals(inOne.id(), locator.findByLogin("same", List.of(one.id(), two.id())).orElseThrow().id());

		// identifyBy "phone,email" makes the telephone the first method tried after the ESIA id.
		one.registerAccountServiceCapability(new Caps(ESIA, false, Map.of("identifyBy", "phone,email"), true));
		lists.updateUserList(one);
		esiaUser(one, "+79161234567", "ann@mail.ru", "id-1");
		final IUser byPhone = esiaUser(one, "+79123456789", "bob@mail.ru", "id-2");
		final IUser byId = esiaUser(one, null, null, "id-3");
		// No ESIA id is given, so the telephone is tried first; the test expects it to find bob's
		// account even though the e-mail matches ann.
		assertEquals(byPhone.id(), locator.findByEsiaAccount("ann@mail.ru", "89123456789", null, null, null, ESIA,
				one.id()).orElseThrow().id());
		// With an ESIA id given, it is tried before telephone and e-mail, so id-3 wins.
		assertEquals(byId.id(), locator.findByEsiaAccount("ann@mail.ru", "89123456789", null, null, "id-3", ESIA,
				one.id()).orElseThrow().id());
	}

	@Test
	void signsWithTheKeyOfTheListsEsiaSettings(@TempDir final Path dir) throws Exception {
		final Path file = dir.resolve("esia.p12");
		// keytool from the running JDK writes a PKCS12 file holding one EC key pair under alias
		// esia, with changeit as both passwords.
		final Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "esia", "-keyalg", "EC", "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA",
				"-dname", "CN=esia", "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", "changeit",
				"-keypass", "changeit").inheritIO().start();
		// An exit code of 0 means the key store file was written.
		assertEquals(0, keytool.waitFor());
		// Registers the provider of the HDImageStore key store type and points it at the generated
		// file through its system property.
		Security.addProvider(new HDImageStoreProvider());
		System.setProperty(HDImageStoreProvider.FILE_PROPERTY, file.toString());
		final IUserList list = lists.registerUserList(UUID.randomUUID(), "esia");
		// The capability names no key store type; the key store password, the alias and the
		// private key password come from the map.
		list.registerAccountServiceCapability(esiaKey("changeit"));
		lists.updateUserList(list);
		final byte[] data = "payload".getBytes();
		final byte[] signed = manager.esiaSecurityServiceFacade().sign(list.id(), ESIA, data);
		final Signature verifier = Signature.getInstance("SHA256withECDSA");
		// The signature is checked with the certificate read directly from the PKCS12 file,
		// independently of the facade.
		verifier.initVerify(KeyStore.getInstance(file.toFile(), "changeit".toCharArray()).getCertificate("esia"));
		verifier.update(data);
		assertTrue(verifier.verify(signed));

		list.deleteAccountServices();
		list.registerAccountServiceCapability(esiaKey("wrong"));
		lists.updateUserList(list);
		// A wrong private key password must fail as EsiaCryptoException, with the underlying error
		// kept as cause.
		final EsiaCryptoException e = assertThrows(EsiaCryptoException.class,
				() -> manager.esiaSecurityServiceFacade().sign(list.id(), ESIA, data));
		assertNotNull(e.getCause());
	}

	/**
	 * ESIA capability pointing at the generated key; only the private key password varies between
	 * calls.
	 */
	private static Caps esiaKey(final String privateKeyPassword) {
		return new Caps(ESIA, false,
				Map.of("keyStorePassword", "changeit", "alias", "esia", "privateKeyPassword", privateKeyPassword), true);
	}

	/**
	 * Registers a user named after its ESIA id and attaches an ESIA account; updateUser is needed
	 * because the account was added to the returned copy.
	 */
	private IUser esiaUser(final IUserList list, final String telephone, final String email, final String esiaId) {
		final IUser user = users.registerUser(UserBuilder.create(list, esiaId).build());
		user.registerEsiaAccount(UserEsiaAccountBuilder.create().withAccountServiceType(ESIA).withTelephone(telephone)
				.withEmail(email).withEsiaId(esiaId).build());
		users.updateUser(user);
		return user;
	}
}
