/*
 * Carries the sender public key, receiver SKI and encrypted key text to a CallbackHandler, which
 * hands back the decrypted key through the one mutable field.
 */
package org.apache.wss4j.inubit.bsi.util;

import javax.security.auth.callback.Callback;

public class KeyDecryptionCallback implements Callback {

	
	private final String senderPublicKey;
	private final String recevierSKI;
	private final String encryptedKey;
	/**
	 * Stays null until the handler sets it; AS4Util.getDecryptedCEK treats null as failure and
	 * throws.
	 */
	private byte[] decryptedKey;
	
	
	


	/**
	 * @param senderPublicKey
	 * @param recevierSKI
	 * @param encryptedKey
	 */
	public KeyDecryptionCallback(String senderPublicKey, String recevierSKI,
			String encryptedKey) {
		// AS4Util passes the text of the PublicKey, X509SKI and CipherValue elements here.
		this.senderPublicKey = senderPublicKey;
		this.recevierSKI = recevierSKI;
		this.encryptedKey = encryptedKey;
	}

	public byte[] getDecryptedKey() {
		return decryptedKey;
	}

	public void setDecryptedKey(byte[] decryptedKey) {
		this.decryptedKey = decryptedKey;
	}

	/**
	 * @return the senderPublicKey
	 */
	public String getSenderPublicKey() {
		return senderPublicKey;
	}

	/**
	 * @return the recevierSKI
	 */
	public String getRecevierSKI() {
		return recevierSKI;
	}

	/**
	 * @return the encryptedKey
	 */
	public String getEncryptedKey() {
		return encryptedKey;
	}
	
	

}
