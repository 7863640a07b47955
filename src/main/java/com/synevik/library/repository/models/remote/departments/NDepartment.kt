package com.synevik.library.repository.models.remote.departments

data class NDepartment(
    val id: Int = -1,
    val name: String? = null,
    val isOnline: Boolean = false
)
