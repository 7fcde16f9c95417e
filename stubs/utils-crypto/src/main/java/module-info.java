/** Stand-in for outside code: the crypto utilities module that the user manager requires. */
module com.e1c.g5rt.utils.crypto {
	exports com.e1c.g5rt.utils.crypto;
}
