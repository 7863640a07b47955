/*
 * Maps a tutorial video for one target and locale to a Room row in video_tutorials. A secondary
 * constructor builds the row from a network VideoTutorialFile. It starts with no local URL, and
 * localUrl is the only var, so it can be filled in later.
 */
package com.obmenix.catchapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.obmenix.catchapp.network.model.preset.VideoTutorialFile

/**
 * Every column carries a vt_ prefix. The primary key is the tutorial id alone, so one tutorial id
 * can hold only one row across targets and locales.
 */
@Entity(tableName = "video_tutorials", primaryKeys = ["vt_tutorialId"])
class VideoTutorialEntity (
    @ColumnInfo(name = "vt_tutorialId")
    val tutorialId: String,

    @ColumnInfo(name = "vt_targetId")
    val targetId: String,

    @ColumnInfo(name = "vt_locale")
    val locale: String,

    @ColumnInfo(name = "vt_remoteUrl")
    val remoteUrl: String?,

    @ColumnInfo(name = "vt_localUrl")
    var localUrl: String?,

    @ColumnInfo(name = "vt_type")
    val type: String?
) {

    /**
     * If fileInfo is null, both remoteUrl and type are stored as null.
     */
    constructor(
        targetId: String,
        tutorial: VideoTutorialFile) : this(
        tutorialId = tutorial.tutorialId,
        targetId = targetId,
        locale = tutorial.language,
        remoteUrl = tutorial.fileInfo?.path,
        localUrl = null,
        type = tutorial.fileInfo?.type
    )

    /**
     * This is a plain class rather than a data class, so toString is written out by hand.
     */
    override fun toString(): String {
        return "VideoTutorialEntity(tutorialId='$tutorialId', targetId='$targetId', locale='$locale', remoteUrl=$remoteUrl, localUrl=$localUrl, type=$type)"
    }
}
