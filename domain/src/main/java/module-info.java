/** Доменная модель диспетчера пользователей. */
module com.e1c.g5rt.usermanager.domain {
	// Requires marked transitive are readable by every module that reads this one, so their types
	// (such as com.e1c.annotations.Nullable on SmtpGateway) can appear in the exported API.
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5rt.utils.crypto;
	requires transitive com.google.common;
	requires transitive org.threeten.bp;
	// Without transitive, libphonenumber is readable only inside this module, not by its callers.
	requires com.google.i18n.phonenumbers.libphonenumber;
	exports com.e1c.g5rt.usermanager.domain;
	exports com.e1c.g5rt.usermanager.domain.accountservice;
	exports com.e1c.g5rt.usermanager.domain.userlist;
	exports com.e1c.g5rt.usermanager.domain.user;
	exports com.e1c.g5rt.usermanager.domain.account;
	exports com.e1c.g5rt.usermanager.domain.localaccount;
	exports com.e1c.g5rt.usermanager.domain.device;
	exports com.e1c.g5rt.usermanager.domain.accesstoken;
	exports com.e1c.g5rt.usermanager.domain.secondfactor;
}
