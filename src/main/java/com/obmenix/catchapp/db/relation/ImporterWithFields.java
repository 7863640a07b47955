package com.obmenix.catchapp.db.relation;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Relation;

import com.obmenix.catchapp.db.entity.importer.AvailableImporterEntity;
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity;
import com.obmenix.catchapp.db.entity.importer.ImporterItem;

import java.util.List;

/**
 * An available importer with the labels of its required login fields.
 */
public class ImporterWithFields implements ImporterItem {
    @Embedded
    private AvailableImporterEntity importer;

    @Relation(parentColumn = "id", entityColumn = "importerId")
    private List<ImporterFieldsEntity> requiredFields;

    public AvailableImporterEntity getImporter() {
        return importer;
    }

    public void setImporter(AvailableImporterEntity importer) {
        this.importer = importer;
    }

    public List<ImporterFieldsEntity> getRequiredFields() {
        return requiredFields;
    }

    public void setRequiredFields(List<ImporterFieldsEntity> requiredFields) {
        this.requiredFields = requiredFields;
    }

    @NonNull
    @Override
    public String getName() {
        return importer.getName();
    }
}
