package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * User locator
 */
public interface IUserManagerUserLocator {

	/**
	 * Находит пользователя по идентификатору.
	 *
	 * @param userListId    идентификатор.
	 * @param userId        идентификатор.
	 * @return Найденный пользователь.
	 */
	@Nonnull
	Optional<IUser> findById(UUID userListId, UUID userId);


	/**
	 * Находит пользователя с заданным именем.
	 *
	 * @param name имя пользователя.
	 * @param hierarchyUid идентификатор списка пользователей, в котором производится поиск.
	 * @return Найденный пользователь.
	 */
	@Nonnull
	Optional<IUser> findByName(String name, UUID hierarchyUid);

	/**
	 * Находит пользователя с заданным логином, учитывая переданный список идентификаторов списков пользователей.
	 * Если значение не найдено, возвращает пустое значение.
	 *
	 * @param login      логин пользователя.
	 * @param hierarchy  идентификаторы списков пользователей.
	 * @return Описатель нужного пользователя или пустое значение, если ничего не найдено.
	 */
	@Nonnull
	Optional<IUser> findByLogin(String login, List<UUID> hierarchy);

	/**
	 * Находит одного пользователя с заданным номером телефона.
	 *
	 * @param telephone  номер телефона.
	 * @param hierarchyUid идентификаторы списков пользователей, в которых производится поиск.
	 * @return описатель нужного пользователя.
	 */
	@Nonnull
	Optional<IUser> findByTelephone(String telephone, List<UUID> hierarchyUid);

	/**
	 * Находит одного пользователя с заданным адресом электронной почты.
	 *
	 * @param email      эл. почта.
	 * @param hierarchyUid идентификаторы списков пользователей, в которых производится поиск.
	 * @return найденный пользователь.
	 */
	@Nonnull
	Optional<IUser> findByEmail(String email, List<UUID> hierarchyUid);

	/**
	 * Находит одного пользователя по его устройству.
	 * @param deviceId идентификатор устройства.
	 * @param hierarchyUids Список идентификаторов списков пользователей.
	 * @return найденный пользователь.
	 */
	@Nonnull
	Optional<IUser> findByDevice(String deviceId, List<UUID> hierarchyUids);

	/**
	 * Находит одного пользователя по его учетной записи.
	 *
	 * @param accountId         идентификатор учетной записи.
	 * @param accountServiceType  тип учетной записи.
	 * @param hierarchyUids
	 *            список идентификаторов списков пользователей, в которых производится поиск.
	 * @return Описатель нужного пользователя.
	 */
	@Nonnull
	Optional<IUser> findByAccount(String accountId, IAccountServiceType accountServiceType, List<UUID> hierarchyUids);

	/**
	 * Находит одного пользователя по его учетной записи ЕСИА.
	 *
	 * @param email эл. почта.
	 * @param telephone номер телефона.
	 * @param snils СНИЛС.
	 * @param inn ИНН.
	 * @param esiaId идентификатор учетной записи в системе ЕСИА.
	 * @param accountServiceType  тип учетной записи.
	 * @param userListId
	 *            ид списка пользователей.
	 * @return Описатель нужного пользователя.
	 */
	@Nonnull
	Optional<IUser> findByEsiaAccount(@Nullable String email, @Nullable String telephone, @Nullable String snils, @Nullable String inn,
			@Nullable String esiaId, IAccountServiceType accountServiceType, UUID userListId);

	/**
	 * Находит одного пользователя по токену доступа.
	 * @param clientId
	 *            идентификатор клиента.
	 * @param hierarchyUids
	 *            список идентификаторов списков пользователей, в которых производится поиск.
	 * @return описатель нужного пользователя
	 */
	@Nonnull
	Optional<IUser> findByAccessToken(String clientId, List<UUID> hierarchyUids);

	/**
	 * Находит всех пользователей в списке пользователей.
	 *
	 * @param userListId ид списка пользователей.
	 * @return Пользователи списка
	 */
	@Nonnull
	List<IUser> findInUserList(UUID userListId);

	/**
	 * Находит всех пользователей.
	 *
	 * @return Пользователи
	 */
	@Nonnull
	List<IUser> findAll();
}
