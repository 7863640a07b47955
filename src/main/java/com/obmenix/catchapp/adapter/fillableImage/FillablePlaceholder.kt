/*
 * Pairs one form field with the text entered for it. The secondary constructor copies the id, key
 * and required flag from a FillableField and starts with an empty value.
 */
package com.obmenix.catchapp.adapter.fillableImage

import com.obmenix.catchapp.db.entity.FillableField

data class FillablePlaceholder(
    val placeholderId: String,
    val key: String,
    val required: Boolean,
    var value: String?
) {

    constructor(field: FillableField) : this(
        placeholderId = field.placeholderId,
        key = field.key,
        required = field.required,
        value = ""// EMPTY initially, will be filled by user
    )

    override fun toString(): String {
        return "FillablePlaceholder(placeholderId='$placeholderId', key='$key', required=$required, value=$value)"
    }
}
