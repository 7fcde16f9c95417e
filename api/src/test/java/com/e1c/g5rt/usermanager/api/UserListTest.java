/*
 * Builds user lists with UserListBuilder and checks their capabilities and account services
 * through the API interfaces. Small records implement those interfaces, both to supply settings
 * and, through their of() copiers, to turn returned objects into records so that assertEquals
 * compares field values instead of identities. The shared constants and list() are also used by
 * UserTest and UserAccountsTest.
 */
package com.e1c.g5rt.usermanager.api;

import static com.e1c.g5rt.usermanager.api.AccountServiceType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** User lists built by UserListBuilder: their settings and account services. */
class UserListTest {
	/**
	 * Value-equality service type used across the tests; serviceId may be null.
	 */
	record Type(AccountServiceType serviceType, String serviceId) implements IAccountServiceType {}

	/**
	 * Account service settings passed to registerAccountServiceCapability; additionalCapabilities
	 * carries extra keys such as the ESIA endpoints.
	 */
	record Service(IAccountServiceType accountServiceType, boolean createUserOnAuth,
			Map<String, String> additionalCapabilities, boolean isEnabled) implements IAccountServiceCapabilities {}

	record Sms(UUID id, String url, String applicationId) implements ISmsGateway {
		/**
		 * Copies any ISmsGateway into a record so it can be compared by its fields.
		 */
		static Sms of(ISmsGateway g) {
			return new Sms(g.id(), g.url(), g.applicationId());
		}
	}

	record Smtp(UUID id, String server, int port, String senderAddress, String senderName, boolean allowStartTls,
			boolean useSsl, String user, String password) implements ISmtpGateway {
		/**
		 * Field-by-field copy of any ISmtpGateway, including its nullable sender name, user and
		 * password.
		 */
		static Smtp of(ISmtpGateway g) {
			return new Smtp(g.id(), g.server(), g.port(), g.senderAddress(), g.senderName(), g.allowStartTls(),
					g.useSsl(), g.user(), g.password());
		}
	}

	/**
	 * Activation record whose of() copier makes returned activations comparable.
	 */
	record Act(UserActivationType activationType, boolean isEnabled) implements IUserActivation {
		static Act of(IUserActivation a) {
			return new Act(a.activationType(), a.isEnabled());
		}
	}

	record SelfReg(boolean isEnabled, boolean telephoneRequired, boolean emailRequired) implements IUserSelfRegistration {
		/**
		 * Copies the three self-registration flags so they can be compared with an expected
		 * record.
		 */
		static SelfReg of(IUserSelfRegistration s) {
			return new SelfReg(s.isEnabled(), s.telephoneRequired(), s.emailRequired());
		}
	}

	/**
	 * The components are named after the IPasswordPolicy getters, so the record's accessors
	 * implement the interface directly.
	 */
	record Policy(int getMinimumNumberOfCharacters, int getMaximumNumberOfCharacters,
			boolean getMustContainUpperCaseSymbols, boolean getMustContainLowerCaseSymbols, String getMustContainSymbol,
			boolean getMustContainDigit, String getAllowedAlphabet, int getProhibitPreviousPasswords)
			implements IPasswordPolicy {
		static Policy of(IPasswordPolicy p) {
			return new Policy(p.getMinimumNumberOfCharacters(), p.getMaximumNumberOfCharacters(),
					p.getMustContainUpperCaseSymbols(), p.getMustContainLowerCaseSymbols(), p.getMustContainSymbol(),
					p.getMustContainDigit(), p.getAllowedAlphabet(), p.getProhibitPreviousPasswords());
		}
	}

	/**
	 * A full capability set passed to UserListBuilder.create(id, name, caps), covering every field
	 * that the reads compare.
	 */
	record Caps(IUserSelfRegistration selfRegistration, IPasswordPolicy passwordPolicy, boolean isPasswordPolicyEnabled,
			boolean includePersonalDataInMessages, ISmsGateway prioritySmsGateway, List<ISmsGateway> smsGateways,
			ISmtpGateway prioritySmtpGateway, List<ISmtpGateway> smtpGateways, List<IUserActivation> activations)
			implements IUserListCapabilities {}

	/**
	 * A policy of 10 to 20 characters that requires upper case, the symbols "#$" and a digit, does
	 * not require lower case, has a null alphabet and sets prohibitPreviousPasswords to 3.
	 */
	static final Policy POLICY = new Policy(10, 20, true, false, "#$", true, null, 3);
	/**
	 * Random ids differ on each run, so a gateway compares equal only if its id is carried through
	 * unchanged.
	 */
	static final Sms SMS1 = new Sms(UUID.randomUUID(), "https://sms1", "app1");
	static final Sms SMS2 = new Sms(UUID.randomUUID(), "https://sms2", "app2");
	/**
	 * The two SMTP gateways differ in every field; SMTP2 has nulls for its sender name, user and
	 * password.
	 */
	static final Smtp SMTP1 = new Smtp(UUID.randomUUID(), "mail1", 587, "a@b.ru", "Bot", true, false, "u", "p");
	static final Smtp SMTP2 = new Smtp(UUID.randomUUID(), "mail2", 465, "c@d.ru", null, false, true, null, null);

	/**
	 * Returns a new list named "staff" with default settings each time it is called, so the tests
	 * share no state.
	 */
	static IUserList list() {
		return (IUserList)UserListBuilder.create("staff").build();
	}

	@Test
	void buildUserListWithAndWithoutCapabilities() {
		final IUserList plain = list();
		assertEquals("staff", plain.name());
		assertNotNull(plain.id());
		final IUserListCapabilities defaults = plain.capabilities();
		// A plain list starts with self-registration off and with a non-null password policy.
		assertFalse(defaults.selfRegistration().isEnabled());
		assertNotNull(defaults.passwordPolicy());
		// A plain list has no gateways, no activations and no account services.
		assertTrue(defaults.smsGateways().isEmpty() && defaults.smtpGateways().isEmpty() && defaults.activations().isEmpty());
		assertTrue(plain.accountServiceCapabilities().isEmpty());

		final UUID id = UUID.randomUUID();
		final Caps caps = new Caps(new SelfReg(true, true, false), POLICY, true, true, SMS1, List.of(SMS1), SMTP1,
				List.of(SMTP1), List.of(new Act(UserActivationType.EMAIL, true)));
		// An explicitly given id is kept rather than generated.
		final IUserList full = (IUserList)UserListBuilder.create(id, "full", caps).build();
		assertEquals(id, full.id());
		final IUserListCapabilities read = full.capabilities();
		assertEquals(caps.selfRegistration(), SelfReg.of(read.selfRegistration()));
		assertEquals(POLICY, Policy.of(read.passwordPolicy()));
		assertTrue(read.isPasswordPolicyEnabled());
		assertTrue(read.includePersonalDataInMessages());
		assertEquals(List.of(SMS1), read.smsGateways().stream().map(Sms::of).toList());
		assertEquals(List.of(SMTP1), read.smtpGateways().stream().map(Smtp::of).toList());
		assertEquals(caps.activations(), read.activations().stream().map(Act::of).toList());
	}

	@Test
	void changeUserListSettings() {
		final IUserList list = list();
		list.setSelfRegistration(new SelfReg(true, false, true));
		list.setPasswordPolicy(POLICY);
		list.enablePasswordPolicy();
		list.setIncludePersonalDataInMessages(true);
		final List<IUserActivation> activations = List.of(new Act(UserActivationType.SMS, true),
				new Act(UserActivationType.EMAIL, false));
		list.setActivations(activations);
		list.setSmsGateways(List.of(SMS1, SMS2));
		// The order is reversed on purpose: the priority gateway is the first in the list, so
		// [SMS1, SMS2] yields SMS1 while [SMTP2, SMTP1] yields SMTP2.
		list.setSmtpGateways(List.of(SMTP2, SMTP1));

		IUserListCapabilities caps = list.capabilities();
		assertEquals(new SelfReg(true, false, true), SelfReg.of(caps.selfRegistration()));
		assertEquals(POLICY, Policy.of(caps.passwordPolicy()));
		assertTrue(caps.isPasswordPolicyEnabled());
		assertTrue(caps.includePersonalDataInMessages());
		assertEquals(activations, caps.activations().stream().map(Act::of).toList());
		assertEquals(List.of(SMS1, SMS2), caps.smsGateways().stream().map(Sms::of).toList());
		assertEquals(SMS1, Sms.of(caps.prioritySmsGateway()));
		assertEquals(SMTP2, Smtp.of(caps.prioritySmtpGateway()));

		// Disabling the policy keeps the stored policy, and emptying the gateway lists leaves no
		// priority gateway, so both priorities read as null.
		list.disablePasswordPolicy();
		list.setSmsGateways(List.of());
		list.setSmtpGateways(List.of());
		caps = list.capabilities();
		assertFalse(caps.isPasswordPolicyEnabled());
		assertEquals(POLICY, Policy.of(caps.passwordPolicy()));
		assertNull(caps.prioritySmsGateway());
		assertNull(caps.prioritySmtpGateway());
	}

	@Test
	void manageAccountServices() {
		final IUserList list = list();
		final Type cas = new Type(CAS, "cas1");
		final Type esia = new Type(ESIA, "gov");
		list.registerAccountServiceCapability(new Service(cas, true, Map.of("k", "v"), true));
		// The ESIA service is configured only through additionalCapabilities keys, which come back
		// through the typed getters of IEsiaAccountServiceCapabilities. The string "email,phone"
		// is parsed into [EMAIL, PHONE], and keyStoreName, which is not given, reads as
		// "HDImageStore".
		list.registerAccountServiceCapability(new Service(esia, false, Map.of("authorizationEndpoint", "https://a",
				"tokenEndpoint", "https://t", "userinfoEndpoint", "https://u", "clientId", "cid", "alias", "key",
				"keyStorePassword", "storeSecret", "privateKeyPassword", "keySecret", "identifyBy", "email,phone",
				"esiaCertificate", "cert"), true));
		list.setIncludePersonalDataInMessages(true);

		// The lookup uses the exact (type, id) pair, so another CAS id finds nothing and returns
		// null.
		final IAccountServiceCapabilities found = list.accountServiceCapabilities(cas);
		assertTrue(found.createUserOnAuth() && found.isEnabled());
		assertEquals(Map.of("k", "v"), found.additionalCapabilities());
		assertEquals(cas, new Type(found.accountServiceType().serviceType(), found.accountServiceType().serviceId()));
		assertNull(list.accountServiceCapabilities(new Type(CAS, "cas2")));
		// isServiceSupported checks the service type alone, whatever its id.
		assertTrue(list.isServiceSupported(CAS) && list.isServiceSupported(ESIA));
		assertFalse(list.isServiceSupported(ACTIVE_DIRECTORY));
		assertEquals(2, list.accountServiceCapabilities().size());
		// Only the ESIA registration is exposed as IEsiaAccountServiceCapabilities.
		assertEquals(1, list.accountServiceCapabilities().stream()
				.filter(IEsiaAccountServiceCapabilities.class::isInstance).count());

		final IEsiaAccountServiceCapabilities e = (IEsiaAccountServiceCapabilities)list.accountServiceCapabilities(esia);
		assertEquals(List.of("https://a", "https://t", "https://u", "cid", "key", "cert"), List.of(
				e.authorizationEndpoint(), e.tokenEndpoint(), e.userinfoEndpoint(), e.clientId(), e.alias(),
				e.esiaCertificate()));
		assertEquals(List.of(EsiaIdentificationMethod.EMAIL, EsiaIdentificationMethod.PHONE), e.identifyBy());
		assertEquals("HDImageStore", e.keyStoreName());
		assertEquals("storeSecret", e.keyStorePassword());
		assertEquals("keySecret", e.privateKeyPassword());
		// Both passwords contain "Secret", so this asserts that toString reveals neither of them.
		assertFalse(e.toString().contains("Secret"), e::toString);

		// Registering the same type and id again is refused even with different settings.
		assertThrows(UserListValidationException.class,
				() -> list.registerAccountServiceCapability(new Service(cas, false, Map.of(), false)));
		// Deleting all services also makes CAS unsupported.
		list.deleteAccountServices();
		assertTrue(list.accountServiceCapabilities().isEmpty());
		assertFalse(list.isServiceSupported(CAS));
	}
}
