/*
 * Adapts a domain device to IUserDevice. Before every delegated call it translates the api
 * DevicePublicKeyType to the domain PublicKeyType through a fixed two-way map. Duplicate
 * registrations are rethrown as UserValidationException; key lookups and signature checks pass
 * straight through.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.api.DevicePublicKeyType;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.PublicKeyType;
import com.google.common.collect.EnumBiMap;

import java.util.Map;
import java.util.stream.Collectors;

class UserDevice implements IUserDevice {
    /**
     * One-to-one map in which BIOMETRICS and PIN map to the domain constants of the same names.
     * Because it is a bimap, inverse() gives the reverse lookup that getAllPublicKeys uses, with
     * no second table.
     */
    private final static EnumBiMap<DevicePublicKeyType, PublicKeyType> MAPPER = initEnumBiMap();

    private final Device adaptee;

    private static EnumBiMap<DevicePublicKeyType, PublicKeyType> initEnumBiMap() {
        EnumBiMap<DevicePublicKeyType, PublicKeyType> map =
                EnumBiMap.create(DevicePublicKeyType.class, PublicKeyType.class);
        map.put(DevicePublicKeyType.BIOMETRICS, PublicKeyType.BIOMETRICS);
        map.put(DevicePublicKeyType.PIN, PublicKeyType.PIN);
        return map;
    }

    UserDevice(Device adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public String id() {
        return adaptee.id().asString();
    }

    @Override
    public boolean isRegisteredBy(DevicePublicKeyType devicePublicKeyType) {
        // True only if the domain key type mapped from this api type is among the device's
        // registration types.
        return adaptee.registrationTypes().contains(MAPPER.get(devicePublicKeyType));
    }

    @Override
    public void register(DevicePublicKeyType devicePublicKeyType, ByteString publicKey) {
        try {
            adaptee.register(MAPPER.get(devicePublicKeyType), publicKey);
        } catch (EntityAlreadyExistsException e) {
            throw new UserValidationException(e::getLocalizedMessage, e);
        }
    }

    @Override
    public boolean verifySignature(ByteString data, ByteString signature, DevicePublicKeyType publicKeyType) {
        return adaptee.verifySignature(data, signature, MAPPER.get(publicKeyType));
    }

    @Override
    public ByteString getPublicKeyFor(DevicePublicKeyType publicKeyType) {
        return adaptee.getPublicKeyFor(MAPPER.get(publicKeyType));
    }

    @Override
    public Map<DevicePublicKeyType, ByteString> getAllPublicKeys() {
        // Domain keys are translated back through the inverse map. Since the mapping is
        // one-to-one, no two entries collide in toMap. For example, a domain PIN entry comes back
        // under DevicePublicKeyType.PIN with the same bytes.
        return adaptee.getAllPublicKeys().entrySet().stream()
                .collect(Collectors.toMap(e -> MAPPER.inverse().get(e.getKey()), Map.Entry::getValue));
    }
}
