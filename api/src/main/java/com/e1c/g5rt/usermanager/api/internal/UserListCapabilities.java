package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserSelfRegistration;
import com.e1c.g5rt.usermanager.api.adapter.ActivationAdapter;
import com.e1c.g5rt.usermanager.api.adapter.PasswordPolicyAdapter;
import com.e1c.g5rt.usermanager.api.adapter.SelfRegistrationAdapter;
import com.e1c.g5rt.usermanager.api.adapter.SmsGatewayAdapter;
import com.e1c.g5rt.usermanager.api.adapter.SmtpGatewayAdapter;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Имплементация {@link IUserListCapabilities} для делегирования вызовов в {@link com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities}.
 */
final class UserListCapabilities implements IUserListCapabilities
{
    /**
     * All state lives in the domain object; this class only adapts it to the API interfaces and
     * holds nothing of its own.
     */
    private final com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities adaptee;

    /**
     * Конструктор.
     * @param adaptee Адаптируемый объект.
     */
    UserListCapabilities(com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities adaptee)
    {
        this.adaptee = adaptee;
    }

    @Override
    public IUserSelfRegistration selfRegistration() {
        return SelfRegistrationAdapter.from(adaptee.selfRegistration());
    }

    @Override
    public IPasswordPolicy passwordPolicy() {
        return PasswordPolicyAdapter.from(adaptee.getPasswordPolicy());
    }

    @Override
    public boolean isPasswordPolicyEnabled() {
        return adaptee.isPasswordPolicyEnabled();
    }

    @Override
    public boolean includePersonalDataInMessages() {
        return adaptee.includePersonalDataInMessages();
    }

    @Override
    @Nullable
    public ISmsGateway prioritySmsGateway() {
        List<ISmsGateway> gateways = smsGateways();
        if(gateways.isEmpty())
        {
            return null;
        }

        // The first gateway in the list is the priority one, so the order returned by the domain
        // object decides which gateway wins; with an empty list the result is null.
        return gateways.get(0);
    }

    @Override
    public List<ISmsGateway> smsGateways() {
        // Each call builds a new immutable list of fresh adapters, so callers cannot modify it and
        // repeated calls do not return the same instances.
        return adaptee.smsGateways().stream()
                .map(SmsGatewayAdapter::from)
                .collect(ImmutableList.toImmutableList());
    }

    @Override
    @Nullable
    public ISmtpGateway prioritySmtpGateway() {
        List<ISmtpGateway> gateways = smtpGateways();
        if(gateways.isEmpty())
        {
            return null;
        }

        // As with SMS, the first SMTP gateway wins and an empty list yields null;
        // prioritySmtpGateway rebuilds the whole adapted list on each call.
        return gateways.get(0);
    }

    @Override
    public List<ISmtpGateway> smtpGateways() {
        return adaptee.smtpGateways().stream()
                .map(SmtpGatewayAdapter::from)
                .collect(ImmutableList.toImmutableList());
    }

    @Override
    public List<IUserActivation> activations() {
        // The domain calls these availableActivations; each call wraps them again in a new
        // immutable list.
        return adaptee.availableActivations().stream()
                .map(ActivationAdapter::from)
                .collect(ImmutableList.toImmutableList());
    }
}
