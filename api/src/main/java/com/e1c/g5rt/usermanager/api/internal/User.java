/*
 * Wraps a domain user behind the IUser interface and converts between api types and domain types
 * in both directions. Read methods wrap each domain child (accounts, tokens, the user list, ESIA
 * data) in a new api adapter on every call, so results are views built on demand, not cached
 * objects. Write methods build the domain value from the api arguments and hand it to the wrapped
 * user. They rethrow the domain's duplicate or validation exceptions as UserValidationException.
 * The single wrapped domain user is the only field, so there is no other state to keep in step.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IAccessToken;
import com.e1c.g5rt.usermanager.api.IAccessTokenDescription;
import com.e1c.g5rt.usermanager.api.IAccount;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.ISecondFactorAuthentication;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.usermanager.api.adapter.AccessTokenAdapter;
import com.e1c.g5rt.usermanager.api.adapter.ServiceTypeAdapter;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientSecret;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class User implements IUser {
    /**
     * The domain user that every method reads from or writes to; set once in the constructor and
     * never replaced.
     */
    private final com.e1c.g5rt.usermanager.domain.user.User adaptee;

    public User(com.e1c.g5rt.usermanager.domain.user.User adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public UUID id() {
        return adaptee.userId().id();
    }

    @Override
    public IUserList userList() {
        return new UserList(adaptee.userList());
    }

    @Override
    public String name() {
        return adaptee.presentation();
    }

    @Override
    @Nullable
    public IUserLocalAccount localAccount() {
        // Returns null when the user has no local account, rather than an adapter around null.
        if (adaptee.localAccount() == null) {
            return null;
        }

        return new UserLocalAccount(adaptee.localAccount());
    }

    @Override
    public IUserEsiaAccount esiaAccount() {
        if (adaptee.esiaAccount() == null) {
            return null;
        }

        return new UserEsiaAccount(adaptee.esiaAccount());
    }

    @Override
    public List<IAccount> accounts() {
        // Maps the current domain accounts into new Account adapters on each call. The returned
        // list cannot be modified, so changes must go through registerAccount or deleteAccount.
        return adaptee.accounts().stream()
                .map(Account::new)
                .collect(Collectors.toUnmodifiableList());
    }

    @Override
    public G5AesSivKey binaryKey() {
        return adaptee.binaryDataKey();
    }

    @Override
    @Nonnull
    public Map<IAccountServiceType, Object> claims() {
        // Keys are rewrapped as api AccountServiceType and values pass through unchanged.
        // ImmutableMap.copyOf then freezes the result; it throws if any value is null.
        final Map<IAccountServiceType, Object> claims = new HashMap<>();
        adaptee.claims().asMap().forEach((key, value) -> claims.put(new AccountServiceType(key), value));
        return ImmutableMap.copyOf(claims);
    }

    @Override
    public Set<IAccessToken> accessTokens() {
        return adaptee.accessTokens().stream()
                .map(AccessToken::new)
                .collect(Collectors.toUnmodifiableSet());
    }

    @Override
    public IAccessToken registerAccessToken(String clientId, String clientSecret, @Nullable String description) {
        // The domain token is built before registration, so any error from ClientId.create or
        // ClientSecret.of surfaces before the user is changed.
        final com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken accessToken =
                com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken.of(ClientId.create(clientId),
                        ClientSecret.of(clientSecret), description);
        try {
            this.adaptee.registerAccessToken(accessToken);
        } catch (EntityAlreadyExistsException e) {
            // The duplicate reported by the domain is rethrown as the api exception. The method
            // reference defers getLocalizedMessage until the message is actually needed.
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
        // The returned adapter wraps the same token instance that was just registered.
        return new AccessToken(accessToken);
    }

    @Override
    public void registerAccessToken(IAccessTokenDescription accessToken) {
        try {
            // Works like the string overload, but AccessTokenAdapter does the conversion and
            // nothing is returned.
            this.adaptee.registerAccessToken(AccessTokenAdapter.from(accessToken));
        } catch (EntityAlreadyExistsException e) {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
    }

    @Override
    public void deleteAccessToken(String clientId) {
        try {
            // Parsing and removal share the try block, so an EntityValidationException from either
            // becomes a UserValidationException.
            this.adaptee.removeToken(ClientId.parse(clientId));
        } catch (EntityValidationException e) {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
    }

    @Override
    public Optional<IAccessToken> accessToken(String clientId) {
        // The id is parsed once, before the scan, and nothing is caught here. The Optional is
        // empty when no token's client id equals it.
        final ClientId id = ClientId.parse(clientId);
        return adaptee.accessTokens().stream()
                .filter(token -> token.clientId().equals(id))
                .findFirst()
                .map(AccessToken::new);
    }

    @Override
    public IUserLocalAccount registerLocalAccount(String login) {
        // The login is parsed and the account created before registration; only the duplicate case
        // is translated.
        final LocalAccount account = LocalAccount.createAccount(Login.parse(login));
        try {
            this.adaptee.registerLocalAccount(account);
        } catch (EntityAlreadyExistsException e) {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
        return new UserLocalAccount(account);
    }

    @Override
    public IAccount registerAccount(String accountId, IAccountServiceType accountType) {
        // Splits the api account type into its service type, converted by ServiceTypeAdapter, and
        // its service id. These are then recombined as a domain AccountServiceType for the new
        // account.
        final ServiceType serviceType = ServiceTypeAdapter.toServiceType(accountType.serviceType());
        final com.e1c.g5rt.usermanager.domain.account.Account account =
                com.e1c.g5rt.usermanager.domain.account.Account.create(
                        com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType.of(serviceType,
                        accountType.serviceId()), accountId);
        try {
            this.adaptee.registerAccount(account);
        } catch (EntityAlreadyExistsException e) {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }

        return new Account(account);
    }

    @Override
    public void deleteAccount(IAccount account) {
        final ServiceType serviceType = ServiceTypeAdapter.toServiceType(account.serviceType().serviceType());
        // Builds a new domain account from the api account's id and service type instead of
        // fetching the stored one. Which stored account is removed therefore depends on how the
        // domain matches these values.
        final com.e1c.g5rt.usermanager.domain.account.Account acc =
                com.e1c.g5rt.usermanager.domain.account.Account.create(
                        com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType.of(serviceType,
                        account.serviceType().serviceId()), account.id());
        this.adaptee.removeAccount(acc);
    }

    @Override
    public void registerEsiaAccount(IUserEsiaAccount esiaAccount) {
        final ServiceType serviceType = ServiceTypeAdapter.toServiceType(esiaAccount.accountType().serviceType());
        // Passes all five contact and identity fields from the api object straight to
        // EsiaAccount.create.
        final EsiaAccount esiaAccountDomain =
                EsiaAccount.create(com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType.of(serviceType,
                                esiaAccount.accountType().serviceId()),
                        esiaAccount.email(),
                        esiaAccount.telephone(),
                        esiaAccount.snils(),
                        esiaAccount.inn(),
                        esiaAccount.esiaId());
        try {
            this.adaptee.registerEsiaAccount(esiaAccountDomain);
        } catch (EntityAlreadyExistsException e) {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
    }

    @Override
    public void deleteEsiaAccount() {
        this.adaptee.removeEsiaAccount();
    }

    @Override
    public void deleteAccounts() {
        // Removes, one at a time through removeAccount, each account the domain user reports.
        for (com.e1c.g5rt.usermanager.domain.account.Account account : this.adaptee.accounts()) {
            this.adaptee.removeAccount(account);
        }
    }

    @Override
    public <T> void addClaim(IAccountServiceType ast, T data) {
        // Claims are keyed by a domain account service type built from the api one, the reverse of
        // how claims() rewraps keys on the way out.
        final com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType serviceType =
                com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType.of(
                        ServiceTypeAdapter.toServiceType(ast.serviceType()), ast.serviceId());
        this.adaptee.addClaim(serviceType, data);
    }

    @Override
    public ISecondFactorAuthentication secondFactorAuthentication() {
        // Returns a new adapter around the domain second-factor settings on every call.
        return new SecondFactorAuthentication(adaptee.secondFactorAuthentication());
    }

    @Override
    public String toString() {
        return adaptee.toString();
    }
}
