/*
 * Gson model of one video tutorial in one language, where the JSON key "id" fills tutorialId.
 */
package com.obmenix.catchapp.network.model.preset

import com.google.gson.annotations.SerializedName
import java.util.Date

data class VideoTutorialFile(
    @SerializedName("id")
    val tutorialId: String,
    
    @SerializedName("language")
    val language: String,
    
    @SerializedName("createdAt")
    val createdAt: Date,
    
    @SerializedName("fileInfo")
    val fileInfo: VideoFileInfo?
) {
    /**
     * Wraps the id and language in quotes, while createdAt and fileInfo appear through their own
     * toString.
     */
    override fun toString(): String {
        return "VideoTutorialFile(tutorialId='$tutorialId', language='$language', createdAt=$createdAt, fileInfo=$fileInfo)"
    }
}
