/*
 * Builds users with UserBuilder and exercises their local accounts through the API. It checks how
 * the login, telephone and email are normalized and how a change clears a confirmation. It covers
 * password and PIN hashing with attempt counting and lockout, device public keys checked against
 * real ECDSA signatures, and the exceptions raised for malformed input.
 */
package com.e1c.g5rt.usermanager.api;

import static com.e1c.g5rt.usermanager.api.DevicePublicKeyType.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.api.UserListTest.Service;
import com.e1c.g5rt.usermanager.api.UserListTest.Type;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Instant;

/** Users built by UserBuilder and their local accounts: contacts, password, PIN and devices. */
class UserTest {
	/**
	 * Each call builds a new "Ann" user with a generated binary key on a fresh list;
	 * UserAccountsTest uses it too.
	 */
	static IUser user() {
		return (IUser)UserBuilder.create(UserListTest.list(), "Ann").build();
	}

	@Test
	void buildUserWithGeneratedOrGivenKey() {
		final IUserList list = UserListTest.list();
		// CAS is registered on the list before the user is built, and the user's list then reports
		// CAS as supported.
		list.registerAccountServiceCapability(new Service(new Type(AccountServiceType.CAS, null), true, Map.of(), true));
		final IUser generated = (IUser)UserBuilder.create(list, "Ann").build();
		assertEquals("Ann", generated.name());
		assertEquals(list.id(), generated.userList().id());
		assertTrue(generated.userList().isServiceSupported(AccountServiceType.CAS));
		// A binary key is generated when none is given.
		assertNotNull(generated.binaryKey());
		assertNull(generated.localAccount());
		assertNull(generated.esiaAccount());

		final G5AesSivKey key = G5AesSivKey.generate();
		final UUID id = UUID.randomUUID();
		// withBinaryKey takes the key's serialized string form, and the built user holds a key
		// equal to the original.
		final IUser given = (IUser)UserBuilder.create(id, list, "Bob").withBinaryKey(key.serializeToString()).build();
		assertEquals(id, given.id());
		assertEquals(key, given.binaryKey());
	}

	@Test
	void manageLocalAccount() {
		final IUser user = user();
		// The login is trimmed and lower-cased.
		final IUserLocalAccount account = user.registerLocalAccount("  Ann.Smith ");
		assertEquals("ann.smith", user.localAccount().login());

		// A number with a leading 8 is stored as "+7" followed by its digits.
		account.setTelephone("8 (912) 345-67-89");
		assertEquals("+79123456789", account.telephone());
		assertFalse(account.isTelephoneConfirmed());
		account.confirmTelephone();
		// The same number in another format keeps its confirmation, while a different number
		// clears it.
		account.setTelephone("+7 912 345 67 89");
		assertTrue(user.localAccount().isTelephoneConfirmed(), "the same number stays confirmed");
		account.setTelephone("+79991234567");
		assertEquals("+79991234567", account.telephone());
		assertFalse(account.isTelephoneConfirmed());
		account.confirmTelephone();
		// Removing the telephone also clears its confirmation.
		account.removeTelephone();
		assertNull(account.telephone());
		assertFalse(account.isTelephoneConfirmed());

		// The email is trimmed and lower-cased; confirming it and then changing the address clears
		// the confirmation.
		account.setEmail(" Ann@Example.COM ");
		account.confirmEmail();
		assertEquals("ann@example.com", account.email());
		assertTrue(account.isEmailConfirmed());
		account.setEmail("bob@example.com");
		assertFalse(account.isEmailConfirmed());
		account.removeEmail();
		assertNull(account.email());

		// A new local account stays inactive until activate() is called.
		assertFalse(account.isActive());
		account.activate();
		assertTrue(user.localAccount().isActive());
	}

	@Test
	void checkPasswordAndLockAfterFailures() {
		// Without a password the account cannot authenticate and no password validates.
		final IPasswordAuthentication password = user().registerLocalAccount("ann").passwordAuthentication();
		assertFalse(password.canAuthenticate());
		assertFalse(password.validatePassword("Secret#1"));
		password.setPassword("Secret#1");
		assertTrue(password.validatePassword("Secret#1"));
		// Validation is case-sensitive.
		assertFalse(password.validatePassword("secret#1"));
		assertEquals("Secret#1", password.getPassword());

		// The attempt count is read rather than assumed. With N attempts, one failure leaves N-1
		// and a success restores N.
		final int attempts = password.attemptsRemain();
		final Instant now = Instant.now();
		password.registerAuthFail(now);
		assertEquals(attempts - 1, password.attemptsRemain());
		password.registerAuthSuccess();
		assertEquals(attempts, password.attemptsRemain());
		// After the reset, this loop makes N-1 failures and leaves one attempt, so the account is
		// not yet locked. The next failure locks it at now; for example, with N=5 the fifth
		// failure locks.
		for (int i = 1; i < attempts; i++) {
			password.registerAuthFail(now);
		}
		assertFalse(password.isTemporaryLocked());
		password.registerAuthFail(now);
		assertTrue(password.isTemporaryLocked());
		assertEquals(now, password.lockInstant());
		// Moving the lock back by defaultLockInstant plus one second makes it expire, so that
		// value works as the lock duration.
		password.setLockInstant(now.minus(password.defaultLockInstant()).minusSeconds(1));
		assertFalse(password.isTemporaryLocked(), "an expired lock");

		password.setLockInstant(now);
		// Resetting the password clears the lock and forces a change at the next login.
		password.resetPassword("Other#22");
		assertTrue(password.changeRequired());
		assertFalse(password.isTemporaryLocked());
		assertTrue(password.validatePassword("Other#22"));

		final IPasswordAuthentication other = user().registerLocalAccount("bob").passwordAuthentication();
		// Copying hashWithSalt moves the password to another account without knowing it.
		other.setHashWithSalt(password.hashWithSalt());
		assertTrue(other.validatePassword("Other#22"));
		assertFalse(other.validatePassword("Secret#1"));
	}

	@Test
	void checkPinCodeAndAttempts() {
		final IUserLocalAccount account = user().registerLocalAccount("ann");
		assertFalse(account.validatePinCode("1234"));
		account.setPinCode("1234");
		assertTrue(account.isPinCodeSet());
		assertTrue(account.validatePinCode("1234"));
		assertFalse(account.validatePinCode("4321"));

		// PIN attempts work like password attempts: a decrease takes one away and a successful PIN
		// login restores the default count.
		final int attempts = account.pinAttemptRemains();
		account.decreasePinAttempts();
		assertEquals(attempts - 1, account.pinAttemptRemains());
		account.registerPinAuthOk();
		assertEquals(attempts, account.pinAttemptRemains());
		// From 1, two decreases stop at 0 rather than reaching -1.
		account.setPinAttemptRemains(1);
		account.decreasePinAttempts();
		account.decreasePinAttempts();
		assertEquals(0, account.pinAttemptRemains());

		final IUserLocalAccount other = user().registerLocalAccount("bob");
		// Copying the PIN hash and salt lets the other account accept the same PIN.
		other.setPinCodeHashWithSalt(account.pinCodeHashWithSalt());
		assertTrue(other.validatePinCode("1234"));

		// Resetting clears the PIN and restores the default attempt count, after which a new PIN
		// can be set.
		account.resetPinCode();
		assertFalse(account.isPinCodeSet());
		assertFalse(account.validatePinCode("1234"));
		assertEquals(attempts, account.pinAttemptRemains());
		account.setPinCode("5678");
		assertTrue(account.validatePinCode("5678"));
	}

	@Test
	void registerDeviceAndVerifySignature() throws Exception {
		final IUserLocalAccount account = user().registerLocalAccount("ann");
		final IUserDevice device = account.registerDevice("phone-1");
		assertEquals("phone-1", device.id());
		// The key pair is EC on the secp256r1 curve, and the public key is stored in its
		// getEncoded form.
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(new ECGenParameterSpec("secp256r1"));
		final KeyPair keys = generator.generateKeyPair();
		final ByteString publicKey = ByteString.of(keys.getPublic().getEncoded());
		device.register(BIOMETRICS, publicKey);

		final IUserDevice found = account.getDevice("phone-1").orElseThrow();
		assertTrue(found.isRegisteredBy(BIOMETRICS));
		assertFalse(found.isRegisteredBy(PIN));
		assertEquals(publicKey, found.getPublicKeyFor(BIOMETRICS));
		assertEquals(Map.of(BIOMETRICS, publicKey), found.getAllPublicKeys());
		// Registering an existing device id returns the existing device and its keys instead of
		// adding a new one.
		assertTrue(account.registerDevice("phone-1").isRegisteredBy(BIOMETRICS), "the same device");
		assertEquals(1, account.devices().size());
		assertTrue(account.getDevice("tablet").isEmpty());

		final byte[] data = "challenge".getBytes(UTF_8);
		final Signature signer = Signature.getInstance("SHA256withECDSA");
		signer.initSign(keys.getPrivate());
		signer.update(data);
		final ByteString signature = ByteString.of(signer.sign());
		// The SHA256withECDSA signature verifies only with the matching data, a valid signature
		// and a key type that was registered; PIN has no key.
		assertTrue(found.verifySignature(ByteString.of(data), signature, BIOMETRICS));
		assertFalse(found.verifySignature(ByteString.of("other".getBytes(UTF_8)), signature, BIOMETRICS));
		assertFalse(found.verifySignature(ByteString.of(data), ByteString.of(new byte[] {1, 2, 3}), BIOMETRICS));
		assertFalse(found.verifySignature(ByteString.of(data), signature, PIN));
		// A second key for a type that already has one is refused.
		assertThrows(UserValidationException.class, () -> found.register(BIOMETRICS, publicKey));
	}

	@Test
	void refuseMalformedValuesAndMisuse() {
		final IUserLocalAccount account = user().registerLocalAccount("ann");
		// The message comes from the supplier when read and includes the rejected value.
		final UserValidationException e = assertThrows(UserValidationException.class, () -> account.setTelephone("12"));
		assertTrue(e.getMessage().contains("12"), e::getMessage);
		assertThrows(UserValidationException.class, () -> account.setEmail("ann@"));
		// The refused values left the telephone and email unset.
		assertNull(account.telephone());
		assertNull(account.email());
		// A null password throws IllegalArgumentException instead of returning false.
		assertThrows(IllegalArgumentException.class, () -> account.passwordAuthentication().validatePassword(null));
		account.setPinCode("1234");
		// A PIN can be set only once until it is reset.
		assertThrows(IllegalStateException.class, () -> account.setPinCode("5678"));
		// A null key string is refused by withBinaryKey itself, before build is reached.
		assertThrows(IllegalArgumentException.class, () -> UserBuilder.create(UserListTest.list(), "Ann").withBinaryKey(null));
	}
}
