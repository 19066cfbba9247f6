/*
 * Holds settings for opening a web page in final fields, built through Builder and made
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: url, then
 * the allowed-domain count (-1 for none) followed by each domain, then title, cookies, cookie
 * target domain, and finally five booleans as single bytes. isDomainAllowed applies the domain
 * list to a host, treating a missing or empty list as allowing every host.
 */
package ru.selranex.dgismobile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class WebActivityData implements Parcelable {
    private final String url;
    private final String[] allowedDomains;
    private final String title;
    private final String cookies;
    private final String cookiesTargetDomain;
    private final boolean isDarkMode;
    private final boolean layoutV2;
    private final boolean downloadingEnabled;
    private final boolean forceBrowserForExternalLinks;
    private final boolean addDefaultUserAgent;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later read.
     */
    public WebActivityData(Parcel in) {
        url = in.readString();

        final int allowedDomainsSize = in.readInt();
        // A negative count restores null and zero gives an empty array, keeping the distinction
        // writeToParcel encoded.
        if (allowedDomainsSize >= 0) {
            allowedDomains = new String[allowedDomainsSize];

            for (int i = 0; i < allowedDomainsSize; ++i) {
                allowedDomains[i] = in.readString();
            }
        } else {
            allowedDomains = null;
        }

        title = in.readString();
        cookies = in.readString();
        cookiesTargetDomain = in.readString();
        // Each boolean occupies one byte, and any non-zero value reads as true.
        isDarkMode = in.readByte() != 0;
        layoutV2 = in.readByte() != 0;
        downloadingEnabled = in.readByte() != 0;
        forceBrowserForExternalLinks = in.readByte() != 0;
        addDefaultUserAgent = in.readByte() != 0;
    }

    /**
     * Copies the builder's fields as they stand. Title and cookies are never null here because the
     * defaults and setters replace null with an empty string, while cookiesTargetDomain may be
     * null if it was set that way.
     */
    private WebActivityData(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
        this.cookies = builder.cookies;
        this.cookiesTargetDomain = builder.cookiesTargetDomain;
        this.isDarkMode = builder.isDarkMode;
        this.layoutV2 = builder.layoutV2;
        this.downloadingEnabled = builder.downloadingEnabled;
        this.allowedDomains = builder.allowedDomains;
        this.forceBrowserForExternalLinks = builder.forceBrowserForExternalLinks;
        this.addDefaultUserAgent = builder.addDefaultUserAgent;
    }

    /**
     * Parcelable requires this static CREATOR, which the platform uses to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<WebActivityData> CREATOR = new Creator<WebActivityData>() {
        @Override
        public WebActivityData createFromParcel(Parcel in) {
            return new WebActivityData(in);
        }

        @Override
        public WebActivityData[] newArray(int size) {
            return new WebActivityData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);

        // Null is written as -1 so the reader can tell it from an empty list, which writes 0 and
        // no domains.
        if (allowedDomains != null) {
            dest.writeInt(allowedDomains.length);

            for (String domain : allowedDomains) {
                dest.writeString(domain);
            }
        } else {
            dest.writeInt(-1);
        }

        dest.writeString(title);
        dest.writeString(cookies);
        dest.writeString(cookiesTargetDomain);
        // Booleans go out as 1 or 0, in the order the constructor reads them back.
        dest.writeByte((byte) (isDarkMode ? 1 : 0));
        dest.writeByte((byte) (layoutV2 ? 1 : 0));
        dest.writeByte((byte) (downloadingEnabled ? 1 : 0));
        dest.writeByte((byte) (forceBrowserForExternalLinks ? 1 : 0));
        dest.writeByte((byte) (addDefaultUserAgent ? 1 : 0));
    }

    // Getters
    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCookies() {
        return cookies;
    }

    public String getCookiesTargetDomain() {
        return cookiesTargetDomain;
    }

    public boolean isDarkMode() {
        return isDarkMode;
    }

    public boolean isLayoutV2() {
        return layoutV2;
    }

    public boolean isDownloadingEnabled() {
        return downloadingEnabled;
    }

    /**
     * Returns the stored array itself, or null when no domains were set.
     */
    public String[] getAllowedDomains() {
        return allowedDomains;
    }

    public boolean isForceBrowserForExternalLinks() {
        return forceBrowserForExternalLinks;
    }

    public boolean isAddDefaultUserAgent() {
        return addDefaultUserAgent;
    }

    // Utility methods
    public boolean hasTitle() {
        // Null and empty titles both count as absent.
        return title != null && !title.isEmpty();
    }

    /**
     * A host passes when it equals a listed domain or ends with a dot plus that domain; with
     * example.com listed, example.com and m.example.com pass but badexample.com does not. The
     * comparison is case-sensitive, and a null or empty list allows any host.
     */
    public boolean isDomainAllowed(String host) {
        if (allowedDomains == null || allowedDomains.length == 0) {
            return true; // Allow all domains
        }
        
        for (String domain : allowedDomains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    // Builder pattern
    public static class Builder {
        /**
         * Required and fixed at construction; every other field has a default.
         */
        private final String url;
        private String[] allowedDomains = null;
        private String title = "";
        private String cookies = "";
        private String cookiesTargetDomain = "";
        private boolean isDarkMode = false;
        private boolean layoutV2 = false;
        private boolean downloadingEnabled = false;
        private boolean forceBrowserForExternalLinks = false;
        private boolean addDefaultUserAgent = false;

        /**
         * Rejects null or whitespace-only URLs, so any object from build has a non-blank url.
         */
        public Builder(String url) {
            if (url == null || url.trim().isEmpty()) {
                throw new IllegalArgumentException("URL cannot be null or empty");
            }
            this.url = url;
        }

        public Builder withTitle(String title) {
            this.setTitle(title);
            return this;
        }

        public Builder withCookies(String cookies) {
            this.setCookies(cookies);
            return this;
        }

        public Builder withCookiesTargetDomain(String cookiesTargetDomain) {
            this.setCookiesTargetDomain(cookiesTargetDomain);
            return this;
        }

        public Builder withDarkMode(boolean darkMode) {
            this.setDarkMode(darkMode);
            return this;
        }

        public Builder withLayoutV2(boolean layoutV2) {
            this.setLayoutV2(layoutV2);
            return this;
        }

        public Builder withDownloadingEnabled(boolean enabled) {
            this.setDownloadingEnabled(enabled);
            return this;
        }

        public Builder withAllowedDomains(String[] domains) {
            this.setAllowedDomains(domains);
            return this;
        }

        /**
         * Appends one domain rather than replacing the list; see addAllowedDomain.
         */
        public Builder withAllowedDomain(String domain) {
            this.addAllowedDomain(domain);
            return this;
        }

        public Builder withForceBrowserForExternalLinks(boolean force) {
            this.setForceBrowserForExternalLinks(force);
            return this;
        }

        public Builder withAddDefaultUserAgent(boolean add) {
            this.setAddDefaultUserAgent(add);
            return this;
        }

        /**
         * Grows the array by one per call with Arrays.copyOf, starting from a one-element array
         * when none exists. Null or blank domains are ignored, and duplicates are kept.
         */
        public void addAllowedDomain(String domain) {
            if (domain == null || domain.trim().isEmpty()) {
                return;
            }
            
            if (allowedDomains == null) {
                allowedDomains = new String[] { domain };
            } else {
                final int size = allowedDomains.length;
                allowedDomains = Arrays.copyOf(allowedDomains, size + 1);
                allowedDomains[size] = domain;
            }
        }

        public WebActivityData build() {
            return new WebActivityData(this);
        }

        /**
         * Null becomes an empty string, which hasTitle treats as no title.
         */
        public void setTitle(String title) {
            this.title = title != null ? title : "";
        }

        public void setCookies(String cookies) {
            this.cookies = cookies != null ? cookies : "";
        }

        /**
         * Unlike title and cookies, null is stored as is.
         */
        public void setCookiesTargetDomain(String cookiesTargetDomain) {
            this.cookiesTargetDomain = cookiesTargetDomain;
        }

        public void setDarkMode(boolean darkMode) {
            this.isDarkMode = darkMode;
        }

        public void setLayoutV2(boolean layoutV2) {
            this.layoutV2 = layoutV2;
        }

        public void setDownloadingEnabled(boolean enabled) {
            this.downloadingEnabled = enabled;
        }

        /**
         * Replaces any domains added so far with the given array, stored as passed; null clears
         * the list.
         */
        public void setAllowedDomains(String[] domains) {
            this.allowedDomains = domains;
        }

        public void setForceBrowserForExternalLinks(boolean force) {
            this.forceBrowserForExternalLinks = force;
        }

        public void setAddDefaultUserAgent(boolean add) {
            this.addDefaultUserAgent = add;
        }
    }
}
