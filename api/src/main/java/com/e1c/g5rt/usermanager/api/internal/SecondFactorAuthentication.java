/*
 * Exposes and edits a domain second-factor setting. The setters write through to the wrapped
 * object, so changes land on that domain instance. SecondFactorAdapter converts the priority list
 * in both directions: fromDomain on read and fromApi on write.
 */
package com.e1c.g5rt.usermanager.api.internal;

import com.e1c.g5rt.usermanager.api.ISecondFactor;
import com.e1c.g5rt.usermanager.api.ISecondFactorAuthentication;
import com.e1c.g5rt.usermanager.api.adapter.SecondFactorAdapter;

import java.util.List;

public final class SecondFactorAuthentication implements ISecondFactorAuthentication {

	private final com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication adaptee;

	public SecondFactorAuthentication(com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public boolean isUseAlways() {
		return adaptee.isUseAlways();
	}

	@Override
	public List<ISecondFactor> priorityList() {
		return SecondFactorAdapter.fromDomain(adaptee.priorityList());
	}

	@Override
	public void setPriorityList(List<ISecondFactor> secondFactorTypes) {
		// The whole list is replaced in one call, not merged item by item.
		adaptee.setPriorityList(SecondFactorAdapter.fromApi(secondFactorTypes));
	}

	@Override
	public void setUseAlways(boolean useAlways) {
		adaptee.setUseAlways(useAlways);
	}
}
