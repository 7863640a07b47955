package com.synevik.library.core.models.user

import java.io.Serializable

/**
 * The support customer as the host app describes it.
 */
data class HCUser(
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var company: String? = null,
    var isBlocked: Boolean = false
) : Serializable {

    /**
     * The other user's non-null fields win over this one's.
     */
    fun merge(other: HCUser?): HCUser? {
        other ?: return null
        return HCUser(
            name = other.name ?: name,
            email = other.email ?: email,
            phone = other.phone ?: phone,
            company = other.company ?: company,
            isBlocked = isBlocked
        )
    }
}
