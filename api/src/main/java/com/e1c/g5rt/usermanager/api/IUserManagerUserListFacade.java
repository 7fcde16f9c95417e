package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;

import java.util.UUID;

/**
 * User list facade.
 */
public interface IUserManagerUserListFacade {

	/**
	 * Registers a user list with the given id and name. Throws if that list already exists or
	 * fails validation.
	 */
	@Nonnull
	IUserList registerUserList(UUID id, final String name)
			throws UserListAlreadyExistsException, UserListValidationException;

	/**
	 * Updates user lists
	 * @param userListDescription user list description
	 *
	 * @throws UserListNotFoundException User list not found.
	 * @throws UserListValidationException User list validation error.
	 */
	void updateUserList(IUserListDescription userListDescription)
			throws UserListNotFoundException, UserListValidationException;

	/**
	 * Deletes a list of users.
	 * @param id
	 *            list id.
	 */
	void deleteUserList(UUID id);
}
