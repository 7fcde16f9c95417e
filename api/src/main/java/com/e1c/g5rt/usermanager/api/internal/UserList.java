/*
 * Adapts a domain user list to IUserList. Reads wrap domain capabilities in api adapters and pick
 * the ESIA-specific adapter whenever the account service type reports isEsia. Each settings change
 * copies the current capabilities into a builder and replaces one setting. It then stores the
 * result of withCapabilities back into the field, so later calls on this wrapper see the change.
 * Account service registration goes straight to the domain list, and duplicates are rethrown as
 * UserListValidationException.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserSelfRegistration;
import com.e1c.g5rt.usermanager.api.UserListValidationException;
import com.e1c.g5rt.usermanager.api.adapter.AccountServiceTypeAdapter;
import com.e1c.g5rt.usermanager.api.adapter.ActivationAdapter;
import com.e1c.g5rt.usermanager.api.adapter.PasswordPolicyAdapter;
import com.e1c.g5rt.usermanager.api.adapter.SelfRegistrationAdapter;
import com.e1c.g5rt.usermanager.api.adapter.ServiceTypeAdapter;
import com.e1c.g5rt.usermanager.api.adapter.SmsGatewayAdapter;
import com.e1c.g5rt.usermanager.api.adapter.SmtpGatewayAdapter;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class UserList implements IUserList {
    /**
     * Not final, because every capability setter replaces it with the list returned by
     * withCapabilities.
     */
    private com.e1c.g5rt.usermanager.domain.userlist.UserList adaptee;

    public UserList(com.e1c.g5rt.usermanager.domain.userlist.UserList adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public UUID id() {
        return adaptee.userListId().id();
    }

    @Override
    public String name() {
        return adaptee.name();
    }

    @Override
    public IUserListCapabilities capabilities() {
        return new UserListCapabilities(adaptee.capabilities());
    }

    @Override
    public void setSelfRegistration(IUserSelfRegistration selfRegistration) {
        // The builder starts from the current capabilities, and only the self-registration setting
        // is changed on it.
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities userListCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities
                        .builder(adaptee.capabilities())
                        .withSelfRegistration(SelfRegistrationAdapter.from(selfRegistration))
                        .build();
        adaptee = adaptee.withCapabilities(userListCapabilities);
    }

    @Override
    public void setPasswordPolicy(IPasswordPolicy policy) {
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities userListCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities
                        .builder(adaptee.capabilities())
                        .withPasswordPolicy(PasswordPolicyAdapter.from(policy))
                        .build();
        adaptee = adaptee.withCapabilities(userListCapabilities);
    }

    @Override
    public void enablePasswordPolicy() {
        // Only the enabled flag is set on the builder; the policy itself is not passed in.
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities userListCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities
                        .builder(adaptee.capabilities())
                        .withPasswordPolicyEnabled(true)
                        .build();
        adaptee = adaptee.withCapabilities(userListCapabilities);
    }

    @Override
    public void disablePasswordPolicy() {
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities userListCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities
                        .builder(adaptee.capabilities())
                        .withPasswordPolicyEnabled(false)
                        .build();
        adaptee = adaptee.withCapabilities(userListCapabilities);
    }

    @Override
    public Set<IAccountServiceCapabilities> accountServiceCapabilities() {
        // Each entry becomes EsiaAccountServiceCapabilities when its type is ESIA and
        // AccountServiceCapabilities otherwise. The single-type lookup below makes the same
        // choice.
        return adaptee.accountServiceCapabilities().stream()
                .<IAccountServiceCapabilities>map(asc -> asc.accountServiceType().isEsia()
                        ? new EsiaAccountServiceCapabilities(asc)
                        : new AccountServiceCapabilities(asc))
                .collect(Collectors.toUnmodifiableSet());
    }

    @Override
    public boolean isServiceSupported(com.e1c.g5rt.usermanager.api.AccountServiceType serviceType) {
        // Matches on service type alone and ignores the service id, so one registered service of
        // that type is enough. The api type is converted again for each element.
        return adaptee.accountServiceCapabilities().stream()
                .anyMatch(serviceCapabilities -> serviceCapabilities.accountServiceType().serviceType() ==
                                                 ServiceTypeAdapter.toServiceType(serviceType));
    }

    @Override
    @Nullable
    public IAccountServiceCapabilities accountServiceCapabilities(IAccountServiceType accountServiceType) {
        // Converted once, then compared by equals against each full domain type, not just the
        // service type as in isServiceSupported.
        final com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType ast =
                AccountServiceTypeAdapter.from(accountServiceType);
        for (com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities capabilities :
                adaptee.accountServiceCapabilities()) {
            if (ast.equals(capabilities.accountServiceType())) {
                if (capabilities.accountServiceType().isEsia()) {
                    return new EsiaAccountServiceCapabilities(capabilities);
                }
                return new AccountServiceCapabilities(capabilities);
            }
        }
        // Null when no registered capability matches.
        return null;
    }

    @Override
    public void registerAccountServiceCapability(IAccountServiceCapabilities serviceCapabilities) {
        final ServiceType serviceType =
                ServiceTypeAdapter.toServiceType(serviceCapabilities.accountServiceType().serviceType());
        // createUserOnAuth and isEnabled go into the domain object when it is created; additional
        // capabilities are added below.
        final com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities capabilities =
                com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities.of(
                        com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType
                                .of(serviceType, serviceCapabilities.accountServiceType().serviceId()),
                        serviceCapabilities.createUserOnAuth(),
                        serviceCapabilities.isEnabled());
        try {
            // Additional capabilities are added before registration, so the domain list receives
            // the complete object. Both steps share the try, so a duplicate from either becomes a
            // UserListValidationException.
            serviceCapabilities.additionalCapabilities().forEach(capabilities::addCapability);
            this.adaptee.registerAccountServiceCapability(capabilities);
        } catch (EntityAlreadyExistsException e) {
            throw new UserListValidationException(e::getLocalizedMessage, e);
        }

    }

    @Override
    public void deleteAccountServices() {
        this.adaptee.deleteAccountServiceCapabilities();
    }

    @Override
    public void setSmsGateways(List<ISmsGateway> smsGateways) {
        // The supplied gateways are converted in order by SmsGatewayAdapter and handed to the
        // builder as one unmodifiable list. The other capabilities come from the current ones.
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities modifiedCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities.builder(adaptee.capabilities())
                        .withSmsGateways(smsGateways.stream()
                                .map(SmsGatewayAdapter::from)
                                .collect(Collectors.toUnmodifiableList()))
                        .build();
        this.adaptee = this.adaptee.withCapabilities(modifiedCapabilities);
    }

    @Override
    public void setSmtpGateways(List<ISmtpGateway> smtpGateways) {
        // Same flow as the SMS setter, with SmtpGatewayAdapter converting each gateway.
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities modifiedCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities.builder(adaptee.capabilities())
                        .withSmtpGateways(smtpGateways.stream()
                                .map(SmtpGatewayAdapter::from)
                                .collect(Collectors.toUnmodifiableList()))
                        .build();
        this.adaptee = this.adaptee.withCapabilities(modifiedCapabilities);
    }

    @Override
    public void setIncludePersonalDataInMessages(boolean includePersonalDataInMessages) {
        // Changes only the personal-data flag on the builder; the rest is copied from the current
        // capabilities.
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities modifiedCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities.builder(adaptee.capabilities())
                        .withPersonalDataInMessages(includePersonalDataInMessages)
                        .build();
        this.adaptee = this.adaptee.withCapabilities(modifiedCapabilities);
    }

    @Override
    public void setActivations(List<IUserActivation> confirmations) {
        // Each activation is converted by ActivationAdapter, keeping list order, before being set
        // on the builder.
        final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities modifiedCapabilities =
                com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities.builder(adaptee.capabilities())
                        .withActivations(confirmations.stream()
                                .map(ActivationAdapter::from)
                                .collect(Collectors.toUnmodifiableList()))
                        .build();
        this.adaptee = this.adaptee.withCapabilities(modifiedCapabilities);
    }
}
