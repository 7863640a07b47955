package com.obmenix.catchapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The id and timestamps that every stored server object carries.
 */
public class BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    @SerializedName("deletedAt")
    private Date deletedAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }
}
