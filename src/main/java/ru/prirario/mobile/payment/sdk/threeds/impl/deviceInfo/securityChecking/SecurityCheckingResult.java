package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.securityChecking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.Severity;
import ru.prirario.mobile.payment.sdk.threeds.spec.Warning;

/**
 * The security checks of initialize, run once on construction: a rooted device, an application
 * whose signing certificate differs from the configured one, an emulator, an attached debugger,
 * an installed application from the malicious list, and an installer outside the trusted stores.
 * Empty entries of the lists are ignored.
 */
public final class SecurityCheckingResult {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"};

    private final List<Warning> warnings = new ArrayList<>();

    public SecurityCheckingResult(Context context, String appSignature,
                                  List<String> maliciousApps, List<String> trustedAppStores) {
        if (isRooted()) {
            warnings.add(new WarningImpl("SW01", "The device is jailbroken.", Severity.HIGH));
        }
        if (StringUtils.isNotEmpty(appSignature) && !appSignature.equalsIgnoreCase(signingCertificateSha256(context))) {
            warnings.add(new WarningImpl("SW02", "The integrity of the SDK has been tampered.", Severity.HIGH));
        }
        if (isEmulator()) {
            warnings.add(new WarningImpl("SW03", "An emulator is being used to run the App.", Severity.HIGH));
        }
        if (Debug.isDebuggerConnected()) {
            warnings.add(new WarningImpl("SW04", "A debugger is attached to the App.", Severity.MEDIUM));
        }
        if (hasInstalled(context, maliciousApps)) {
            warnings.add(new WarningImpl("SW06", "A malicious application is installed.", Severity.HIGH));
        }
        if (!isFromTrustedStore(context, trustedAppStores)) {
            warnings.add(new WarningImpl("SW07", "The App was not installed from a trusted app store.", Severity.MEDIUM));
        }
    }

    public List<Warning> getWarnings() {
        return Collections.unmodifiableList(warnings);
    }

    private static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /**
     * The SHA-256 of the first signing certificate as colon-separated upper-case hex, or "" when
     * the application has none.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @SuppressWarnings("deprecation")
    private static String signingCertificateSha256(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format(Locale.ENGLISH, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean hasInstalled(Context context, List<String> packageNames) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packageNames) {
            if (StringUtils.isEmpty(packageName)) {
                continue;
            }
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /**
     * True when no store is listed, or the App's installer is one of the listed stores.
     */
    @SuppressWarnings("deprecation")
    private static boolean isFromTrustedStore(Context context, List<String> trustedAppStores) {
        List<String> stores = new ArrayList<>();
        for (String store : trustedAppStores) {
            if (StringUtils.isNotEmpty(store)) {
                stores.add(store);
            }
        }
        if (stores.isEmpty()) {
            return true;
        }
        String installer;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            installer = null;
        }
        return installer != null && stores.contains(installer);
    }

    private static final class WarningImpl implements Warning {
        private final String id;
        private final String message;
        private final Severity severity;

        WarningImpl(String id, String message, Severity severity) {
            this.id = id;
            this.message = message;
            this.severity = severity;
        }

        @Override
        public String getID() {
            return id;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public Severity getSeverity() {
            return severity;
        }
    }
}
