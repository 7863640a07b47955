package com.obmenix.catchapp.db.entity.importer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * The label of one required login field of an importer in one language. value holds what the
 * user types into the field and is not stored.
 */
@Entity(tableName = "importer_fields", primaryKeys = {"importerId", "name", "lan"})
public class ImporterFieldsEntity {
    @NonNull
    private String importerId;
    @NonNull
    private String name;
    @NonNull
    private String lan;
    @NonNull
    private String type;
    @NonNull
    private String label;
    @ColumnInfo(defaultValue = "0")
    private int order;

    @Ignore
    @Nullable
    private String value;

    public ImporterFieldsEntity(@NonNull String importerId, @NonNull String name, @NonNull String type, @NonNull String lan, @NonNull String label, int order) {
        this.importerId = importerId;
        this.name = name;
        this.type = type;
        this.lan = lan;
        this.label = label;
        this.order = order;
    }

    @NonNull
    public String getImporterId() {
        return importerId;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getLan() {
        return lan;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
