package com.e1c.g5rt.usermanager.api;

/**
 * User manager facade.
 */
public interface IUserManagerFacade {
	
	/**
	 * Returns the user list manager.
	 * @return user list manager
	 */
	IUserManagerUserListFacade userListManager();

	/**
	 * Returns the user list locator.
	 * @return user list locator
	 */
	IUserManagerUserListLocator userListLocator();

	/**
	 * Returns the user manager.
	 * @return user manager
	 */
	IUserManagerUserFacade userManager();

	/**
	 * Returns the user locator.
	 * @return user locator
	 */
	IUserManagerUserLocator userLocator();
}
