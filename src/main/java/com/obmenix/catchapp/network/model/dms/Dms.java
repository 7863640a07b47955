/*
 * Gson-mapped description of a dms as the JSON delivers it. It holds identity and text fields, two
 * boolean flags, three timestamps, the required Field entries and a list of support strings.
 * UserDms embeds it under the "dms" key. Accessors only read or write fields with no defaulting,
 * so an absent object field stays null and an absent flag stays false.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Dms {
    /**
     * A primitive, so it reads as false when the JSON omits the key.
     */
    @SerializedName("available")
    private boolean available;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("deletedAt")
    private Date deletedAt;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private String id;

    /**
     * The Java field keeps the "is" prefix while its accessors are isClientDms() and
     * setClientDms(). Gson binds through the field annotation, so the accessor names have no
     * effect on the JSON key.
     */
    @SerializedName("isClientDms")
    private boolean isClientDms;

    @SerializedName("module")
    private String module;

    @SerializedName("name")
    private String name;

    /**
     * No import names another Field type, so Field here resolves to the class of that name in this
     * package.
     */
    @SerializedName("requiredFields")
    private List<Field> requiredFields;

    /**
     * Raw strings with no parsing; a caller tests membership itself, for example with contains().
     */
    @SerializedName("supports")
    private List<String> supports;

    @SerializedName("updatedAt")
    private Date updatedAt;

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public List<Field> getRequiredFields() {
        return requiredFields;
    }

    public List<String> getSupports() {
        return supports;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isClientDms() {
        return isClientDms;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setClientDms(boolean clientDms) {
        isClientDms = clientDms;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequiredFields(List<Field> requiredFields) {
        this.requiredFields = requiredFields;
    }

    public void setSupports(List<String> supports) {
        this.supports = supports;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
