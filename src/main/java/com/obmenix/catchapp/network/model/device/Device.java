/*
 * Device payload made of an id and a Meta block. The no-argument constructor leaves both fields
 * null for Gson to fill when parsing. The one-argument constructor instead fills meta from
 * Meta.getInstance(), which reads the running device's build values.
 */
package com.obmenix.catchapp.network.model.device;

import com.google.gson.annotations.SerializedName;

public class Device
{
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("meta")
    private Meta meta;

    public Device() {
    }

    public Device(String deviceId) {
        this.deviceId = deviceId;
        // getInstance builds a new Meta on each call, so two Devices made this way never share one
        // Meta instance.
        this.meta = Meta.getInstance();    }

    public String getDeviceId() {
        return deviceId;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "Device{" +
                "deviceId='" + deviceId + '\'' +
                ", meta=" + meta +
                '}';
    }


}
