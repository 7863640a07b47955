package com.synevik.library.utils.constants

import com.synevik.library.di.dpsUrl
import com.synevik.library.di.secondaryDpsUrl
import com.synevik.library.di.serverUrlOverride

/**
 * The address of an avatar picture: a full URL as it is, a file name on the file host (type 0 the
 * main one, any other the secondary one); null when there is no avatar.
 */
fun getAvatarUrl(type: Int, avatar: String?): String? {
    if (avatar.isNullOrBlank()) return null
    if (avatar.startsWith("http://") || avatar.startsWith("https://")) return avatar
    val host = serverUrlOverride()?.let { "$it/files" } ?: if (type == 0) dpsUrl else secondaryDpsUrl
    return "$host/${avatar.trimStart('/')}"
}
