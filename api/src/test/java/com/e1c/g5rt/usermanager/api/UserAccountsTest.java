/*
 * Exercises the account-related operations of an IUser through the public API, each test starting
 * from a fresh user that UserTest.user() builds on a new "staff" list. Service types are passed as
 * the UserListTest.Type record, so equality checks rebuild a Type from the values a user returns.
 * The tests check that registered data reads back and that repeated or malformed registrations
 * raise UserValidationException without changing what was stored.
 */
package com.e1c.g5rt.usermanager.api;

import static com.e1c.g5rt.usermanager.api.AccountServiceType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.usermanager.api.UserListTest.Type;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A user's access tokens, other accounts, claims, ESIA account and second-factor settings. */
class UserAccountsTest {
	@Test
	void manageAccessTokens() {
		final IUser user = UserTest.user();
		// The secret is never read back; it is only checked through validate, which accepts the
		// exact secret and rejects any other.
		final IAccessToken token = user.registerAccessToken("client-1", "s3cret", "CI");
		assertEquals("CI", token.description());
		assertTrue(token.validate("s3cret"));
		assertFalse(token.validate("wrong"));
		final IAccessToken found = user.accessToken("client-1").orElseThrow();
		assertEquals("client-1", found.clientId());
		assertTrue(found.validate("s3cret"));
		assertTrue(user.accessToken("client-2").isEmpty());

		final IUser other = UserTest.user();
		// Passes an already registered token to a second user, so the copy can validate only if
		// its stored hash and salt carry over.
		other.registerAccessToken(found);
		assertTrue(other.accessToken("client-1").orElseThrow().validate("s3cret"), "restored from hash and salt");

		user.deleteAccessToken("client-1");
		assertTrue(user.accessTokens().isEmpty());
		assertTrue(user.accessToken("client-1").isEmpty());
	}

	@Test
	void manageAccountsAndClaims() {
		final IUser user = UserTest.user();
		final Type cas = new Type(CAS, "cas");
		// A service type with a null service id; it is later compared by rebuilding a Type that
		// also has a null id.
		final Type ad = new Type(ACTIVE_DIRECTORY, null);
		final IAccount first = user.registerAccount("ann", cas);
		user.registerAccount("ann@corp", ad);
		user.registerAccount("ann2", cas);
		// Deleting the first account keeps the remaining ones in registration order, as the
		// expected list shows.
		user.deleteAccount(first);
		assertEquals(List.of("ann@corp", "ann2"), user.accounts().stream().map(IAccount::id).toList());
		// Only the service type is compared, because the id is replaced by null on both sides.
		assertEquals(ad, new Type(user.accounts().get(0).serviceType().serviceType(), null));
		user.deleteAccounts();
		assertTrue(user.accounts().isEmpty());

		user.addClaim(cas, "role:admin");
		user.addClaim(ad, "x");
		// Claims are grouped by service type, so three claims under two types give two keys. The
		// two claims for cas come back in insertion order, and the deleted account's service type
		// still works as the lookup key.
		user.addClaim(cas, 42);
		assertEquals(2, user.claims().size());
		assertEquals(List.of("role:admin", 42), List.copyOf((Collection<?>)user.claims().get(first.serviceType())));
	}

	@Test
	void registerAndDeleteEsiaAccount() {
		final IUser user = UserTest.user();
		final Type esia = new Type(ESIA, "gov");
		// The builder normalizes its input: the email is lower-cased, "8 912 345-67-89" becomes
		// "+79123456789" and the SNILS keeps only its digits. The INN and the ESIA id pass through
		// unchanged.
		final IUserEsiaAccount account = UserEsiaAccountBuilder.create().withAccountServiceType(esia)
				.withEmail("Ann@Mail.RU").withTelephone("8 912 345-67-89").withSnils("123-456-789 01")
				.withInn("500100732259").withEsiaId("1000299654").build();
		assertEquals(List.of("ann@mail.ru", "+79123456789", "12345678901", "500100732259", "1000299654"),
				List.of(account.email(), account.telephone(), account.snils(), account.inn(), account.esiaId()));
		user.registerEsiaAccount(account);
		assertEquals(account, user.esiaAccount());
		assertEquals(esia, new Type(user.esiaAccount().accountType().serviceType(), user.esiaAccount().accountType().serviceId()));
		// While an ESIA account is registered, a second registration is refused.
		assertThrows(UserValidationException.class, () -> user.registerEsiaAccount(account));
		user.deleteEsiaAccount();
		assertNull(user.esiaAccount());
	}

	@Test
	void setSecondFactorSettings() {
		final IUser user = UserTest.user();
		final ISecondFactorAuthentication settings = user.secondFactorAuthentication();
		assertFalse(settings.isUseAlways());
		assertTrue(settings.priorityList().isEmpty());
		settings.setUseAlways(true);
		// The lambda is a second ISecondFactor of type SMS. When read back it comes out as the
		// ISecondFactorSms singleton, so the list comparison holds.
		settings.setPriorityList(List.of(ISecondFactorEmail.INSTANCE, () -> SecondFactorType.SMS));
		// The settings are fetched again, which shows that setters called on the earlier object
		// were stored on the user.
		final ISecondFactorAuthentication read = user.secondFactorAuthentication();
		assertTrue(read.isUseAlways());
		assertEquals(List.of(ISecondFactorEmail.INSTANCE, ISecondFactorSms.INSTANCE), read.priorityList());
	}

	@Test
	void refuseDuplicatesAndMalformedClientId() {
		final IUser user = UserTest.user();
		user.registerLocalAccount("ann");
		// A user holds at most one local account, so a second login is refused.
		assertThrows(UserValidationException.class, () -> user.registerLocalAccount("bob"));
		user.registerAccessToken("client-1", "s3cret", null);
		assertThrows(UserValidationException.class, () -> user.registerAccessToken("client-1", "other", null));
		// A client id containing a space is refused as malformed rather than treated as absent.
		assertThrows(UserValidationException.class, () -> user.deleteAccessToken("client 1"));
		user.registerAccount("ann", new Type(CAS, null));
		// Registering the same login for the same service type twice is refused.
		assertThrows(UserValidationException.class, () -> user.registerAccount("ann", new Type(CAS, null)));
		// The refused duplicate token left the token count at one.
		assertEquals(1, user.accessTokens().size());
	}
}
