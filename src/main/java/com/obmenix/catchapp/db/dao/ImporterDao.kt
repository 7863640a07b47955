/*
 * Room access for three tables: the catalogue of available importers with their required fields,
 * and the importers a user has connected for each profile. saveImporters and
 * saveConnectedImporters each replace a whole set inside one transaction by deleting first and
 * then inserting, so readers see either the old set or the new one. Several queries pick the user
 * with a subquery that takes the first row returned from users, so they assume one stored user.
 * The catalogue queries leave out importers already connected for the profile, so their LiveData
 * lists shrink as connections are added.
 */
package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obmenix.catchapp.db.entity.importer.AvailableImporterEntity
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity
import com.obmenix.catchapp.db.relation.ImporterWithFields

@Dao
abstract class ImporterDao {
    /*
    available_importers
     */
    @Transaction
    open suspend fun saveImporters(importers: List<AvailableImporterEntity>) {
        // Both tables are cleared before the early return, so an empty list wipes the catalogue
        // and its fields instead of leaving them untouched.
        deleteAllImporters()
        deleteAllImporterFields()
        if (importers.isEmpty())
            return
        insertImporters(importers)

        // Each importer's requiredFields become separate importer_fields rows, and a null or empty
        // list adds none; importers with 3 and 0 fields add 3 rows.
        for (importer in importers) {
            if (importer.requiredFields != null) {
                if (importer.requiredFields.isNotEmpty())
                    insertImporterFields(importer.requiredFields)
            }
        }
    }

    @Query("SELECT * FROM available_importers WHERE id=:importerId")
    @Transaction
    abstract fun getAvailableImporter(importerId: String?): LiveData<ImporterWithFields?>

    @Insert(
        onConflict = OnConflictStrategy.REPLACE,
        entity = AvailableImporterEntity::class
    )
    protected abstract suspend fun insertImporters(importer: List<AvailableImporterEntity>)

    @Query("DELETE FROM available_importers")
    protected abstract suspend fun deleteAllImporters()

    /*
    importer_fields
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE,
        entity = ImporterFieldsEntity::class
    )
    protected abstract suspend fun insertImporterFields(importerFields: List<ImporterFieldsEntity>)

    @Query("DELETE FROM importer_fields")
    protected abstract suspend fun deleteAllImporterFields()


    /*
    connected_importers
    */
    @Query("DELETE FROM connected_importers WHERE userId=(SELECT id FROM users LIMIT 1) AND profileId=:profileId")
    internal abstract suspend fun deleteAllConnectedImporters(profileId:String?)

    @Insert(
        onConflict = OnConflictStrategy.REPLACE,
        entity = ConnectedImporterEntity::class
    )
    abstract suspend fun insertImporter(connectedImporterEntity: ConnectedImporterEntity)

    @Insert(
        onConflict = OnConflictStrategy.REPLACE,
        entity = ConnectedImporterEntity::class
    )
    internal abstract suspend fun insertConnectedImporters(importers: List<ConnectedImporterEntity>)


    /**
     * Only the rows of the first user for this profileId are removed, so connections of other
     * profiles survive the replace.
     */
    @Transaction
    open suspend fun saveConnectedImporters(profileId: String?, importers: List<ConnectedImporterEntity>) {
        // A null profileId compares with = and never matches in SQL, so nothing is deleted and the
        // new rows are simply added.
        deleteAllConnectedImporters(profileId)

        if (importers.isNotEmpty())
            insertConnectedImporters(importers)
    }

    /**
     * Unlike the neighbouring queries, this one takes userId explicitly rather than picking it
     * from users.
     */
    @Query("DELETE FROM connected_importers WHERE userId=:userId AND importerId=:importerId AND profileId=:profileId")
    abstract suspend fun deleteConnectedImporter(userId: String?, importerId: String?, profileId:String?)

    /**
     * Gives the suspend one-shot form; the LiveData twin below runs the same query and emits again
     * whenever connected_importers changes.
     */
    @Query("SELECT * FROM connected_importers where userId=(SELECT id FROM users LIMIT 1) AND profileId=:profileId ORDER BY name")
    @Transaction
    abstract suspend fun getConnectedImporters(profileId: String?): List<ConnectedImporterEntity>

    @Query("SELECT * FROM connected_importers where userId=(SELECT id FROM users LIMIT 1) AND profileId=:profileId ORDER BY name")
    @Transaction
    abstract fun getConnectedImportersLiveData(profileId: String?): LiveData<List<ConnectedImporterEntity>>

    /**
     * Returns catalogue entries whose id is not yet connected for this user and profile, sorted by
     * name, each with its required fields.
     */
    @Query("SELECT * FROM available_importers WHERE id NOT IN (SELECT importerId FROM connected_importers WHERE userId=(SELECT id FROM users LIMIT 1) AND profileId=:profileId) ORDER BY name")
    @Transaction
    abstract suspend fun getImporters(profileId: String?): List<ImporterWithFields>

    @Query("SELECT * FROM available_importers WHERE id NOT IN (SELECT importerId FROM connected_importers WHERE userId=(SELECT id FROM users LIMIT 1) AND profileId=:profileId) ORDER BY name")
    @Transaction
    abstract fun getImportersLiveData(profileId: String?): LiveData<List<ImporterWithFields>>


    /**
     * Matches on importerId alone, across every user and profile, and returns just one row when
     * several match.
     */
    @Query("SELECT * FROM CONNECTED_IMPORTERS WHERE importerId=:importerId LIMIT 1")
    abstract suspend fun getImporter(importerId: String?): ConnectedImporterEntity?

    @Query("SELECT * FROM CONNECTED_IMPORTERS WHERE userId=:userId AND profileId=:profileId LIMIT 1")
    abstract suspend fun getConnectedImporter(userId: String?, profileId: String?): ConnectedImporterEntity?

}
