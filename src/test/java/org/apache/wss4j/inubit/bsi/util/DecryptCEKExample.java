/*
 * Command-line tool that reads an EncryptedKey element from a file, builds a KeyWrapReceiverCrypto
 * from the hex KEK and passes a CallbackHandler to AS4Util.getDecryptedCEK. For each
 * KeyDecryptionCallback the handler copies the sender public key, receiver SKI and encrypted key
 * into the shared crypto object, unwraps, and sets the result on the callback. Afterwards the
 * values left in that object are printed with the CEK.
 */
package org.apache.wss4j.inubit.bsi.util;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.codec.binary.Hex;
import org.apache.wss4j.common.crypto.AS4ReceiverCrypto;
import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.xml.security.Init;
import org.w3c.dom.Element;

/**
 * Example caller: decrypts the CEK of an xenc:EncryptedKey file with a key encryption key.
 * Arguments: the XML file and the KEK as 32 hex digits (AES-128).
 */
public class DecryptCEKExample {

	/**
	 * Receiver crypto that unwraps the CEK with AES-128 key wrap ({@link Wss4jConstants#KW_AES_128})
	 * under the KEK.
	 */
	static class KeyWrapReceiverCrypto extends AS4ReceiverCrypto {

		private final SecretKeySpec kek;

		KeyWrapReceiverCrypto(byte[] kek) {
			this.kek = new SecretKeySpec(kek, "AES");
		}

		@Override
		public byte[] getDecryptedCEK() throws WSSecurityException {
			try {
				Cipher cipher = Cipher.getInstance("AESWrap");
				cipher.init(Cipher.UNWRAP_MODE, kek);
				// The MIME decoder skips line breaks in the CipherValue text; a wrong KEK or a
				// malformed wrapped key makes unwrap throw.
				return cipher.unwrap(Base64.getMimeDecoder().decode(getEncryptedKey()), "AES",
						Cipher.SECRET_KEY).getEncoded();
			} catch (GeneralSecurityException | IllegalArgumentException e) {
				// IllegalArgumentException comes from invalid Base64, so bad encoding and failed
				// unwrapping both give FAILED_CHECK.
				throw new WSSecurityException(WSSecurityException.ErrorCode.FAILED_CHECK, e);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Init.init();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element encryptedKey = factory.newDocumentBuilder().parse(new File(args[0])).getDocumentElement();
		KeyWrapReceiverCrypto crypto = new KeyWrapReceiverCrypto(Hex.decodeHex(args[1]));

		CallbackHandler handler = callbacks -> {
			for (Callback callback : callbacks) {
				if (!(callback instanceof KeyDecryptionCallback)) {
					throw new UnsupportedCallbackException(callback);
				}
				KeyDecryptionCallback keyCallback = (KeyDecryptionCallback) callback;
				crypto.setSenderPublicKey(keyCallback.getSenderPublicKey());
				crypto.setRecevierSKI(keyCallback.getRecevierSKI());
				crypto.setEncryptedKey(keyCallback.getEncryptedKey());
				try {
					keyCallback.setDecryptedKey(crypto.getDecryptedCEK());
				} catch (WSSecurityException e) {
					// handle may throw only IOException or UnsupportedCallbackException, so the
					// failure is wrapped.
					throw new IOException(e);
				}
			}
		};

		byte[] cek;
		try {
			cek = AS4Util.getDecryptedCEK(encryptedKey, handler);
		} catch (WSSecurityException e) {
			// Follows getCause to the innermost exception, so the message shows the underlying
			// error beneath any wrapping.
			Throwable root = e;
			while (root.getCause() != null) {
				root = root.getCause();
			}
			System.err.println("Error: " + e.getMessage() + "; root cause: " + root);
			System.exit(1);
			// Never reached after exit, but keeps cek definitely assigned for the prints below.
			return;
		}
		// These values were stored in crypto by the handler during the call.
		System.out.println("Sender public key: " + crypto.getSenderPublicKey());
		System.out.println("Receiver SKI: " + crypto.getRecevierSKI());
		// Upper-case hex, e.g. bytes 0x0a, 0xff print as 0AFF.
		System.out.println("CEK: " + Hex.encodeHexString(cek).toUpperCase());
	}
}
