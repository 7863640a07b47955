/*
 * App and device description sent with a Device. getInstance pairs two fixed app strings with
 * values read from android.os.Build at call time. Because the full constructor is private, outside
 * code gets a filled Meta only through getInstance or by calling setters on an empty one.
 */
package com.obmenix.catchapp.network.model.device;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class Meta {

    @SerializedName("appName")
    private String appName;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("os")
    private String os;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("model")
    private String model;

    /**
     * Returns a fresh object each time. os is "Android " followed by Build.VERSION.RELEASE, so a
     * RELEASE of "13" gives "Android 13". manufacturer and model are taken from Build as they are.
     */
    public static Meta getInstance() {
        return new Meta(
                "catch",
                "3.6.10",
                "Android " + Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.MODEL);
    }

    /**
     * Public and empty so Gson, or a caller using setters, can create an instance without reading
     * Build values.
     */
    public Meta() {
    }

    private Meta(String appName, String appVersion, String os, String manufacturer, String model) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.os = os;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOs() {
        return os;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * appName is left out of this text, so two Metas that differ only in appName print the same.
     */
    @Override
    public @NotNull String toString() {
        return "Meta{" +
                "appVersion='" + appVersion + '\'' +
                ", os='" + os + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
