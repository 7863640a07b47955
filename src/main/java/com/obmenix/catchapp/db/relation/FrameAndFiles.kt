/*
 * Flattens a frame and at most one of its files into a single mutable record. It can be built from
 * stored database entities or from a network frame model. Both secondary constructors take the id
 * from the frame and copy file fields only when a file is present; otherwise those fields stay
 * null.
 */
package com.obmenix.catchapp.db.relation

import com.obmenix.catchapp.db.entity.FrameEntity
import com.obmenix.catchapp.db.entity.FrameFileEntity
import com.obmenix.catchapp.network.model.frame.Frame

class FrameAndFiles(val id: String) {
    var name: String? = null
    var userId: String? = null

    var frameFileId: String? = null
    var key: String? = null

    var fileName: String? = null
    var fileId: String? = null
    var url: String? = null
    var localPath: String? = null

    constructor(frame: FrameEntity, file: FrameFileEntity?) : this(frame.id) {
        name = frame.name
        userId = frame.userId
        file?.let {
            frameFileId = it.id
            key = it.key

            fileName = it.fileName
            fileId = it.fileId
            url = it.url
            localPath = it.localPath
        }
    }

    /**
     * When built from the network model, localPath is never set and stays null, and userId comes
     * from the caller rather than from the frame.
     */
    constructor(userId: String?, frame: Frame) : this(frame.id) {
        name = frame.name
        this.userId = userId
        // Only the first file whose key equals "preview" is used; if none matches, every file
        // field stays null.
        val frameFile = frame.frameFiles?.find { it.key == "preview" }
        frameFile?.let {
            frameFileId = it.frameFileId
            key = it.key

            fileName = it.fileInfo?.filename
            fileId = it.fileId
            url = it.fileInfo?.path
        }
    }

    override fun toString(): String {
        return "FrameAndFiles(id='$id', name=$name, userId=$userId, frameFileId=$frameFileId, key=$key, fileName=$fileName, fileId=$fileId, url=$url, localPath=$localPath)"
    }
}
