/*
 * Declares Room queries for the profile_group table. Observers get all groups as LiveData, the
 * whole table can be swapped for a new list in one transaction, and single groups can be deleted
 * by id.
 */
package com.obmenix.catchapp.db.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.obmenix.catchapp.db.entity.ProfileGroup;

import java.util.List;

@Dao
public abstract class SettingsGroupDao {

    @Query("SELECT * FROM profile_group")
    public abstract LiveData<List<ProfileGroup>> getSettingsGroupsLiveData();

    @Insert(entity = ProfileGroup.class, onConflict = OnConflictStrategy.REPLACE)
    abstract void _insert(List<ProfileGroup> groups);

    @Query("DELETE FROM profile_group")
    abstract void _deleteAll();

    @Transaction
    public void insertAll(List<ProfileGroup> groups) {
        _deleteAll();
        _insert(groups);
    }

    /**
     * A null id binds NULL, which matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM profile_group WHERE id=:id")
    public abstract void delete(@Nullable String id);

}
