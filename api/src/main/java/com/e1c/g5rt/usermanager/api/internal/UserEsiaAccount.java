/*
 * Exposes a domain ESIA account as plain strings: each identity field is null when absent and
 * otherwise its normalized text form. Equality, hash and text all delegate to the wrapped domain
 * account.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.adapter.AccountServiceTypeAdapter;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;

import java.util.Objects;

public final class UserEsiaAccount implements IUserEsiaAccount {
    private final EsiaAccount adaptee;

    public UserEsiaAccount(EsiaAccount adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public String email() {
        // The null check returns null for an absent field instead of calling toNormalizedString on
        // null. The same pattern repeats for each field below.
        return adaptee.email() == null ? null : adaptee.email().toNormalizedString();
    }

    @Override
    public String telephone() {
        return adaptee.telephone() == null ? null : adaptee.telephone().toNormalizedString();
    }

    @Override
    public String snils() {
        return adaptee.snils() == null ? null : adaptee.snils().toNormalizedString();
    }

    @Override
    public String inn() {
        return adaptee.inn() == null ? null : adaptee.inn().toNormalizedString();
    }

    @Override
    public String esiaId() {
        return adaptee.esiaId() == null ? null : adaptee.esiaId().toNormalizedString();
    }

    @Override
    public IAccountServiceType accountType() {
        return AccountServiceTypeAdapter.to(adaptee.accountType());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so only another UserEsiaAccount can be equal, and then only when
        // both wrap equal domain accounts.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final UserEsiaAccount that = (UserEsiaAccount) o;
        return Objects.equals(adaptee, that.adaptee);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adaptee);
    }

    @Override
    public String toString() {
        return adaptee.toString();
    }
}
