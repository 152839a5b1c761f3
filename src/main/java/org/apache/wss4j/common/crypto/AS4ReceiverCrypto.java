package org.apache.wss4j.common.crypto;

import org.apache.wss4j.common.ext.WSSecurityException;

/**
 * Receiver side of the key exchange. Subclasses implement getDecryptedCEK, and the three strings
 * below are held for that purpose.
 */
public abstract class AS4ReceiverCrypto extends Merlin{

	/**
	 * All three values stay null until their setters are called. Nothing in this class fills them
	 * in.
	 */
	private String senderPublicKey;
	private String recevierSKI;
	private String encryptedKey;
	
	/**
	 * Returns the decrypted content encryption key (CEK).
	 * The result will be used to decrypt the EncryptedData.
	 * 
	 * @return decrypted Key 
	 * @throws WSSecurityException if the key cannot be decrypted.
	 */
	public abstract byte[] getDecryptedCEK() throws WSSecurityException;

	/**
	 * @return the senderPublicKey
	 */
	public String getSenderPublicKey() {
		return senderPublicKey;
	}

	/**
	 * @param senderPublicKey the senderPublicKey to set
	 */
	public void setSenderPublicKey(String senderPublicKey) {
		this.senderPublicKey = senderPublicKey;
	}

	/**
	 * @return the recevierSKI
	 */
	public String getRecevierSKI() {
		return recevierSKI;
	}

	/**
	 * @param recevierSKI the recevierSKI to set
	 */
	public void setRecevierSKI(String recevierSKI) {
		this.recevierSKI = recevierSKI;
	}

	/**
	 * @return the encryptedKey
	 */
	public String getEncryptedKey() {
		return encryptedKey;
	}

	/**
	 * @param encryptedKey the encryptedKey to set
	 */
	public void setEncryptedKey(String encryptedKey) {
		this.encryptedKey = encryptedKey;
	}

	
}// class
