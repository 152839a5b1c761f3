/*
 * Element local names and namespace URIs for key agreement and key info markup; AS4Util uses
 * PUBLIC_KEY, X509_SKI and DSIG_NS when reading an EncryptedKey.
 */
package org.apache.wss4j.inubit.bsi.util;

public class Wss4jConstants {
    
    public static final String AGREEMENT_METHOD = "AgreementMethod";
    public static final String KEY_DERIVATION_METHOD = "KeyDerivationMethod";
    public static final String DIGEST_METHOD = "DigestMethod";
    public static final String CONCAT_KDF_PARAMS = "ConcatKDFParams";
    public static final String ORIGINATOR_KEY_INFO = "OriginatorKeyInfo";
    public static final String EC_KEY_VALUE = "ECKeyValue";
    public static final String NAMED_CURVE = "NamedCurve";
    public static final String PUBLIC_KEY = "PublicKey";
    public static final String KEY_VALUE_ELEMENT = "KeyValue";
    public static final String RECIPIENT_KEY_INFO = "RecipientKeyInfo";
    public static final String X509_DATA = "X509Data";
    /**
     * Searched under the 2000/09 xmldsig namespace, not DSIG_NS.
     */
    public static final String X509_SKI = "X509SKI";
    
    /**
     * Prefix paired with DSIG_NS.
     */
    public static final String DSIG_PREFIX = "dsig11";
    /**
     * AS4Util looks up PublicKey in this namespace.
     */
    public static final String DSIG_NS =  "http://www.w3.org/2009/xmldsig11#";
    public static final String KW_AES_128 = "http://www.w3.org/2001/04/xmlenc#kw-aes128";
		
}
