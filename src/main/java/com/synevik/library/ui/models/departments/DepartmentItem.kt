package com.synevik.library.ui.models.departments

/**
 * A department the customer may address a new chat to.
 */
data class DepartmentItem(
    val id: Int,
    val name: String,
    val isOnline: Boolean
)
