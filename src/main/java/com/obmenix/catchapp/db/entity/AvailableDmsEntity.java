/*
 * Maps a network Dms model into a Room row for the available_dms table, keyed by dmsId. Room uses
 * the no-argument constructor and setters, while the @Ignore constructor builds the row from the
 * network model. That constructor copies the plain fields and flattens the supports collection
 * into one string. It also turns each required field's label map into DmsFieldLabel objects kept
 * in a transient list. The labels are not columns of this table, so a row read back from Room has
 * no labels until setDmsLabels is called.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.dms.Dms;
import com.obmenix.catchapp.network.model.dms.Field;
import com.obmenix.catchapp.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "available_dms", primaryKeys = "dmsId")
public class AvailableDmsEntity implements Serializable {
    @NonNull
    private String dmsId;
    @NonNull
    private String name;
    @Nullable
    private String description;
    @Nullable
    private String module;
    /**
     * A primitive, so it holds false rather than null when never set.
     */
    @Nullable
    private boolean available;
    @Nullable
    private String supports;
    @Nullable
    private Date createdAt;
    @Nullable
    private Date updatedAt;
    @Nullable
    private Date deletedAt;

    @NotNull
    public String getDmsId() {
        return dmsId;
    }

    public void setDmsId(@NotNull String dmsId) {
        this.dmsId = dmsId;
    }

    @NotNull
    public String getName() {
        return name;
    }

    public void setName(@NotNull String name) {
        this.name = name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public String getModule() {
        return module;
    }

    public void setModule(@Nullable String module) {
        this.module = module;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Nullable
    public String getSupports() {
        return supports;
    }

    public void setSupports(@Nullable String supports) {
        this.supports = supports;
    }

    @Nullable
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(@Nullable Date createdAt) {
        this.createdAt = createdAt;
    }

    @Nullable
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(@Nullable Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Nullable
    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(@Nullable Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public AvailableDmsEntity() {
    }

    @Ignore
    private transient List<DmsFieldLabel> dmsLabels;


    /**
     * Returns a fresh empty list when unset, so callers never get null, but adding to that list
     * stores nothing in the entity.
     */
    public List<DmsFieldLabel> getDmsLabels() {
        return dmsLabels == null ? new ArrayList<>() : dmsLabels;
    }

    public void setDmsLabels(List<DmsFieldLabel> dmsLabels) {
        this.dmsLabels = dmsLabels;
    }

    @Ignore
    public AvailableDmsEntity(Dms dms) {
        this.setDmsId(dms.getId());
        this.setName(dms.getName());
        this.setDescription(dms.getDescription());
        this.setModule(dms.getModule());
        this.setAvailable(dms.isAvailable());
        // The whole supports collection becomes one column string, in whatever form
        // StringUtils.joinValues produces.
        this.setSupports(StringUtils.joinValues(dms.getSupports()));

        this.setCreatedAt(dms.getCreatedAt());
        this.setUpdatedAt(dms.getUpdatedAt());
        this.setDeletedAt(dms.getDeletedAt());

        // Labels are built only when required fields exist; otherwise dmsLabels stays null and the
        // getter returns an empty list.
        if (dms.getRequiredFields() != null) {
            dmsLabels = new ArrayList<>();
            // One counter runs across all fields and goes up once per label entry, so fields A
            // with two labels and B with one get orders 0, 1 and 2.
            int order = 0;
            for (Field field : dms.getRequiredFields()) {
                for (Map.Entry<String, String> entry : field.getLabel().entrySet()) {
                    DmsFieldLabel label = new DmsFieldLabel(dms.getId(), field.getName(), field.getType(), entry.getKey(), entry.getValue(), order++);
                    dmsLabels.add(label);
                }
            }
        }
    }
}
