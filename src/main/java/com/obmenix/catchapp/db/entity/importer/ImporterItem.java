package com.obmenix.catchapp.db.entity.importer;

import androidx.annotation.NonNull;

/**
 * A row of the importers list: a connected importer, an available one, or a list entry.
 */
public interface ImporterItem {
    @NonNull
    String getName();
}
