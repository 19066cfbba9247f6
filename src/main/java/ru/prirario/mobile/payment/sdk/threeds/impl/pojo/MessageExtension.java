package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One message extension of a CRes.
 */
public class MessageExtension {
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("criticalityIndicator")
    private Boolean criticalityIndicator;
    @SerializedName("data")
    private Map<String, Object> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getCriticalityIndicator() {
        return criticalityIndicator;
    }

    public void setCriticalityIndicator(Boolean criticalityIndicator) {
        this.criticalityIndicator = criticalityIndicator;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageExtension{"
                + "name=" + name
                + ", id=" + id
                + ", criticalityIndicator=" + criticalityIndicator
                + ", data=" + data
                + '}';
    }
}
