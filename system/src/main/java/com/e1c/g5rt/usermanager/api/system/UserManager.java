package com.e1c.g5rt.usermanager.api.system;

import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerEsiaSecurityServiceFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListLocator;
import com.e1c.g5rt.usermanager.api.IUserManagerUserLocator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Диспетчер пользователей, хранящий списки пользователей и пользователей в памяти.
 * Фасады отдают и принимают копии, поэтому хранимое меняется только через них.
 */
public final class UserManager implements IUserManagerFacade {

	/** Списки пользователей в порядке регистрации. */
	final Map<UUID, IUserList> userLists = new LinkedHashMap<>();

	/** Пользователи в порядке регистрации. */
	final Map<UUID, IUser> users = new LinkedHashMap<>();

	/**
	 * Facades get this during field initialisation, before the constructor body runs. The
	 * package-private maps are read by them directly and are guarded only by synchronising on this
	 * manager.
	 */
	private final UserListFacade userListFacade = new UserListFacade(this);

	private final UserFacade userFacade = new UserFacade(this);

	private final EsiaSecurityServiceFacade esiaSecurityServiceFacade = new EsiaSecurityServiceFacade(this);

	/**
	 * Создает пустой диспетчер пользователей.
	 */
	public UserManager() {
	}

	@Override
	public IUserManagerUserListFacade userListManager() {
		// The same object serves as manager and locator, so both views share one lock and one
		// store.
		return userListFacade;
	}

	@Override
	public IUserManagerUserListLocator userListLocator() {
		return userListFacade;
	}

	@Override
	public IUserManagerUserFacade userManager() {
		// As with lists, one UserFacade instance backs both user views.
		return userFacade;
	}

	@Override
	public IUserManagerUserLocator userLocator() {
		return userFacade;
	}

	/**
	 * Сервис подписи ЕСИА, ключи которого описаны в списках пользователей этого диспетчера.
	 * @return {@link IUserManagerEsiaSecurityServiceFacade}
	 */
	public IUserManagerEsiaSecurityServiceFacade esiaSecurityServiceFacade() {
		// Returns the same instance on every call.
		return esiaSecurityServiceFacade;
	}
}
