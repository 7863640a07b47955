package com.obmenix.catchapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Credit extends BaseModel {

    @SerializedName("expireAt")
    private Date expireAt;

    @SerializedName("total")
    private float total;

    public Date getExpireAt() {
        return expireAt;
    }

    public float getTotal() {
        return total;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "Credit{" +
                "total=" + total +
                ", expireAt=" + expireAt +
                '}';
    }
}
