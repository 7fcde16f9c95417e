package com.e1c.g5rt.usermanager.domain.secondfactor;

/** Тип второго фактора аутентификации. */
public enum SecondFactorType {
	/** Код по SMS. */
	SMS,
	/** Код по эл. почте. */
	EMAIL
}
