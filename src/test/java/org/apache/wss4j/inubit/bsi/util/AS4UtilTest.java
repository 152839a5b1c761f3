/*
 * Unit tests for AS4Util.getDecryptedCEK, each parsing a fixed xenc:EncryptedKey and passing a
 * lambda CallbackHandler. One test checks the values the handler sees and the key returned; the
 * others use the failure helper to check the WSSecurityException error code for a throwing
 * handler, a handler that sets no key, and a missing KeyInfo.
 */
package org.apache.wss4j.inubit.bsi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.wss4j.common.ext.WSSecurityException;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class AS4UtilTest {

	/**
	 * Written with no whitespace between elements, so the root's first child is ds:KeyInfo;
	 * PUBKEY, SKI and CIPHER are the markers the success test expects the callback to carry.
	 */
	private static final String XML = "<xenc:EncryptedKey xmlns:xenc=\"http://www.w3.org/2001/04/xmlenc#\""
			+ " xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:dsig11=\"http://www.w3.org/2009/xmldsig11#\">"
			+ "<ds:KeyInfo><xenc:AgreementMethod><xenc:OriginatorKeyInfo><ds:KeyValue><dsig11:ECKeyValue>"
			+ "<dsig11:PublicKey>PUBKEY</dsig11:PublicKey></dsig11:ECKeyValue></ds:KeyValue></xenc:OriginatorKeyInfo>"
			+ "<xenc:RecipientKeyInfo><ds:X509Data><ds:X509SKI>SKI</ds:X509SKI></ds:X509Data></xenc:RecipientKeyInfo>"
			+ "</xenc:AgreementMethod></ds:KeyInfo>"
			+ "<xenc:CipherData><xenc:CipherValue>CIPHER</xenc:CipherValue></xenc:CipherData></xenc:EncryptedKey>";

	private static Element encryptedKey() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(XML))).getDocumentElement();
	}

	@Test
	public void handlerGetsTheElementValuesAndItsKeyIsReturned() throws Exception {
		byte[] key = { 1, 2, 3 };
		// The handler reads only callbacks[0], so the first callback must be a
		// KeyDecryptionCallback; the key it sets must come back with the same contents.
		byte[] result = AS4Util.getDecryptedCEK(encryptedKey(), callbacks -> {
			KeyDecryptionCallback callback = (KeyDecryptionCallback) callbacks[0];
			assertEquals("PUBKEY", callback.getSenderPublicKey());
			assertEquals("SKI", callback.getRecevierSKI());
			assertEquals("CIPHER", callback.getEncryptedKey());
			callback.setDecryptedKey(key);
		});
		assertArrayEquals(key, result);
	}

	@Test
	public void throwingHandlerGivesFailureWithItsCause() throws Exception {
		// A null callback is enough here; the test checks by identity that this exact instance
		// becomes the cause.
		UnsupportedCallbackException thrown = new UnsupportedCallbackException(null);
		assertSame(thrown, failure(encryptedKey(), WSSecurityException.ErrorCode.FAILURE, callbacks -> {
			throw thrown;
		}).getCause());
	}

	@Test
	public void handlerThatSetsNoKeyGivesFailure() throws Exception {
		failure(encryptedKey(), WSSecurityException.ErrorCode.FAILURE, callbacks -> {
		});
	}

	@Test
	public void encryptedKeyWithoutKeyInfoGivesInvalidSecurity() throws Exception {
		Element encryptedKey = encryptedKey();
		// With no whitespace nodes this removes ds:KeyInfo, which must be rejected before the
		// handler runs, as the fail inside the handler enforces.
		encryptedKey.removeChild(encryptedKey.getFirstChild());
		failure(encryptedKey, WSSecurityException.ErrorCode.INVALID_SECURITY, callbacks -> fail("handler called"));
	}

	/**
	 * Returns the caught exception so a test can check more, such as its cause; fails when no
	 * exception arises or its code differs.
	 */
	private static WSSecurityException failure(Element encryptedKey, WSSecurityException.ErrorCode errorCode,
			CallbackHandler handler) throws Exception {
		try {
			AS4Util.getDecryptedCEK(encryptedKey, handler);
		} catch (WSSecurityException e) {
			assertEquals(errorCode, e.getErrorCode());
			return e;
		}
		fail("no WSSecurityException");
		// Never reached, since fail throws, but the method still needs a return.
		return null;
	}
}
