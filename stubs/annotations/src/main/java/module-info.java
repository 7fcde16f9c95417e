/** Stand-in for outside code: the annotations module that the user manager requires. */
module com.e1c.annotations {
	exports com.e1c.annotations;
}
