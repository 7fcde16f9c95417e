package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.ISecondFactor;
import com.e1c.g5rt.usermanager.api.ISecondFactorEmail;
import com.e1c.g5rt.usermanager.api.ISecondFactorSms;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorType;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Преобразование списка вторых факторов между API и доменной моделью; порядок списка сохраняется.
 */
public final class SecondFactorAdapter {
	private SecondFactorAdapter() {
	}

	/**
	 * @param secondFactorTypes Доменные типы вторых факторов.
	 * @return Вторые факторы API.
	 */
	public static List<ISecondFactor> fromDomain(List<SecondFactorType> secondFactorTypes) {
		// Only SMS maps to the SMS instance; every other domain type becomes the email instance.
		return secondFactorTypes.stream()
				.map(type -> type == SecondFactorType.SMS ? ISecondFactorSms.INSTANCE : ISecondFactorEmail.INSTANCE)
				.collect(Collectors.toUnmodifiableList());
	}

	/**
	 * @param secondFactors Вторые факторы API.
	 * @return Доменные типы вторых факторов.
	 */
	public static List<SecondFactorType> fromApi(List<ISecondFactor> secondFactors) {
		// Matched by constant name; an API type with no domain constant of the same name makes
		// valueOf throw.
		return secondFactors.stream()
				.map(factor -> SecondFactorType.valueOf(factor.type().name()))
				.collect(Collectors.toUnmodifiableList());
	}
}
