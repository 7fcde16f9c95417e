package com.e1c.g5rt.usermanager.domain.userlist;

/** Способ активации пользователя. */
public enum ActivationType {
	/** Активация по SMS. */
	SMS,
	/** Активация по эл. почте. */
	EMAIL
}
