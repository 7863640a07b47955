/*
 * Listener base class for the DMS adapters. Every hook has an empty body, so a subclass overrides
 * only the events it handles and the others are ignored.
 */
package com.obmenix.catchapp.adapter.dms;

import com.obmenix.catchapp.db.entity.AvailableDmsEntity;
import com.obmenix.catchapp.db.entity.DmsEntity;

public abstract class DmsCallback {
    public void onDisconnect(DmsEntity entity) {

    }
    public void onSelectLocation(DmsEntity entity) {

    }

    public void onAutoUploadToggled(DmsEntity entity) {

    }
    public void onAvailableDmsSelected(AvailableDmsEntity entity) {

    }
}
