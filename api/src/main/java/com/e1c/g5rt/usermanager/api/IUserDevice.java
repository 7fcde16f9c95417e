package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.bytes.ByteString;

import java.util.Map;

/**
 * Отдельное устройство пользователя
 */
public interface IUserDevice {
	/**
	 * Идентификатор устройства.
	 * @return String
	 */
	String id();

	/**
	 * Признак регистрации по типу открытого ключа.
	 *
	 * @param publicKeyType Тип открытого ключа {@link DevicePublicKeyType}.
	 * @return boolean
	 */
	boolean isRegisteredBy(DevicePublicKeyType publicKeyType);

	/** Регистрирует открытый ключ устройства.
	 * @param publicKeyType Тип открытого ключа.
	 * @param publicKey Открытый ключ.
	 */
	void register(DevicePublicKeyType publicKeyType, ByteString publicKey);

	/** Проверяет подпись данных.
	 * @param data Данные.
	 * @param signature Подпись.
	 * @param publicKeyType Тип открытого ключа.
	 * @return boolean
	 */
	boolean verifySignature(ByteString data, ByteString signature, DevicePublicKeyType publicKeyType);

	/** Возвращает зарегистрированный ключ.
	 * @param publicKeyType Тип открытого ключа.
	 *
	 * @return ByteString
	 *
	 * @see DevicePublicKeyType
	 */
	ByteString getPublicKeyFor(DevicePublicKeyType publicKeyType);

	/** Все зарегистрированные ключи.
	 * @return Map, for instance:
	 *         Пин, Открытый ключ;
	 *         Биометрия, Открытый ключ;
	 */
	Map<DevicePublicKeyType, ByteString> getAllPublicKeys();
}
