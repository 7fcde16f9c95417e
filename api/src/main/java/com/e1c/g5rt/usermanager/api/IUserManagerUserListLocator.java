package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * User list locator.
 */
public interface IUserManagerUserListLocator {

	/**
	 * Находит список пользователей по его идентификатору.
	 *
	 * @param userListId идентификатор списка пользователей.
	 * @return описатель списка пользователей
	 */
	@Nonnull
	Optional<IUserList> findById(UUID userListId);

	/**
	 * Находит списки пользователей по их идентификаторам.
	 *
	 * @param userListIds Идентификаторы списков пользователей.
	 * @return Описатели списков пользователей
	 */
	@Nonnull
	List<IUserList> findByIds(List<UUID> userListIds);

	/**
	 * Находит списки пользователей с заданным именем.
	 *
	 * @param name Имя искомых списков.
	 * @return Список описателей.
	 */
	@Nonnull
	List<IUserList> findByName(String name);


	/**
	 * Находит все списки пользователей.
	 *
	 * @return Описатели списков.
	 */
	@Nonnull
	List<IUserList> findAll();

}
