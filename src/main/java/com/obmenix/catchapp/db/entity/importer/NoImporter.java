package com.obmenix.catchapp.db.entity.importer;

import androidx.annotation.NonNull;

/**
 * Placeholder row of an empty section of the importers list.
 */
public class NoImporter implements ImporterItem {
    @Override
    @NonNull
    public String getName() {
        return "";
    }
}
