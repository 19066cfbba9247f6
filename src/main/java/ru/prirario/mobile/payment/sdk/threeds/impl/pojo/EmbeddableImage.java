package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Image URLs of a CRes by screen density.
 */
public class EmbeddableImage {
    @SerializedName("medium")
    private String medium;
    @SerializedName("high")
    private String high;
    @SerializedName("extraHigh")
    private String extraHigh;

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getExtraHigh() {
        return extraHigh;
    }

    public void setExtraHigh(String extraHigh) {
        this.extraHigh = extraHigh;
    }

    @Override
    public String toString() {
        return "EmbeddableImage{"
                + "medium=" + medium
                + ", high=" + high
                + ", extraHigh=" + extraHigh
                + '}';
    }
}
