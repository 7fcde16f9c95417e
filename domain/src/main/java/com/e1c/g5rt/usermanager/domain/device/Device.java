package com.e1c.g5rt.usermanager.domain.device;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.google.common.collect.Sets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Доверенное устройство с открытыми ключами. */
public final class Device {
	private final DeviceId id;
	/**
	 * EnumMap holds at most one key per type and rejects a null type.
	 */
	private final Map<PublicKeyType, ByteString> publicKeys = new EnumMap<>(PublicKeyType.class);

	private Device(final DeviceId id) {
		this.id = Objects.requireNonNull(id);
	}

	/**
	 * Создает устройство без ключей.
	 * @param id Идентификатор устройства.
	 * @return Устройство.
	 */
	public static Device create(final DeviceId id) {
		return new Device(id);
	}

	/**
	 * Идентификатор устройства.
	 * @return Идентификатор.
	 */
	public DeviceId id() {
		return id;
	}

	/**
	 * Типы зарегистрированных ключей.
	 * @return Неизменяемая копия множества типов.
	 */
	public Set<PublicKeyType> registrationTypes() {
		// A copy, so a set returned earlier does not show later registrations.
		return Sets.immutableEnumSet(publicKeys.keySet());
	}

	/**
	 * Регистрирует открытый ключ.
	 * @param type Тип ключа.
	 * @param publicKey Открытый ключ в формате X.509.
	 * @throws EntityAlreadyExistsException Если ключ этого типа уже зарегистрирован.
	 */
	public void register(final PublicKeyType type, final ByteString publicKey) {
		// Keys are never replaced. A second registration of a type throws and keeps the first key.
		if (publicKeys.containsKey(type)) {
			throw new EntityAlreadyExistsException("Public key " + type + " is already registered for device " + id.asString());
		}
		publicKeys.put(type, Objects.requireNonNull(publicKey));
	}

	/**
	 * Открытый ключ заданного типа.
	 * @param type Тип ключа.
	 * @return Ключ или {@code null}.
	 */
	@Nullable
	public ByteString getPublicKeyFor(final PublicKeyType type) {
		return publicKeys.get(type);
	}

	/**
	 * Все открытые ключи.
	 * @return Неизменяемая копия ключей по типам.
	 */
	public Map<PublicKeyType, ByteString> getAllPublicKeys() {
		// The map is copied before wrapping, so callers cannot change the device's keys and do not
		// see later registrations.
		return Collections.unmodifiableMap(new EnumMap<>(publicKeys));
	}

	/**
	 * Проверяет подпись SHA256withECDSA ключом заданного типа.
	 * @param data Подписанные данные.
	 * @param signature Подпись.
	 * @param type Тип ключа.
	 * @return {@code true}, если ключ зарегистрирован и подпись верна.
	 */
	public boolean verifySignature(final ByteString data, final ByteString signature, final PublicKeyType type) {
		final ByteString publicKey = publicKeys.get(type);
		// A type with no key counts as a failed check, not an error.
		if (publicKey == null) {
			return false;
		}
		try {
			final Signature verifier = Signature.getInstance("SHA256withECDSA");
			// The key is decoded from its X.509 bytes on every call. Only EC keys are accepted.
			verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey.toByteArray())));
			verifier.update(data.toByteArray());
			return verifier.verify(signature.toByteArray());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (GeneralSecurityException e) {
			return false;
		}
	}
}
