package org.apache.wss4j.inubit.bsi.util;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.wss4j.common.util.XMLUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class AS4Util {

	// logging
	private static final Logger LOG = LoggerFactory.getLogger(AS4Util.class);
	/**
	 * Defaults to false, the opposite of the AS4BSIPojo default.
	 */
	private boolean bsiAS4 = false;

	/**
	 * Reads the sender public key, the receiver SKI and the encrypted key from the
	 * EncryptedKey element and lets the callback handler decrypt the key.
	 * 
	 * @param xencEncryptedKey the xenc:EncryptedKey element
	 * @param callbackHandler handler that processes the KeyDecryptionCallback
	 * @return the decrypted key
	 * @throws WSSecurityException if an element is missing, or the callback fails or yields no key
	 */
	public static byte[] getDecryptedCEK(Element xencEncryptedKey,
			CallbackHandler callbackHandler)
			throws WSSecurityException {
		
		// KeyInfo must be a direct child in the XML Signature 1.0 namespace. PublicKey is then
		// searched below it in the dsig11 namespace, but X509SKI in the 1.0 namespace.
		Element keyInfoChildElement = XMLUtils.getDirectChildElement(
				xencEncryptedKey, "KeyInfo",
				"http://www.w3.org/2000/09/xmldsig#");
		//BSI elements
		 Element publicKeyNode = XMLUtils.findElement(keyInfoChildElement,
		 Wss4jConstants.PUBLIC_KEY, Wss4jConstants.DSIG_NS);
		Element x509SKINode = XMLUtils.findElement(keyInfoChildElement,
					Wss4jConstants.X509_SKI, "http://www.w3.org/2000/09/xmldsig#");
	
		// Extract the encrypted CEK
		Element cipherDataNode = XMLUtils.getDirectChildElement(xencEncryptedKey,
				"CipherData", "http://www.w3.org/2001/04/xmlenc#");
		Element cipherValue =  XMLUtils.findElement(cipherDataNode,
				"CipherValue", "http://www.w3.org/2001/04/xmlenc#");
		if (publicKeyNode == null || x509SKINode == null || cipherValue == null) {
			throw new WSSecurityException(WSSecurityException.ErrorCode.INVALID_SECURITY);
		}
		KeyDecryptionCallback keyDecryptionCallback = new KeyDecryptionCallback(publicKeyNode.getTextContent(), x509SKINode.getTextContent(), cipherValue.getTextContent());
		try {
			// The handler is expected to store the result with setDecryptedKey. Any exception it
			// throws, including UnsupportedCallbackException, is wrapped as FAILURE with the cause
			// kept.
			callbackHandler.handle(new Callback[] { keyDecryptionCallback });
		} catch (Exception e) {
			LOG.error("KeyDecryptionCallback.handle() failed");
			throw new WSSecurityException(WSSecurityException.ErrorCode.FAILURE,
					e, "KeyDecryptionCallback.handle() failed");
		}		
		
		// The callback did not provide a decrypted key
		byte[] decryptedData = keyDecryptionCallback.getDecryptedKey();
		// A handler that returns normally without setting a key also counts as a failure, so
		// callers never receive null.
		if(decryptedData == null) {
			LOG.error("Key decryption failed.");
			throw new WSSecurityException(WSSecurityException.ErrorCode.FAILURE, "KeyDecryptionCallback.handle() failed");
		}			
		
		return decryptedData;
	}
	
	/**
	 * @param bsiAS4 the bsiAS4 to set
	 */
	public void setBSIAS4Mode(boolean bsiAS4) {
		this.bsiAS4 = bsiAS4;
	}
	
	/**
	 * @return the bsiAS4
	 */
	public boolean getBSIAS4Mode() {
		return bsiAS4;
	}
	
	
}
