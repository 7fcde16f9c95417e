/*
 * Converts between the API's user-list description and the domain UserList, and wraps domain lists
 * in the api.internal UserList implementation. The from method builds the capabilities first,
 * creates the domain list with them, then registers one account-service capability per described
 * entry. Every to overload ends in to(UserList), so a description or a bare id and name pair is
 * first turned into a domain list and then wrapped. buildUserCapabilities is the one place where
 * gateways, activations, self-registration and the password policy pass through their own
 * adapters.
 */
package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserListDescription;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.Activation;
import com.e1c.g5rt.usermanager.domain.userlist.SmsGateway;
import com.e1c.g5rt.usermanager.domain.userlist.SmtpGateway;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public final class UserListAdapter {

	private UserListAdapter() {
	}

	public static UserList from(IUserListDescription from) {
		// The capabilities must exist before the list is created, because UserList.create takes
		// them as an argument.
		UserListCapabilities userListCapabilities = buildUserCapabilities(from.capabilities());
		UserList userList = UserList.create(UserListId.of(from.id()), from.name(), userListCapabilities);
		// Each described entry becomes a new domain AccountServiceCapabilities. Its service type
		// is translated by ServiceTypeAdapter and paired with the entry's service id.
		from.accountServiceCapabilities().forEach(asc -> {
			AccountServiceType accountServiceType =
					AccountServiceType.of(ServiceTypeAdapter.toServiceType(asc.accountServiceType().serviceType()), asc.accountServiceType().serviceId());
			AccountServiceCapabilities accountServiceCapabilities =
					AccountServiceCapabilities.of(accountServiceType, asc.createUserOnAuth(), asc.isEnabled());
			// Additional key/value capabilities are added before registration, so the registered
			// object already carries all of them.
			asc.additionalCapabilities().forEach(accountServiceCapabilities::addCapability);
			userList.registerAccountServiceCapability(accountServiceCapabilities);
		});
		return userList;
	}

	public static IUserListDescription to(UUID userListId, String userListName,
			@Nullable IUserListCapabilities userListCapabilities) {
		// A null capabilities argument yields an empty builder result. Passing null on to
		// buildUserCapabilities would dereference it.
		UserList userList = UserList.create(UserListId.of(userListId), userListName,
				userListCapabilities == null ? UserListCapabilities.builder().build() : buildUserCapabilities(userListCapabilities));
		// The IUserList from to(UserList) is returned as an IUserListDescription, which compiles
		// only because IUserList is a subtype of that interface.
		return to(userList);
	}

	public static IUserList to(UserList userList) {
		return new com.e1c.g5rt.usermanager.api.internal.UserList(userList);
	}

	public static IUserList to(IUserListDescription userListDescription) {
		// Goes through the domain model, so the result is always a domain-backed IUserList even
		// when the input was some other description.
		return to(from(userListDescription));
	}

	private static UserListCapabilities buildUserCapabilities(IUserListCapabilities capabilities) {
		// All three lists are collected as unmodifiable lists before they are handed to the
		// builder.
		List<SmsGateway> smsGateways = capabilities.smsGateways().stream().map(SmsGatewayAdapter::from)
				.collect(Collectors.toUnmodifiableList());
		List<SmtpGateway> smtpGateways = capabilities.smtpGateways().stream().map(SmtpGatewayAdapter::from)
				.collect(Collectors.toUnmodifiableList());
		List<Activation> activations = capabilities.activations().stream().map(ActivationAdapter::from)
				.collect(Collectors.toUnmodifiableList());

		return UserListCapabilities.builder()
				.withSelfRegistration(SelfRegistrationAdapter.from(capabilities.selfRegistration()))
				.withPasswordPolicy(PasswordPolicyAdapter.from(capabilities.passwordPolicy()))
				.withPasswordPolicyEnabled(capabilities.isPasswordPolicyEnabled())
				.withPersonalDataInMessages(capabilities.includePersonalDataInMessages())
				.withActivations(activations)
				.withSmsGateways(smsGateways)
				.withSmtpGateways(smtpGateways)
				.build();
	}
}
