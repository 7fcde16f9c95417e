/** Stand-in for outside code: the common utilities module that the user manager requires. */
module com.e1c.g5rt.utils.common {
	exports com.e1c.g5rt.utils.common;
	exports com.e1c.g5rt.bytes;
}
