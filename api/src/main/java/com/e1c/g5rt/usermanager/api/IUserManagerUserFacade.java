package com.e1c.g5rt.usermanager.api;

import com.e1c.annotations.Nonnull;

/**
 * Registers, updates and deletes users. Only register and update declare exceptions; deleteUser
 * declares none.
 */
public interface IUserManagerUserFacade {

	/**
	 * Registers a user in the system.
	 *
	 * @param userDescription user description.
	 * @return registered user.
	 *
	 * @throws UserAlreadyExistsException - user already exists.
	 * @throws UserValidationException - user validation error.
	 */
	@Nonnull
	IUser registerUser(IUserDescription userDescription)
			throws UserAlreadyExistsException, UserValidationException;

	/**
	 * Updates the user in the system.
	 *
	 * @param userDescription user description.
	 *
	 * @throws UserNotFoundException - user not found.
	 * @throws UserValidationException - user validation error.
	 */
	void updateUser(IUserDescription userDescription)
			throws UserNotFoundException, UserValidationException;

	/**
	 * Deletes a user from system.
	 * @param userDescription user description.
	 */
	void deleteUser(IUserDescription userDescription);
}
