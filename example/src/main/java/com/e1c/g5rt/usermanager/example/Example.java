/*
 * Walks the user manager facades from start to end: it registers a user list with a password
 * policy and an ESIA account service, then registers a user with a local account, a device key and
 * an access token, and looks that user up by login, telephone and token. Each change to a list or
 * a user is made on the returned object and then passed back through updateUserList or updateUser.
 * Lookups take the list of user-list ids to search. It ends by updating with a weak password and
 * by signing bytes with the ESIA key after adding an HDImageStore security provider.
 */
package com.e1c.g5rt.usermanager.example;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.hdimagestore.HDImageStoreProvider;
import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.DevicePublicKeyType;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.UserBuilder;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.usermanager.api.system.UserManager;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Регистрирует список пользователей и пользователя, находит его, проверяет пароль и токен доступа и
 * подписывает данные ключом ЕСИА. Хранилище ключей задает системное свойство hdimagestore.file.
 */
public final class Example {

	/**
	 * The records implement the API interfaces by their component accessors, so each component
	 * carries the interface method's name; this is why the PasswordPolicy components are named
	 * getX.
	 */
	private record ServiceType(AccountServiceType serviceType, String serviceId) implements IAccountServiceType {
	}

	private record ServiceCapabilities(IAccountServiceType accountServiceType, boolean createUserOnAuth,
			Map<String, String> additionalCapabilities, boolean isEnabled) implements IAccountServiceCapabilities {
	}

	private record PasswordPolicy(int getMinimumNumberOfCharacters, int getMaximumNumberOfCharacters,
			boolean getMustContainUpperCaseSymbols, boolean getMustContainLowerCaseSymbols, String getMustContainSymbol,
			boolean getMustContainDigit, String getAllowedAlphabet, int getProhibitPreviousPasswords)
			implements IPasswordPolicy {
	}

	private Example() {
	}

	/**
	 * Точка входа.
	 * @param args Не используются.
	 * @throws Exception При ошибке создания ключа устройства.
	 */
	public static void main(final String[] args) throws Exception {
		final UserManager userManager = new UserManager();
		final IUserList userList = userManager.userListManager().registerUserList(UUID.randomUUID(), "Employees");
		// In order: at least 8 and at most 64 characters, upper case, lower case and a digit
		// required, and 0 previous passwords prohibited.
		userList.setPasswordPolicy(new PasswordPolicy(8, 64, true, true, "", true, "", 0));
		userList.enablePasswordPolicy();
		final IAccountServiceType esia = new ServiceType(AccountServiceType.ESIA, null);
		// The settings are 8 key and value pairs, within the 10 that Map.of accepts; more pairs
		// would need Map.ofEntries. The false is createUserOnAuth and the final true is isEnabled.
		userList.registerAccountServiceCapability(new ServiceCapabilities(esia, false, Map.of(
				"authorizationEndpoint", "https://esia.example/aas/oauth2/ac",
				"tokenEndpoint", "https://esia.example/aas/oauth2/te",
				"userinfoEndpoint", "https://esia.example/rs/prns", "clientId", "EXAMPLE",
				"keyStorePassword", "changeit", "alias", "esia", "privateKeyPassword", "changeit",
				"identifyBy", "email,phone"), true));
		userManager.userListManager().updateUserList(userList);
		System.out.println("User list: " + userList.name() + ", password policy enabled: "
				+ userList.capabilities().isPasswordPolicyEnabled() + ", ESIA: "
				+ userList.isServiceSupported(AccountServiceType.ESIA));

		final IUser user = userManager.userManager().registerUser(UserBuilder.create(userList, "Ivan Petrov").build());
		final IUserLocalAccount account = user.registerLocalAccount("ipetrov");
		account.setTelephone("+7 912 345-67-89");
		account.setEmail("ipetrov@example.com");
		account.passwordAuthentication().setPassword("Secret2026");
		// The EC pair is generated only for its encoded public key, which becomes the device key;
		// the private key is not kept.
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		account.registerDevice("phone-1").register(DevicePublicKeyType.BIOMETRICS,
				ByteString.of(generator.generateKeyPair().getPublic().getEncoded()));
		user.registerAccessToken("ci-client", "token-secret", "CI server");
		// Called once, after all changes to the user, its local account, device and access token
		// above.
		userManager.userManager().updateUser(user);
		System.out.println("Registered: " + user.name() + ", login " + account.login() + ", telephone "
				+ account.telephone() + ", email " + account.email());

		// The lookups below search only the list registered above.
		final List<UUID> lists = List.of(userList.id());
		// The login is given as IPetrov, not as the registered ipetrov; orElseThrow ends main with
		// NoSuchElementException if no user is found.
		final IUser byLogin = userManager.userLocator().findByLogin("IPetrov", lists).orElseThrow();
		System.out.println("Found by login: " + byLogin.name());
		// The telephone is given as 89123456789, not in the +7 form set at registration.
		final IUser byTelephone = userManager.userLocator().findByTelephone("89123456789", lists).orElseThrow();
		System.out.println("Found by telephone: " + byTelephone.name() + ", device keys: "
				+ byTelephone.localAccount().getDevice("phone-1").orElseThrow().getAllPublicKeys().keySet());
		System.out.println("Password Secret2026 valid: "
				+ byLogin.localAccount().passwordAuthentication().validatePassword("Secret2026")
				+ ", password wrong valid: " + byLogin.localAccount().passwordAuthentication().validatePassword("wrong"));
		final IUser byToken = userManager.userLocator().findByAccessToken("ci-client", lists).orElseThrow();
		System.out.println("Found by access token: " + byToken.name() + ", secret valid: "
				+ byToken.accessToken("ci-client").orElseThrow().validate("token-secret"));

		// simple has 6 characters, below the minimum of 8 set above, and has no upper case letter
		// or digit. Only updateUser is inside the try, so an exception from setPassword would end
		// main.
		byLogin.localAccount().passwordAuthentication().setPassword("simple");
		try {
			userManager.userManager().updateUser(byLogin);
		} catch (UserValidationException e) {
			System.out.println("Password simple refused: " + e.getMessage());
		}

		// Security.addProvider puts the provider last in the preference order and returns -1
		// without adding it if a provider of the same name is already installed.
		Security.addProvider(new HDImageStoreProvider());
		// Passes the same esia type object that was registered with the list's account service
		// capabilities; only the signature length is printed.
		final byte[] signature = userManager.esiaSecurityServiceFacade()
				.sign(userList.id(), esia, "ESIA request".getBytes(StandardCharsets.UTF_8));
		System.out.println("ESIA signature: " + signature.length + " bytes");
	}
}
