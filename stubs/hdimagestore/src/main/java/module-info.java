/**
 * Stand-in for the crypto provider's "HDImageStore" key store (host software):
 * serves it from a PKCS12 file named by the system property hdimagestore.file.
 */
module com.e1c.g5rt.hdimagestore {
	exports com.e1c.g5rt.hdimagestore;
}
