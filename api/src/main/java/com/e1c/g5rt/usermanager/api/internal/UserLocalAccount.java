/*
 * Wraps a domain LocalAccount behind the IUserLocalAccount API and converts its value objects
 * (login, telephone, email, device ids, PIN hash) to and from strings and API types. The adaptee
 * holds all state, and every method reads or changes it directly. Devices are wrapped in new
 * UserDevice objects on each call. PIN methods need an order: setPinCode works only while no PIN
 * is set, and pinCodeHashWithSalt only after one is set. Validation failures from the domain
 * setters for telephone and email are rethrown as UserValidationException.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.HashWithSalt;
import com.e1c.g5rt.utils.crypto.PinHashWithSalt;
import com.google.common.base.Preconditions;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Имплементация {@link IUserLocalAccount} для вызова необходимой логики в {@link LocalAccount}.
 */
final class UserLocalAccount implements IUserLocalAccount
{
    /**
     * The only state of this wrapper; changes made here go straight into this LocalAccount
     * instance.
     */
    private final LocalAccount adaptee;

    /**
     * Конструктор.
     * @param adaptee Адаптируемый объект.
     */
    UserLocalAccount(LocalAccount adaptee)
    {
        this.adaptee = adaptee;
    }

    @Override
    public String login() {
        return adaptee.login().toNormalizedString();
    }

    @Nullable
    @Override
    public String telephone() {
        // Null means no telephone is stored; otherwise the domain value is returned in its
        // normalized string form.
        return adaptee.telephone() == null ? null : adaptee.telephone().toNormalizedString();
    }

    @Override
    public boolean isTelephoneConfirmed() {
        return adaptee.isTelephoneConfirmed();
    }

    @Override
    @Nullable
    public String email() {
        return adaptee.email() == null ? null : adaptee.email().toNormalizedString();
    }

    @Override
    public boolean isEmailConfirmed() {
        return adaptee.isEmailConfirmed();
    }

    @Override
    public boolean isActive() {
        return adaptee.isActive();
    }

    @Nonnull
    @Override
    public Optional<IUserDevice> getDevice(String deviceId) {
        // The id string is parsed once, and each device id is compared with it by DeviceId
        // equality; an empty Optional means no registered device matches.
        DeviceId devId = DeviceId.parse(deviceId);
        return adaptee.devices().stream()
                .filter(d -> d.id().equals(devId))
                .findFirst()
                .map(UserDevice::new);
    }

    @Override
    public Set<IUserDevice> devices() {
        // Builds a fresh unmodifiable set of new wrappers on each call, so changes to the account
        // after the call are not seen through the returned set.
        return adaptee.devices().stream()
                .map(UserDevice::new)
                .collect(Collectors.toUnmodifiableSet());
    }

    @Override
    public IPasswordAuthentication passwordAuthentication() {
        return new PasswordAuthentication(adaptee.passwordAuthentication());
    }

    /**
     * Проверяет задан ли Pin-код для пользователя.
     * @return True если Pin-код задан, иначе false.
     */
    @Override
    public boolean isPinCodeSet() {
        return adaptee.isPinSet();
    }

    /**
     * Возвращает деривированный с разделение хеш Pin-кода пользователя.
     * @return Хеш Pin-кода.
     */
    @Override
    public HashWithSalt pinCodeHashWithSalt() {
        // Throws IllegalStateException when no PIN is set, so callers must check isPinCodeSet
        // first.
        Preconditions.checkState(isPinCodeSet());
        return PinHashWithSalt.create(adaptee.pinHash(), adaptee.pinSalt());
    }

    /**
     * Устанавливает хеш и соль для Pin-кода пользователя.
     * @param hashWithSalt Деревированный хеш Pin-кода.
     */
    @Override
    public void setPinCodeHashWithSalt(HashWithSalt hashWithSalt) {
        // Hash and salt are copied into a new PinHashWithSalt, so any HashWithSalt implementation
        // is accepted.
        adaptee.setPinHashWithSalt(PinHashWithSalt.create(hashWithSalt.hash(), hashWithSalt.salt()));
    }

    @Override
    public void resetPinAttempts() {
        adaptee.resetPinAttempts();
    }

    /**
     * Проверяет корректность позданного пользователем PIN-кода с сохраненным
     * в аккаунте.
     * @param pinCode Проверяемый PIN-код.
     * @return True если пользователем задан корректный PIN-код, false если PIN-код не совпадает или у аккаунта не назначен.
     */
    @Override
    public boolean validatePinCode(String pinCode) {
        G5Preconditions.checkArgumentNotNull(pinCode);
        // Thanks to the short circuit, an account without a PIN returns false without calling the
        // domain check.
        return isPinCodeSet() && adaptee.validatePinCode(pinCode);
    }

    @Override
    public int pinAttemptRemains() {
        return adaptee.pinAttemptRemains();
    }

    @Override
    public void setPinAttemptRemains(int remains) {
        adaptee.setPinAttempts(remains);
    }

    @Override
    public void setTelephone(String phone) {
        try
        {
            // The setter runs only when no telephone is stored or the given number does not match
            // it, so sending the current number again leaves the stored value untouched.
            if(adaptee.telephone() == null || !adaptee.telephone().isNumberMatch(phone))
            {
                adaptee.setTelephone(phone);
            }
        }
        catch(EntityValidationException e)
        {
            // The domain exception is kept as the cause, and its localized message is read through
            // the method reference.
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
    }

    @Override
    public void setEmail(String email) {
        try
        {
            // Works like setTelephone: an email matching the stored one is not set again.
            if(adaptee.email() == null || !adaptee.email().isEmailMatch(email))
            {
                adaptee.setEmail(email);
            }
        }
        catch(EntityValidationException e)
        {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
    }

    @Override
    public void setPinCode(String pinCode) {
        // A PIN can be set only once; to replace it, call resetPinCode first, or this throws
        // IllegalStateException.
        Preconditions.checkState(!isPinCodeSet());
        adaptee.setPinCode(pinCode);
    }

    /**
     * Активация учетной записи.
     */
    @Override
    public void activate() {
        adaptee.activate();
    }

    /**
     * Регистрирует устройство с запрошенным deviceId в списке доверенных устройств.
     * @param deviceId Идентификатор устройства.
     * @return Доверенное устройство.
     */
    @Override
    public IUserDevice registerDevice(String deviceId) {
        return new UserDevice(adaptee.registerDevice(DeviceId.parse(deviceId)));
    }

    @Override
    public void decreasePinAttempts() {
        adaptee.decreasePinAttempts();
    }

    @Override
    public void registerPinAuthOk() {
        // A successful PIN login only restores the attempt counter, the same as resetPinAttempts.
        adaptee.resetPinAttempts();
    }

    @Override
    public void resetPinCode() {
        adaptee.resetPinCode();
    }

    @Override
    public void confirmEmail() {
        adaptee.confirmEmail();
    }

    @Override
    public void confirmTelephone() {
        adaptee.confirmTelephone();
    }

    @Override
    public void removeTelephone() {
        adaptee.removeTelephone();
    }

    @Override
    public void removeEmail() {
        adaptee.removeEmail();
    }
}
