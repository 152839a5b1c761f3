package org.apache.wss4j.common.crypto;

import javax.crypto.SecretKey;

import org.apache.wss4j.common.ext.WSSecurityException;

/**
 * Sender-side counterpart. Here the sender public key is returned as bytes, while the receiver
 * side stores it as a String.
 */
public abstract class AS4SenderCrypto extends Merlin {
	
	/**
	 * @return the sender public key
	 */
	public abstract byte[] getSenderPublicKey();

	/**
	 * @return the subject key identifier of the receiver
	 */
	public abstract String getReceiverSKI();
	
	/**
	 * Encrypts the given content encryption key.
	 * 
	 * @param cek the content encryption key
	 * @return the encrypted CEK
	 * @throws WSSecurityException 
	 */
	public abstract byte[] generateEncryptedCEK(SecretKey cek) throws WSSecurityException;
	
}
