/*
 * Callback that a host implements to learn which DmsEntity a pager selected.
 */
package com.obmenix.catchapp.ui;

import androidx.annotation.NonNull;

import com.obmenix.catchapp.db.entity.DmsEntity;

public interface DmsPagerHost {
    void onDmsSelected(@NonNull DmsEntity dms);
}
