package com.e1c.g5rt.usermanager.api;

/**
 * Типы второго фактора аутентификации.
 */
public enum SecondFactorType {
	/** Второй фактор в виде SMS. */
	SMS,
	/** Второй фактор в виде Email. */
	EMAIL
}
