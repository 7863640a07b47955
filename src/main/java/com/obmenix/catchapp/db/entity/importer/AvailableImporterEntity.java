/*
 * Holds one importer that can be connected, as a Room row in the available_importers table keyed
 * by id. The Importer constructor copies the network model's scalar fields and supports list. It
 * then flattens each required field's label map into separate ImporterFieldsEntity objects that
 * carry the importer id and a running index. Those required fields are marked ignored, so Room
 * neither stores nor restores them with this row; they exist only on instances built from the
 * network model or filled through setRequiredFields.
 */
package com.obmenix.catchapp.db.entity.importer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.importer.Importer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@Entity(tableName = "available_importers", primaryKeys = { "id"  })
public class AvailableImporterEntity implements ImporterItem {
    @NonNull
    @ColumnInfo(defaultValue = "1") // default value is true
    private boolean available;

    @Nullable
    private String description;

    @NonNull
    private String id;

    @Nullable
    private String module;

    @NonNull
    private String name;

    // Final list: setSupports replaces its contents rather than the reference, so a list obtained
    // earlier from getSupports sees later changes.
    private final List<String> supports = new ArrayList<>();

    @Ignore
    private final List<ImporterFieldsEntity> requiredFields = new ArrayList<>();

    public AvailableImporterEntity() {
    }

    public String getDescription() {
        return description;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    public List<ImporterFieldsEntity> getRequiredFields() {
        return requiredFields;
    }

    public List<String> getSupports() {
        return supports;
    }

    @NonNull
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(@NonNull boolean available) {
        this.available = available;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setRequiredFields(final List<ImporterFieldsEntity> requiredFields) {
        // Clearing first makes this a full replace; a null or empty argument leaves the list
        // empty.
        this.requiredFields.clear();
        if (requiredFields != null && !requiredFields.isEmpty()) {
            this.requiredFields.addAll(requiredFields);
        }
    }

    public void setSupports(final List<String> supports) {
        this.supports.clear();
        if (supports != null) {
            this.supports.addAll(supports);
        }
    }

    @Ignore
    public AvailableImporterEntity(final Importer importer) {
        setId(importer.getId());
        setName(importer.getName());
        setDescription(importer.getDescription());
        setModule(importer.getModule());
        setSupports(importer.getSupports());
        setAvailable(importer.isAvailable());

        List<ImporterFieldsEntity> fields = new ArrayList<>();
        // One counter is shared across both nested loops, so indices run 0, 1, 2 over all fields
        // rather than restarting for each field; an AtomicInteger is used because the lambdas need
        // an effectively final holder.
        AtomicInteger index = new AtomicInteger(0);
        importer.getRequiredFields().forEach(field -> {
            // Each label entry becomes one entity: a field with two label entries followed by a
            // field with one gives three entities with indices 0, 1 and 2.
            field.getLabel().forEach((k, v) -> {
                fields.add(new ImporterFieldsEntity(importer.getId(), field.getName(), field.getType(), k, v, index.getAndIncrement()));
            });
        });

        setRequiredFields(fields);
    }
}
