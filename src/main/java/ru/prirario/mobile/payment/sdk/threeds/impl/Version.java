/*
 * Holds a protocol version string of dot-separated decimal numbers, checked when built. It orders
 * versions numerically part by part, with missing parts counted as zero. equals and hashCode
 * follow that same ordering.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import ru.prirario.mobile.payment.sdk.threeds.spec.SDKRuntimeException;

class Version implements Comparable<Version> {

    private String version;

    Version(String version) throws SDKRuntimeException {
        if (version == null) {
            throw new SDKRuntimeException("Version can not be null. Protocol version is spelled" +
                    " incorrectly. Version numbers shall be in the format major.minor.patch (for" +
                    " example, 2.1.0).");
        }
        // Accepts one or more digit groups joined by single dots, such as "2" or "2.1.0". It
        // rejects "2.1.", ".1", signs and letters.
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new SDKRuntimeException("Invalid version format. Protocol version is spelled" +
                    " incorrectly. Version numbers shall be in the format major.minor.patch (for" +
                    " example, 2.1.0).");
        }
        this.version = version;
    }

    public final String get() {
        return this.version;
    }

    @Override
    public int compareTo(Version that) {
        // Any version is greater than null.
        if (that == null)
            return 1;
        String[] thisParts = get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        // The shorter version is padded with zeros. For example, "2.1" vs "2.1.0" compares 0 with
        // 0 in the third part and returns 0, while "2.10" vs "2.9" returns 1 because 10 > 9. A
        // part too large for an int makes parseInt throw NumberFormatException.
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Needs the exact same class, so a subclass instance is never equal to a Version.
        if (this.getClass() != that.getClass()) {
            return false;
        }
        return this.compareTo((Version) that) == 0;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: trailing zero parts and leading zeros are ignored.
        String[] parts = get().split("\\.");
        int end = parts.length;
        // For example, "2.01.0" becomes parts "2" and "01" after trimming, and "01" then hashes as
        // "1". This matches the hash of "2.1". The lookahead leaves an all-zero part such as "00"
        // as "0".
        while (end > 0 && parts[end - 1].matches("0+"))
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        return hash;
    }
}
