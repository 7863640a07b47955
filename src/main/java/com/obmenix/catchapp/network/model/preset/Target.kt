/*
 * Holds one target entry of a preset as parsed from JSON by Gson, with each property bound to its
 * JSON key through @SerializedName. The entry carries its position and owning preset, optional
 * mask, crop, clear and equipment settings, tutorial and speech text keyed by string, linked
 * files, frame and fillable-image data, and links to other targets it derives from or feeds.
 * getAssignedFrame condenses the nested frame into an AssignedFrame for display. equals, hashCode
 * and toString are written out by hand and cover every constructor property in the same order.
 */
package com.obmenix.catchapp.network.model.preset

import com.obmenix.catchapp.db.def.ClearType
import com.obmenix.catchapp.network.model.FileInfo
import com.obmenix.catchapp.network.model.fillableImage.FillableImage
import com.obmenix.catchapp.network.model.fillableImage.FillableTextPlaceholders
import com.obmenix.catchapp.network.model.frame.Frame
import com.google.gson.annotations.SerializedName

/**
 * Not every property name matches its JSON key: speechMessages reads "extraMessages" and
 * isShowLibela reads "showLibela", so renaming the Kotlin property alone keeps the wire format.
 * presetId is the only var; because it feeds hashCode, changing it while the object sits in a
 * HashSet or HashMap key leaves it unfindable there.
 */
data class Target(
    @SerializedName("id")
    val id: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("presetId")
    var presetId: String,
    @SerializedName("helpMask")
    val helpMask: String? = null,
    @SerializedName("cropType")
    val cropType: String? = null,
    @SerializedName("showLibela")
    val isShowLibela: Boolean = false,
    @get:ClearType.ClearTypeDef
    @SerializedName("clearType")
    val clearType: String? = null,
    @SerializedName("equipment")
    val equipment: String? = null,
    @SerializedName("tutorialMessages")
    val tutorialMessages: Map<String, String?> = emptyMap(),
    @SerializedName("extraMessages")
    val speechMessages: Map<String, String?> = emptyMap(),
    @SerializedName("targetFile")
    val targetFile: TargetFile? = null,
    @SerializedName("tutorialFile")
    val tutorialFile: TutorialFile? = null,
    @SerializedName("videoTutorialFiles")
    val videoTutorialFiles: List<VideoTutorialFile>? = emptyList(),
    @SerializedName("useFrame")
    val isUseFrame: Boolean = false,
    @SerializedName("frameId")
    val frameId: String? = null,
    @SerializedName("useStaticFile")
    val isUseStaticFile: Boolean = false,
    @SerializedName("staticFileId")
    val staticFileId: String? = null,
    @SerializedName("staticFile")
    val staticFile: FileInfo? = null,
    @SerializedName("useLogo")
    val isUseLogo: Boolean = false,
    @SerializedName("availableFeatures")
    val availableFeatures: List<String> = emptyList(),
    @SerializedName("isRequired")
    val isRequired: Boolean = false,
    @SerializedName("deriveFromPresetTargetId")
    val deriveFromPresetTargetId: String? = null,
    @SerializedName("derivePresetTargets")
    val derivePresetTargets: List<String> = emptyList(),
    @SerializedName("derivePart")
    val derivePart: String? = null,
    @SerializedName("frame")
    val frame: Frame? = null,
    @SerializedName("fillableImage")
    val fillableImage: FillableImage? = null,
    @SerializedName("textPlaceholders")
    val textPlaceholders: List<FillableTextPlaceholders> = emptyList()
) {

    // Uses the thumbnail of the frame's "preview" file, if there is one.
    fun getAssignedFrame() = if (frame?.name != null) {
        // The position passed is this target's, not one taken from the frame. If frameFiles is
        // null, has no "preview" key, or that entry's fileInfo is null, the thumbnail argument is
        // null but an AssignedFrame is still built; only the first "preview" entry counts.
        AssignedFrame(frame.id, frame.name, position, frame.frameFiles?.firstOrNull { it.key == "preview" }?.fileInfo?.thumbnailPath)
    } else {
        // Reached when frame is null or its name is null, so callers get no AssignedFrame at all
        // in either case.
        null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any non-Target argument before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        // Safe at this point because the class check above already matched.
        other as Target

        if (id != other.id) return false
        if (position != other.position) return false
        if (presetId != other.presetId) return false
        if (helpMask != other.helpMask) return false
        if (cropType != other.cropType) return false
        if (isShowLibela != other.isShowLibela) return false
        if (clearType != other.clearType) return false
        if (equipment != other.equipment) return false
        if (tutorialMessages != other.tutorialMessages) return false
        if (speechMessages != other.speechMessages) return false
        if (targetFile != other.targetFile) return false
        if (tutorialFile != other.tutorialFile) return false
        // videoTutorialFiles may be null; == treats two nulls as equal and null versus empty list
        // as different.
        if (videoTutorialFiles != other.videoTutorialFiles) return false
        if (isUseFrame != other.isUseFrame) return false
        if (frameId != other.frameId) return false
        if (isUseStaticFile != other.isUseStaticFile) return false
        if (staticFileId != other.staticFileId) return false
        if (staticFile != other.staticFile) return false
        if (isUseLogo != other.isUseLogo) return false
        if (availableFeatures != other.availableFeatures) return false
        if (isRequired != other.isRequired) return false
        if (deriveFromPresetTargetId != other.deriveFromPresetTargetId) return false
        if (derivePresetTargets != other.derivePresetTargets) return false
        if (derivePart != other.derivePart) return false
        if (frame != other.frame) return false
        if (fillableImage != other.fillableImage) return false
        if (textPlaceholders != other.textPlaceholders) return false

        // Returns true only when all 27 constructor properties match, which keeps equals
        // consistent with the hashCode below.
        return true
    }

    // Folds each property into a running Int with multiplier 31, in the same order as equals;
    // overflow wraps silently. A null property contributes 0.
    override fun hashCode(): Int {
        var result = id.hashCode()
        // Position is added as its raw Int value: for an id hash of 10 and position 3 this gives
        // 31 * 10 + 3 = 313.
        result = 31 * result + position
        result = 31 * result + presetId.hashCode()
        result = 31 * result + (helpMask?.hashCode() ?: 0)
        result = 31 * result + (cropType?.hashCode() ?: 0)
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + isShowLibela.hashCode()
        result = 31 * result + (clearType?.hashCode() ?: 0)
        result = 31 * result + (equipment?.hashCode() ?: 0)
        result = 31 * result + tutorialMessages.hashCode()
        result = 31 * result + speechMessages.hashCode()
        result = 31 * result + (targetFile?.hashCode() ?: 0)
        result = 31 * result + (tutorialFile?.hashCode() ?: 0)
        result = 31 * result + (videoTutorialFiles?.hashCode() ?: 0)
        result = 31 * result + isUseFrame.hashCode()
        result = 31 * result + (frameId?.hashCode() ?: 0)
        result = 31 * result + isUseStaticFile.hashCode()
        result = 31 * result + (staticFileId?.hashCode() ?: 0)
        result = 31 * result + (staticFile?.hashCode() ?: 0)
        result = 31 * result + isUseLogo.hashCode()
        result = 31 * result + availableFeatures.hashCode()
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + (deriveFromPresetTargetId?.hashCode() ?: 0)
        result = 31 * result + derivePresetTargets.hashCode()
        result = 31 * result + (derivePart?.hashCode() ?: 0)
        result = 31 * result + (frame?.hashCode() ?: 0)
        result = 31 * result + (fillableImage?.hashCode() ?: 0)
        result = 31 * result + textPlaceholders.hashCode()
        return result
    }

    override fun toString(): String {
        // Only id and presetId are wrapped in quotes; nullable strings print as null, and nested
        // objects and collections use their own toString.
        return "Target(id='$id', position=$position, presetId='$presetId', helpMask=$helpMask, " +
            "cropType=$cropType, isShowLibela=$isShowLibela, clearType=$clearType, equipment=$equipment, " +
            "tutorialMessages=$tutorialMessages, speechMessages=$speechMessages, targetFile=$targetFile, " +
            "tutorialFile=$tutorialFile, videoTutorialFiles=$videoTutorialFiles, isUseFrame=$isUseFrame, " +
            "frameId=$frameId, isUseStaticFile=$isUseStaticFile, staticFileId=$staticFileId, " +
            "staticFile=$staticFile, isUseLogo=$isUseLogo, availableFeatures=$availableFeatures, " +
            "isRequired=$isRequired, deriveFromPresetTargetId=$deriveFromPresetTargetId, " +
            "derivePresetTargets=$derivePresetTargets, derivePart=$derivePart, frame=$frame, " +
            "fillableImage=$fillableImage, textPlaceholders=$textPlaceholders)"
    }
}
