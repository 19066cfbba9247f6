/*
 * Builds and checks the JOSE messages used by the 3-D Secure SDK: JWE encryption and decryption,
 * JWS signature checks, and lookup of directory-server public keys. The static block registers the
 * SpongyCastle provider first, and key generation and key parsing ask for it by the name "SC".
 * Outgoing data takes one of three paths: generateEphemeralKeyPair and generateECDHSecret produce
 * a 256-bit key that encrypt or the EC jweEncrypt uses directly with A128CBC-HS256; the RSA
 * jweEncrypt wraps claims with RSA-OAEP-256 instead; and decrypt opens a direct JWE with the same
 * key bytes. Incoming JWS pass through checkCertificateChain and signBy before the leaf
 * certificate's key verifies the signature.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.utils;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.X509CertUtils;
import com.nimbusds.jwt.EncryptedJWT;
import com.nimbusds.jwt.JWTClaimsSet;

import java.io.StringReader;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemReader;

import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKRuntimeException;

public final class Crypto {

    /**
     * RSA and EC are passed as the DsCertPair alg and reach KeyFactory.getInstance in
     * getPublicKeyFromDs, so they must be JCA algorithm names.
     */
    public static final String RSA = "RSA";
    public static final String EC = "EC";

    /**
     * Keyed by each pair's own id and filled only by the static block, so findDsCertPair can
     * return only the two pairs registered there.
     */
    private static final HashMap<String, DsCertPair> dsCertPairs;

    static {
        // Position 1 puts the provider ahead of the platform ones, and doing it in the static
        // initializer registers "SC" before generateEphemeralKeyPair or getPublicKeyFromDs can
        // request it.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        dsCertPairs = new HashMap<>();
        // The value is a bare base64 body; getPublicKeyFromDs adds PEM markers and reads the
        // decoded bytes as an X.509 SubjectPublicKeyInfo with the RSA algorithm.
        dsCertPairs.put("F000000000", new DsCertPair("F000000000",
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr/O0BfXWngO9OJDBsqdR5U2h28jrX" +
                        "6Y+LlblTBaYeT2tW7+ca3YzTFXA8duVUwdlWxl3JZCOOeL1feVP6g0TNOHVCkCnirVDLkco" +
                        "zod4aSkNvx+929aDr1ithqhruf0skBc2sMZGBBCNpso6XGzyAf2uZ2+9DvXoKIUYgcr7PQm" +
                        "L2Y0awyQN7KCRcusaotYNz2mOPrL/hAv6hTexkNrQKzFcPwCuc6kN6aNjD+p2CJ51/5p02S" +
                        "NS70nPOmwmg63j6f3n7xVykQ56kNc1l5B5xOpeHJmqk3+hyF1dF/47rQmMFicN41QSvZ5AZ" +
                        "JKgWlIn2VQROMkEHkF9ZBRLx1nFTwIDAQAB",
                RSA));
        // Same layout as the entry above, but this key is read with the EC algorithm.
        dsCertPairs.put("F000000001", new DsCertPair("F000000001",
                "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEYktbLuAv0v52erE5LPscomKaOmQsvevxzOyn9k" +
                        "4sF1hqpBc5kUygzxA9Jl0R/2dTuk8ka7UCujk36xeUsLVpWA==", EC));
    }

    /**
     * Checks compliance between certificate chain with root CA certificate.
     *
     * @param chain   certificate chain.
     * @param dsRoot root CA certificate.
     * @throws SDKRuntimeException if JWS certificate chain is null or empty or chaining is invalid.
     */
    static void checkCertificateChain(List<Base64> chain, String dsRoot) {
        AssertUtils.assertStr("dsRoot ", dsRoot);
        if ((chain == null) || (chain.isEmpty())) {
            throw new SDKRuntimeException("JWS certificate chain must not be null or empty");
        }

        // A dsRoot containing the word CERTIFICATE is taken as full PEM; a bare base64 body is
        // wrapped with markers first so the same parser reads both forms.
        X509Certificate expectedRoot = X509CertUtils.parse(dsRoot.contains("CERTIFICATE") ? dsRoot : "-----BEGIN CERTIFICATE-----"
                + dsRoot + "-----END CERTIFICATE-----");

        List<X509Certificate> certificateList = new ArrayList<>();

        // Order is kept: index 0 is treated as the leaf, and each later entry is expected to have
        // signed the one before it.
        for (Base64 c : chain) {
            certificateList.add(X509CertUtils.parse(c.decode()));
        }

        Iterator<X509Certificate> iter = certificateList.iterator();
        // The empty check above means this first next() always has an element.
        X509Certificate child = iter.next();
        X509Certificate parent;

        // Walk from the leaf toward the root. With chain [leaf, intermediate]: leaf is not the
        // root and not signed by it; intermediate signs leaf and is a CA, so child becomes
        // intermediate; the root signs intermediate, so the method returns. A chain whose first
        // entry equals the root passes without any signature check.
        while (!child.equals(expectedRoot)) {
            if (signBy(child, expectedRoot)) {
                return;
            }
            // A certificate of the chain that signs the next one must be a CA; the trusted root is
            // taken as given.
            if (!iter.hasNext() || !signBy(child, (parent = iter.next())) || parent == null
                    || (parent.getBasicConstraints() < 0 && !parent.equals(expectedRoot))) {
                throw new SDKRuntimeException("Certificate chaining is not valid");
            }
            child = parent;
        }
    }

    /**
     * Both halves are cast to EC types and labelled P-256, which matches the keys
     * generateEphemeralKeyPair makes; the JWK carries the private key too.
     */
    public static JWK createJWK(KeyPair keyPair) {
        ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
        ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();

        return new ECKey.Builder(Curve.P_256, publicKey)
                .privateKey(privateKey)
                .build();
    }

    /**
     * Decrypts JWE with secret key.
     *
     * @throws SDKRuntimeException
     */
    public static byte[] decrypt(byte[] secretKey, String jwe) throws SDKRuntimeException {
        // With dir the bytes are the content key itself; A128CBC-HS256 needs 32 bytes, which is
        // the 256-bit output of generateECDHSecret. Parse errors, a wrong key and a failed tag all
        // end in the same exception, and the payload text is re-encoded with the platform default
        // charset.
        try {
            JWEObject jweObject = JWEObject.parse(jwe);
            jweObject.decrypt(new DirectDecrypter(secretKey));
            return jweObject.getPayload().toString().getBytes();
        } catch (Throwable t) {
            throw new SDKRuntimeException("Error while decrypt message");
        }
    }

    /**
     * Encrypts payload wit secret key.
     *
     * @throws SDKRuntimeException
     */
    public static byte[] encrypt(String payload, ECKey ephemeralPublicKey, byte[] secretKey, String encryptionKeyId) throws SDKRuntimeException {
        // A null key is rejected before any JOSE work; later failures are wrapped with their cause
        // kept.
        if (secretKey == null) {
            throw new SDKRuntimeException("SecretKey is empty. JWE failed");
        }

        try {
            // The header records the key id and ephemeral public key beside dir, and the body is
            // encrypted with secretKey used directly as the content key.
            JWEHeader header = new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
                    .keyID(encryptionKeyId)
                    .ephemeralPublicKey(ephemeralPublicKey)
                    .build();
            JWEObject jweObject = new JWEObject(header, new Payload(payload));
            jweObject.encrypt(new DirectEncrypter(secretKey));
            return jweObject.serialize().getBytes();
        } catch (Throwable t) {
            throw new SDKRuntimeException("JWE failed", t);
        }
    }

    public static DsCertPair findDsCertPair(String pairId) throws InvalidInputException {
        // An unknown id gives the same message as a key that fails to parse in getPublicKeyFromDs.
        if (!dsCertPairs.containsKey(pairId)) {
            throw new InvalidInputException("Invalid directory server id or public key.");
        }

        DsCertPair pair = dsCertPairs.get(pairId);
        if (pair == null) {
            throw new InvalidInputException("Invalid directory server id or public key.");
        }
        return pair;
    }

    /**
     * Generates secret key.
     *
     * @param ephemeralPublicKey
     * @param stpPrivateKey      private key generated with {@link #generateEphemeralKeyPair()} method.
     * @param stpId              PartyVInfo value used in the key derivation.
     * @return shared secret to be used for message encryption and decryption.
     * @throws SDKRuntimeException if an error occurs during key generation.
     */
    public static SecretKey generateECDHSecret(ECPublicKey ephemeralPublicKey, ECPrivateKey stpPrivateKey, String stpId) throws SDKRuntimeException {
        // ECDH gives the raw shared secret Z, then Concat KDF with SHA-256 yields 256 bits in one
        // hash round. Inputs are an empty AlgorithmID, an empty PartyUInfo, a PartyVInfo holding
        // stpId's UTF-8 bytes with a 4-byte length ("abc" gives 00 00 00 03 61 62 63), and
        // SuppPubInfo 256 as a 32-bit integer. Both sides must use the same stpId to get the same
        // key.
        SecretKey sharedSecret;
        try {
            sharedSecret = ECDH.deriveSharedSecret(ephemeralPublicKey, stpPrivateKey, null);

            return new ConcatKDF("SHA-256").deriveKey(
                    sharedSecret,
                    256,
                    ConcatKDF.encodeStringData(null),
                    ConcatKDF.encodeDataWithLength((Base64URL) null),
                    ConcatKDF.encodeDataWithLength(Base64URL.encode(stpId)),
                    ConcatKDF.encodeIntData(256),
                    ConcatKDF.encodeNoData());
        } catch (JOSEException e) {
            throw new SDKRuntimeException("Error generating shared secret.");
        }
    }

    /**
     * Initializes key pair according to crypto parameters.
     *
     * @return newly generated key pair.
     * @throws SDKRuntimeException
     */
    public static KeyPair generateEphemeralKeyPair() throws SDKRuntimeException {
        // Each call makes a new P-256 pair from a fresh SecureRandom through the "SC" provider;
        // any failure, including a missing provider, becomes one SDKRuntimeException.
        try {
            ECGenParameterSpec ecParameterSpec = new ECGenParameterSpec("P-256");
            KeyPairGenerator g = KeyPairGenerator.getInstance("ECDH", "SC");
            g.initialize(ecParameterSpec, new SecureRandom());
            return g.generateKeyPair();
        } catch (Throwable e) {
            throw new SDKRuntimeException("Error initializing key pair.");
        }
    }

    /**
     * The stored base64 is put between PEM markers with newlines so PemReader can decode the body;
     * those bytes are read as an X.509 public key spec with the pair's alg. Any failure, including
     * a null pair, gives InvalidInputException.
     */
    public static PublicKey getPublicKeyFromDs(DsCertPair pair) throws InvalidInputException {
        PublicKey publicKey;
        try {
            String pemEncodedPublicKey = pair.getPublicKey();
            StringReader stringReader = new StringReader(
                    String.format("-----BEGIN CERTIFICATE-----\n%s\n-----END CERTIFICATE-----", pemEncodedPublicKey));
            PemReader pemReader = new PemReader(stringReader);
            PemObject pemObject = pemReader.readPemObject();

            KeyFactory keyFactory = KeyFactory.getInstance(pair.getAlg(), "SC");
            publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(pemObject.getContent()));
        } catch (Throwable t) {
            throw new InvalidInputException("Invalid directory server id or public key.");
        }
        return publicKey;
    }

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Encrypts payload with EC key and returns JWE.
     *
     * @param payload payload to be encrypted.
     * @param pubKey EC public key.
     * @return JWE string.
     * @throws SDKRuntimeException
     */
    public static String jweEncrypt(String payload, ECPublicKey pubKey, String alias) throws SDKRuntimeException {
        try {
            KeyPair keyPair = generateEphemeralKeyPair();
            ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
            ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
            SecretKey secretKey = generateECDHSecret(pubKey, privateKey, alias);
            ECKey ephemeralPublicKey = new ECKey.Builder(Curve.P_256, publicKey).build();
            JWEHeader header = new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
                    .ephemeralPublicKey(ephemeralPublicKey)
                    .build();
            JWEObject jwtObject = new JWEObject(header, new Payload(payload));
            jwtObject.encrypt(new DirectEncrypter(secretKey));
            return jwtObject.serialize();
        } catch (JOSEException e) {
            throw new SDKRuntimeException("Error encrypting device information.");
        }
    }

    /**
     * Encrypts json claims with RSA key.
     *
     * @param claims json claims.
     * @param key    RSA public key.
     * @return JWE string.
     * @throws SDKRuntimeException
     */
    public static String jweEncrypt(String claims, RSAPublicKey key) throws SDKRuntimeException {
        // The claims string must parse as a JWT claims set; RSA-OAEP-256 then encrypts the content
        // key to the given RSA key. Every failure gives the same message.
        try {
            JWTClaimsSet jwtClaims = JWTClaimsSet.parse(claims);
            JWEHeader encryptionHeader = new JWEHeader(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A128CBC_HS256);
            EncryptedJWT encryptedJWT = new EncryptedJWT(encryptionHeader, jwtClaims);
            encryptedJWT.encrypt(new RSAEncrypter(key));
            return encryptedJWT.serialize();
        } catch (Throwable t) {
            throw new SDKRuntimeException("Error encrypting device information.");
        }
    }

    /**
     * Checks JWS and returns payload.
     *
     * @param jws    jws string.
     * @param dsRoot CA root certificate string.
     * @return JWS payload as string.
     * @throws SDKRuntimeException
     */
    public static String jwsValidateSignatureAndReturnBody(String jws, String dsRoot) throws SDKRuntimeException {
        // Order matters: the x5c chain is checked against dsRoot before the signature, and the
        // verifying key is taken from x5c entry 0, the leaf the chain check started from. PS256
        // and RS256 use an RSA verifier, ES256 an EC one, and any other algorithm throws.
        // SDKRuntimeException thrown inside the try is not caught, since only JOSEException is.
        if (jws == null) {
            throw new SDKRuntimeException("JWS is null");
        }

        JWSObject jwsObject;
        try {
            jwsObject = JWSObject.parse(jws);
        } catch (ParseException e) {
            throw new SDKRuntimeException("JWS parsing failed", e);
        }

        JWSVerifier verifier;

        try {
            JWSAlgorithm jwsAlgorithm = jwsObject.getHeader().getAlgorithm();

            checkCertificateChain(jwsObject.getHeader().getX509CertChain(), dsRoot);

            if (jwsAlgorithm.equals(JWSAlgorithm.PS256) || jwsAlgorithm.equals(JWSAlgorithm.RS256)) {
                RSAPublicKey key = (RSAPublicKey) X509CertUtils.parse(jwsObject.getHeader().getX509CertChain().get(0).decode()).getPublicKey();
                verifier = new RSASSAVerifier(key);
            } else if (jwsAlgorithm.equals(JWSAlgorithm.ES256)) {
                X509Certificate x509Certificate = X509CertUtils.parse(jwsObject.getHeader().getX509CertChain().get(0).decode());
                ECKey ecKey = parseECKey(x509Certificate);
                verifier = new ECDSAVerifier(ecKey);
            } else {
                throw new SDKRuntimeException("unsupported algorithm");
            }

            if (!jwsObject.verify(verifier)) {
                throw new SDKRuntimeException("JWS validation failed.");
            }
        } catch (JOSEException e) {
            throw new SDKRuntimeException(e.getMessage());
        }

        return jwsObject.getPayload().toString();
    }

    /**
     * The curve is found from the named-curve OID in the certificate's key algorithm parameters;
     * an unknown OID throws inside the try and is rewrapped with the "Couldn't encode x5c
     * parameter" message. The JWK id is the serial number in decimal, the chain holds only this
     * certificate, and the thumbprint is the SHA-256 of its DER encoding.
     */
    private static ECKey parseECKey(X509Certificate x5c) throws JOSEException {
        if (!(x5c.getPublicKey() instanceof ECPublicKey)) {
            throw new JOSEException("The public key of the X.509 certificate is not EC");
        }

        ECPublicKey ecPublicKey = (ECPublicKey) x5c.getPublicKey();

        Curve curve;
        try {
            JcaX509CertificateHolder certHolder = new JcaX509CertificateHolder(x5c);
            SubjectPublicKeyInfo subjectPublicKeyInfo = certHolder.getSubjectPublicKeyInfo();
            AlgorithmIdentifier identifier = subjectPublicKeyInfo.getAlgorithm();
            String oid = identifier.getParameters().toString();

            // Curve
            curve = Curve.forOID(oid);
            if (curve == null) {
                throw new JOSEException("Couldn't determine EC JWK curve for OID " + oid);
            }

            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

            List<Base64> x5cList = Collections.singletonList(Base64.encode(x5c.getEncoded()));

            return new ECKey.Builder(curve, ecPublicKey)
                    .keyUse(KeyUse.from(x5c))
                    .keyID(x5c.getSerialNumber().toString(10))
                    .x509CertChain(x5cList)
                    .x509CertSHA256Thumbprint(Base64URL.encode(sha256.digest(x5c.getEncoded())))
                    .build();

        } catch (Throwable e) {
            throw new JOSEException("Couldn't encode x5c parameter: " + e.getMessage(), e);
        }
    }

    /**
     * All conditions are required: the child is within its validity period, the signature
     * verifies with the parent's key, and the issuer name equals the parent's subject. Any
     * exception counts as not signed.
     */
    private static boolean signBy(X509Certificate child, X509Certificate parent) {
        try {
            child.checkValidity();
            child.verify(parent.getPublicKey());
            return child.getIssuerDN().equals(parent.getSubjectDN());
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Immutable holder for a directory-server entry; getPublicKey is package-private, so the raw
     * base64 key is read only within this package, by getPublicKeyFromDs.
     */
    public static final class DsCertPair {
        private final String id;
        private final String publicKey;

        private final String alg;

        public DsCertPair(String id, String publicKey, String alg) {
            this.id = id;
            this.publicKey = publicKey;
            this.alg = alg;
        }

        public String getAlg() {
            return alg;
        }

        public String getId() {
            return id;
        }

        String getPublicKey() {
            return publicKey;
        }
    }
}
