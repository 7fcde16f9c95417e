package com.e1c.g5rt.usermanager.domain.secondfactor;

import java.util.List;

/** Настройки второго фактора аутентификации. */
public final class SecondFactorAuthentication {
	private boolean useAlways;
	/**
	 * Starts as an empty immutable list, so priorityList() never returns null.
	 */
	private List<SecondFactorType> priorityList = List.of();

	private SecondFactorAuthentication() {
	}

	/**
	 * Создает настройки: второй фактор не обязателен, список приоритетов пуст.
	 * @return {@link SecondFactorAuthentication}
	 */
	public static SecondFactorAuthentication create() {
		return new SecondFactorAuthentication();
	}

	/**
	 * Всегда ли использовать второй фактор.
	 * @return {@code true}, если всегда.
	 */
	public boolean isUseAlways() {
		return useAlways;
	}

	/**
	 * Задает, всегда ли использовать второй фактор.
	 * @param useAlways Всегда ли использовать второй фактор.
	 */
	public void setUseAlways(final boolean useAlways) {
		this.useAlways = useAlways;
	}

	/**
	 * Типы второго фактора по убыванию приоритета.
	 * @return Неизменяемый список, первый элемент имеет наивысший приоритет.
	 */
	public List<SecondFactorType> priorityList() {
		return priorityList;
	}

	/**
	 * Задает типы второго фактора по убыванию приоритета.
	 * @param priorityList Список типов, первый элемент имеет наивысший приоритет.
	 */
	public void setPriorityList(final List<SecondFactorType> priorityList) {
		// Copies the argument, so later changes to the caller's list have no effect. List.copyOf
		// throws NullPointerException for a null list or null elements. Duplicates are kept.
		this.priorityList = List.copyOf(priorityList);
	}
}
