package com.e1c.g5rt.usermanager.api;

import java.util.List;

/**
 * Пользовательские настройки для второго фактора аутентификации.
 */
public interface ISecondFactorAuthentication {

	/**
	 * Отражает параметр "Требовать всегда" для второго фактора аутентификации.
	 *
	 * @return {@code true}, если второй фактор аутентификации требуется использовать всегда.
	 */
	boolean isUseAlways();

	/**
	 * Приоритет использования вторых факторов аутентификации, формируемый пользователем.
	 *
	 * @return Список приоритетов использования второго фактора аутентификации.
	 */
	List<ISecondFactor> priorityList();

	/**
	 * Replaces the user's second factor priority list; the order of the list is the order of
	 * priority.
	 */
	void setPriorityList(List<ISecondFactor> priorityList);

	/**
	 * Sets the "always require" flag for the second factor.
	 */
	void setUseAlways(boolean useAlways);
}
