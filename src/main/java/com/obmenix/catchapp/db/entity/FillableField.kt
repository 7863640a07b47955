/*
 * Room row for a fillable field keyed by placeholderId and id together, so an id can repeat across
 * placeholders.
 */
package com.obmenix.catchapp.db.entity

import androidx.room.Entity

@Entity(tableName = "fillable_fields", primaryKeys = ["placeholderId","id"])
data class FillableField(
        val placeholderId: String,
        val id: String,
        val userId: String,
        val targetId: String,
        val key: String,
        val x: Double?,
        val y: Double?,
        val fontSize: Double?,
        val required: Boolean
)
