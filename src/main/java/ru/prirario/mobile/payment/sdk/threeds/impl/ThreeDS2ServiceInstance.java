/*
 * Holds the process-wide 3DS SDK state and builds transactions from it. initialize runs security
 * checks over the config parameters, keeps the resulting warnings and a device-information object,
 * and sets an atomic flag last; cleanup clears those fields and the flag. Creating a transaction
 * requires the flag and checks the message version against a one-entry list. It then makes an
 * ephemeral key pair and encrypts the device information as JSON to a directory server key,
 * placing the result in request parameters for a new TransactionImpl. createTransaction tries an
 * RSA key, then an EC key, then a lookup by server id, in that order.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import android.content.Context;

import com.google.gson.Gson;

import java.security.KeyPair;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Base64;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.DeviceInformationJSONData;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.securityChecking.SecurityCheckingResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.AssertUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.Crypto;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.LocaleUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.ConfigParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKAlreadyInitializedException;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKNotInitializedException;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKRuntimeException;
import ru.prirario.mobile.payment.sdk.threeds.spec.Transaction;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.Warning;

final class ThreeDS2ServiceInstance implements SDKThreeDS2Service {
    private static final String TAG = "ThreeDS2ServiceInstance";

    static {
        // Puts the SpongyCastle provider at position 1 once, when the class loads, so JCA lookups
        // that name no provider reach it before the platform's providers.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private ConfigParameters configParameters;
    private UiCustomization uiCustomization;
    private List<Warning> warnings;
    private DeviceInformationJSONData deviceInfo;
    /**
     * Base64 text, decoded on each transaction into appIdPub; cleanup leaves it in place.
     */
    private String appId = "NDFhNzM5MDctZDcxYS00NmY2LWI3YjctMDY5ZmFkNjIzOWJk";

    /**
     * Throws when the flag is set. initialize calls this first, so a second initialize fails until
     * cleanup clears the flag.
     */
    private synchronized void assertSdkAlreadyInitialized() throws SDKAlreadyInitializedException {
        L.SHOW_MESSAGE(TAG, "assertSdkAlreadyInitialized", "");
        if (this.isInitialized.get()) {
            throw new SDKAlreadyInitializedException("The 3DS SDK instance has already been initialized.");
        }
    }

    /**
     * Throws when the flag is clear, so cleanup, getWarnings and every transaction path need a
     * completed initialize.
     */
    private synchronized void assertSdkNotInitialized() throws SDKNotInitializedException {
        L.SHOW_MESSAGE(TAG, "assertSdkNotInitialized", "");
        if (!this.isInitialized.get()) {
            throw new SDKNotInitializedException("The 3DS SDK instance has not been initialized.");
        }
    }

    /**
     * Throws unless the version is found in getOtherVersions. An empty version takes the first
     * entry after sorting, which is in the list, so it always passes. A non-empty version is
     * wrapped in a Version and must match an entry through contains, e.g. "2.1.0" against the
     * single entry 2.1.0.
     */
    private void ensureProtocolVersionSupported(String messageVersion) throws SDKRuntimeException {
        ArrayList<Version> versionList = this.getOtherVersions();
        Version version;
        if (StringUtils.isEmpty(messageVersion)) {
            Collections.sort(versionList);
            version = versionList.get(0);
        } else {
            version = new Version(messageVersion);
        }

        if (!versionList.contains(version)) {
            throw new SDKRuntimeException("Protocol version is not supported.");
        }
    }

    private ArrayList<Version> getOtherVersions() {
        List<String> versions = StringUtils.makeList("2.1.0");
        ArrayList<Version> versionList = new ArrayList<>(versions.size());
        for (String num: versions) {
            Version version = new Version(num);
            versionList.add(version);
        }
        return versionList;
    }

    /**
     * The ephemeral public key goes out as a JWK JSON string, and a random UUID becomes the
     * transaction id. The device information is serialized with Gson and encrypted to the
     * directory server key, then everything is packed into AReqParameters for TransactionImpl.
     */
    private Transaction innerCreateTransaction(Crypto.DsCertPair dsCertPair, String messageVersion, String sdkRefNumber) {
        this.assertSdkNotInitialized();
        this.ensureProtocolVersionSupported(messageVersion);
        KeyPair sdkEphKeyPair = Crypto.generateEphemeralKeyPair();
        String sdkEphPublicKeyJson = Crypto.createJWK(sdkEphKeyPair).toPublicJWK().toJSONString();
        String appIdPub = new String(Base64.decode(this.appId));
        String sdkTransactionId = Crypto.getRandomUUID();
        String deviceInfoJson = new Gson().toJson(this.deviceInfo);
        PublicKey dsPublicKey = Crypto.getPublicKeyFromDs(dsCertPair);
        String sdkEncData;
        // Encryption is chosen by the pair's algorithm, and the EC path also passes the pair's id.
        // The casts throw ClassCastException when the parsed key does not match that algorithm,
        // and createTransaction catches this to try its next path. Any other algorithm leaves the
        // encrypted data empty.
        switch (dsCertPair.getAlg()) {
            case "RSA":
                sdkEncData = Crypto.jweEncrypt(deviceInfoJson, (RSAPublicKey) dsPublicKey);
                break;
            case "EC":
                sdkEncData = Crypto.jweEncrypt(deviceInfoJson, (ECPublicKey) dsPublicKey, dsCertPair.getId());
                break;
            default:
                sdkEncData = "";
        }
        AReqParameters arq = new AReqParameters(sdkEncData, sdkTransactionId, appIdPub, "3DS_LOA_SDK_BPBT_020100_00231", sdkEphPublicKeyJson, messageVersion);
        // The private key is cast to ECPrivateKey, so the ephemeral pair must be an EC pair. The
        // same version and reference number go into both the request and the transaction.
        Transaction transaction = new TransactionImpl((ECPrivateKey)sdkEphKeyPair.getPrivate(), arq, sdkTransactionId, messageVersion, sdkRefNumber);
        return transaction;
    }

    @Override
    public void cleanup(Context applicationContext) throws SDKNotInitializedException {
        L.SHOW_MESSAGE(TAG, "cleanup", "");
        this.assertSdkNotInitialized();
        this.configParameters = null;
        this.uiCustomization = null;
        this.warnings = null;
        this.deviceInfo = null;
        this.isInitialized.set(false);
    }

    @Override
    public Transaction createTransaction(String directoryServerId, String pemPublicKey, String messageVersion, String sdkRefNumber) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException {
        // Only messageVersion, its support and the initialized state are checked up front; the key
        // and server id are checked by each attempt.
        AssertUtils.assertStr("messageVersion", messageVersion);
        // These checks repeat inside each attempt. Running them here first lets an uninitialized
        // SDK or an unsupported version fail once with its own exception, before the fallbacks can
        // turn it into SDKRuntimeException.
        this.assertSdkNotInitialized();
        this.ensureProtocolVersionSupported(messageVersion);
        Transaction transaction;
        try {
            // First attempt reads pemPublicKey as an RSA key. Any exception, including invalid
            // input, falls through to the EC attempt with the same key and directoryServerId.
            transaction = this.createTransactionWithRSADSKey(pemPublicKey, messageVersion, sdkRefNumber);
            return transaction;
        } catch (Exception rsaException) {
            L.SHOW_MESSAGE(TAG, "createTransaction", "cant create transaction with RSA using pemPublicKey");
            try {
                transaction = this.createTransactionWithECDSKey(pemPublicKey, directoryServerId, messageVersion, sdkRefNumber);
                return transaction;
            } catch (Exception ex) {
                L.SHOW_MESSAGE(TAG, "createTransaction", "cant create transaction with ECDS using pemPublicKey and directoryServerID");
                try {
                    // Last attempt uses the pair that Crypto.findDsCertPair returns for
                    // directoryServerId alone, ignoring pemPublicKey.
                    transaction = this.innerCreateTransaction(Crypto.findDsCertPair(directoryServerId), messageVersion, sdkRefNumber);
                    return transaction;
                } catch (Exception exception) {
                    L.SHOW_MESSAGE(TAG, "createTransaction", "cant create transaction using directoryServerID");
                    // Invalid input from the last attempt reaches the caller as is; any other
                    // failure reaches it as this one exception with no cause.
                    if (exception instanceof InvalidInputException) {
                        throw (InvalidInputException) exception;
                    }
                    throw new SDKRuntimeException("No one transaction created");
                }
            }
        }
    }

    @Override
    public Transaction createTransactionWithECDSKey(String pemPublicKey, String directoryServerId, String messageVersion, String sdkRefNumber) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException {
        L.SHOW_MESSAGE(TAG, "createTransactionWithECDSKey", "");
        AssertUtils.assertStr("pemPublicKey", pemPublicKey);
        AssertUtils.assertStr("directoryServerID", directoryServerId);
        AssertUtils.assertStr("messageVersion", messageVersion);
        return this.innerCreateTransaction(new Crypto.DsCertPair(directoryServerId, pemPublicKey, "EC"), messageVersion, sdkRefNumber);
    }

    @Override
    public Transaction createTransactionWithRSADSKey(String pemPublicKey, String messageVersion, String sdkRefNumber) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException {
        L.SHOW_MESSAGE(TAG, "createTransactionWithRSADSKey", "");
        AssertUtils.assertStr("pemPublicKey", pemPublicKey);
        AssertUtils.assertStr("messageVersion", messageVersion);
        // The RSA pair gets the fixed id "unknown", which the RSA encryption path does not use.
        return this.innerCreateTransaction(new Crypto.DsCertPair("unknown", pemPublicKey, "RSA"), messageVersion, sdkRefNumber);
    }

    @Override
    public String getSDKVersion() {
        // Returns a fixed string with no initialization check.
        String version = "local-dev-threeds";
        L.SHOW_MESSAGE(TAG, "getSDKVersion", "ThreeDSSDK version is: " + version);
        return version;
    }

    @Override
    public UiCustomization getUiCustomization() {
        L.SHOW_MESSAGE(TAG, "getUiCustomization", "");
        return this.uiCustomization;
    }

    @Override
    public List<Warning> getWarnings() throws SDKNotInitializedException {
        L.SHOW_MESSAGE(TAG, "getWarnings", "");
        this.assertSdkNotInitialized();
        return this.warnings;
    }

    @Override
    public void initialize(Context applicationContext, ConfigParameters parameters, String locale, UiCustomization uiCustomization) throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException {
        L.SHOW_MESSAGE(TAG, "initialize", "");
        this.assertSdkAlreadyInitialized();
        AssertUtils.assertObj("applicationContext", applicationContext);
        AssertUtils.assertObj("configParameters", parameters);
        LocaleUtils.assertLocale(locale);
        // Any failure inside becomes SDKRuntimeException without its cause and leaves the flag
        // clear, but configParameters and uiCustomization keep the values assigned before the
        // failure.
        try {
            this.configParameters = parameters;
            this.uiCustomization = uiCustomization;
            String appSignature = parameters.getParamValue("security", "appSignature");
            String maliciousAppsStr = parameters.getParamValue("security", "maliciousApps");
            String trustedAppStoresStr = parameters.getParamValue("security", "trustedAppStores");
            // The two list parameters arrive as text, as Factory.newConfigParameters builds them
            // with makeString; makeList turns them back into package and store lists.
            List<String> maliciousAppPackageNames = StringUtils.makeList(maliciousAppsStr);
            List<String> trustedAppStores = StringUtils.makeList(trustedAppStoresStr);
            SecurityCheckingResult securityCheckingResult = new SecurityCheckingResult(applicationContext,
                    appSignature, maliciousAppPackageNames, trustedAppStores);
            this.warnings = securityCheckingResult.getWarnings();
            this.deviceInfo = new DeviceInformationJSONData("1.1", this.warnings, applicationContext);
            // Set last, so the flag is true only once warnings and device information exist.
            this.isInitialized.set(true);
        } catch (Throwable thx) {
            throw new SDKRuntimeException("Error while init sdk.");
        }
    }
}
