package com.obmenix.catchapp.db.entity.importer;

import androidx.annotation.NonNull;

/**
 * Section title row of the importers list.
 */
public class ImporterHeader implements ImporterItem {
    @NonNull
    private final String name;

    public ImporterHeader(@NonNull String name) {
        this.name = name;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }
}
