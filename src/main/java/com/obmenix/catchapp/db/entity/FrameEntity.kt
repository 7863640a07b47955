/*
 * Room row for a frame keyed by id and userId; one constructor builds a no-frame placeholder, the
 * other copies a network Frame and keeps only its preview files.
 */
package com.obmenix.catchapp.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import com.obmenix.catchapp.network.model.frame.Frame

@Entity(tableName = "frames", primaryKeys = ["id","userId"])
data class FrameEntity(
        val id: String,
        val userId: String,
        val name: String?
) : BaseEntity() {

    /**
     * Not stored by Room; only the Frame constructor fills it, so rows read back from the database
     * start with an empty list.
     */
    @Ignore
    var frameFiles: MutableList<FrameFileEntity> = mutableListOf()

    @Ignore
    constructor(userId: String) : this(
            NO_FRAME_ID,
            userId,
            NO_FRAME_NAME
    )

    @Ignore
    constructor(userId: String, frame: Frame) : this(
            frame.id,
            frame.userId ?: userId,
            frame.name
    ) {
        frame.frameFiles?.let {
            for(file in it)
                if("preview" == file.key)
                    frameFiles.add(FrameFileEntity(frame.id, file))
        }
    }

    companion object{
        const val NO_FRAME_ID = "0"
        const val NO_FRAME_NAME = "NO FRAME"
    }
}
