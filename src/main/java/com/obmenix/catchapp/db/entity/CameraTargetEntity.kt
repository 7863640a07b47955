/*
 * Holds one camera capture target as a Room row in camera_targets, keyed by target, preset,
 * profile and user together. Room builds rows through the primary constructor. The two ignored
 * constructors build targets from a clear type or from a network Target. The child lists
 * (messages, video tutorials, fillable fields) and assignedFrame are not columns: they are filled
 * by the Target constructor or later through the set methods and plain assignment. The message
 * getters pick text by the language code from ServiceLocator on each read, and equals, hashCode
 * and toString cover every stored and ignored field.
 */
package com.obmenix.catchapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.obmenix.catchapp.db.def.ClearType
import com.obmenix.catchapp.db.def.MessageType
import com.obmenix.catchapp.db.def.TargetType
import com.obmenix.catchapp.db.relation.FrameAndFiles
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.preset.Target
import com.obmenix.catchapp.util.StringUtils
import kotlin.jvm.JvmField

/**
 * The four key columns together form the primary key, so one target id can have a separate row for
 * each preset, profile and user combination.
 */
@Entity(tableName = "camera_targets", primaryKeys = ["id", "presetId", "profileId", "userId" ])
class CameraTargetEntity {
    @JvmField
    var position = 0
    @JvmField
    var cropType: String? = null
    @JvmField
    var helpMask: String? = null

    /**
     * The Kotlin property isShowLibela is stored in the column showLibela, so raw queries must use
     * the column name.
     */
    @ColumnInfo(name = "showLibela")
    var isShowLibela = false

    /**
     * Values are limited by ClearTypeDef, and the clear-type constructor also reuses this value as
     * the row id.
     */
    @JvmField
    @ClearType.ClearTypeDef
    var clearType: String? = null
    @JvmField
    var extraParam: String? = null
    @JvmField
    var equipment: String? = null
    @JvmField
    var tutorialPath: String? = null
    @JvmField
    var tutorialFileId: String? = null
    @JvmField
    var targetPath: String? = null
    @JvmField
    var targetFileId: String? = null
    @JvmField
    var localTutorialPath: String? = null
    @JvmField
    var localTargetPath: String? = null
    /**
     * Stored as one string built by StringUtils.joinValues from the Target's feature list, not as
     * a list column.
     */
    @JvmField
    var availableFeatures: String? = null

    /**
     * The SQL default of 0 gives false to rows inserted without this column; the same applies to
     * useLogo and useStaticFile.
     */
    @ColumnInfo(name = "useFrame", defaultValue = "0")
    var isUseFrame = false

    /**
     * Has no initializer, so every constructor path runs through the primary constructor, which
     * sets it to null first; isFrameSet needs both this and isUseFrame.
     */
    @ColumnInfo(defaultValue = "null")
    var frameId: String?

    @Ignore
    var assignedFrame: FrameAndFiles? = null

    @ColumnInfo(name = "useLogo", defaultValue = "0")
    var isUseLogo = false

    @ColumnInfo(name = "isRequired")
    var isRequired = false

    @JvmField
    var deriveFromPresetTargetId: String? = null
    /**
     * Joined with StringUtils.joinValues in the Target constructor and null when the source list
     * is empty; derivePresetTargetsList splits it back.
     */
    @JvmField
    var derivePresetTargets: String? = null
    @JvmField
    var derivePart: String? = null

    @ColumnInfo(name = "useStaticFile", defaultValue = "0")
    var isUseStaticFile = false
    @JvmField
    @ColumnInfo(name = "staticFileId")
    var staticFileId: String? = null
    @JvmField
    @ColumnInfo(name = "staticFileLocalPath")
    var staticFileLocalPath: String? = null
    @JvmField
    @ColumnInfo(name = "staticFilePath")
    var staticFilePath: String? = null

    /**
     * The SQL default "regular" and the Kotlin default REGULAR describe the same starting type;
     * the constructors then overwrite it.
     */
    @JvmField
    @ColumnInfo(name = "targetType", defaultValue = "regular")
    var targetType: TargetType = TargetType.REGULAR

    /**
     * Not persisted here: filled from the Target's tutorial and speech maps, or replaced in place
     * through setTargetMessages, and read by tutorialMessage and speechMessage.
     */
    @Ignore
    val targetMessages: MutableList<TargetMessageEntity>
    @Ignore
    val videoTutorials: MutableList<VideoTutorialEntity>
    /**
     * Kept only in memory and reset to false on every new instance, yet equals and hashCode still
     * include it.
     */
    @Ignore
    var isTutorialShown = false
    @Ignore
    val fillableFields: MutableList<FillableField>

    constructor(
        id: String,
        presetId: String,
        profileId: String,
        userId: String
    ) {
        this.id = id
        this.presetId = presetId
        this.profileId = profileId
        this.userId = userId
        targetMessages = ArrayList()
        videoTutorials = ArrayList()
        frameId = null
        fillableFields = ArrayList()
    }

    // The clear type also serves as the target id here.
    @Ignore
    constructor(
        userId: String,
        profileId: String,
        presetId: String,
        position: Int,
        @ClearType.ClearTypeDef clearType: String
    ) : this(
        clearType,
        presetId,
        profileId,
        userId
    ) {
        // Sets each flag again even though the primary constructor already left it false, so this
        // path never depends on declared defaults. With no files attached, the type follows the
        // clear type alone.
        this.position = position
        this.clearType = clearType
        cropType = "default"
        isShowLibela = false
        isUseFrame = false
        frameId = null
        isUseLogo = false
        isRequired = false
        isUseStaticFile = false
        // The type comes only from the clear type, since this path has no static or fillable
        // source.
        targetType = TargetType.fromClearType(clearType)
    }

    @Ignore
    constructor(userId: String, profileId: String, target: Target) : this(
        target.id,
        target.presetId,
        profileId,
        userId
    ) {
        // Copies the plain settings first, so they are kept even when the fillable branch below
        // returns early.
        position = target.position
        clearType = target.clearType
        isShowLibela = target.isShowLibela
        cropType = target.cropType
        helpMask = target.helpMask
        isUseFrame = target.isUseFrame
        frameId = target.frameId
        isUseLogo = target.isUseLogo
        equipment = target.equipment
        isRequired = target.isRequired
        deriveFromPresetTargetId = target.deriveFromPresetTargetId
        // An empty list becomes null rather than an empty joined string, and
        // derivePresetTargetsList returns an empty list in both cases.
        derivePresetTargets = if (target.derivePresetTargets.isNotEmpty())
            StringUtils.joinValues(target.derivePresetTargets)
        else
            null
        derivePart = target.derivePart
        setAvailableFeaturesList(target.availableFeatures)
        // A missing target or tutorial file leaves its info null, and the matching path and id
        // fields below stay unset.
        val targetFileInfo = if (target.targetFile != null)
            target.targetFile.fileInfo
        else
            null
        val tutorialFileInfo = if (target.tutorialFile != null)
            target.tutorialFile.fileInfo
        else
            null
        val staticFileInfo = target.staticFile
        // A target is fillable only when the fillable image has an id and at least one placeholder
        // exists. Example: two placeholders with 3 and 2 fields give 5 FillableField rows, each
        // tagged with its placeholder id, the user and this target id.
        if (target.fillableImage?.id != null && target.textPlaceholders.isNotEmpty()) {
            targetType = TargetType.FILLABLE
            fillableFields.addAll(target.textPlaceholders
                .map { placeholders ->
                    placeholders.fields.map { field ->
                        FillableField(
                            placeholders.id,
                            field.id,
                            userId,
                            target.id,
                            field.key,
                            field.x,
                            field.y,
                            field.fontSize,
                            field.required
                        )
                    }
                }.flatten()
            )
            // Returning here skips the tutorial and target file paths, messages, video tutorials
            // and the static-file check, so targetType stays FILLABLE and isUseStaticFile stays
            // false.
            return
        }
        if (tutorialFileInfo != null) {
            tutorialPath = tutorialFileInfo.path
            tutorialFileId = tutorialFileInfo.id
        }
        if (targetFileInfo != null) {
            targetPath = targetFileInfo.path
            targetFileId = targetFileInfo.id
        }
        // Tutorial and speech messages go into one list, each tagged with its MessageType, so the
        // getters below must filter by type as well as locale.
        targetMessages.addAll(
            mapFrom(
                target,
                target.tutorialMessages,
                MessageType.TUTORIAL
            )
        )
        targetMessages.addAll(
            mapFrom(
                target,
                target.speechMessages,
                MessageType.SPEECH
            )
        )
        // A null video list adds nothing, which leaves videoTutorials empty.
        videoTutorials.addAll(
            target.videoTutorialFiles?.map { file -> VideoTutorialEntity(target.id, file) } ?: mutableListOf()
        )
        // The flag is copied even when no static file info exists; only targetType and the file
        // fields depend on the file being present.
        isUseStaticFile = target.isUseStaticFile
        if (target.isUseStaticFile && staticFileInfo != null) {
            staticFilePath = staticFileInfo.path
            staticFileId = staticFileInfo.id
            targetType = TargetType.STATIC
        } else {
            // Reached when static use is off or the static file is missing, so the type falls back
            // to the clear type.
            targetType = TargetType.fromClearType(target.clearType)
        }
    }

    /**
     * The key values are declared after the constructors but assigned once in the primary
     * constructor, and they never change afterwards.
     */
    val id: String
    val presetId: String
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    val profileId: String
    val userId: String

    /**
     * Builds one TargetMessageEntity per map entry, passing the key and value as given. A null map
     * gives an empty list, so the caller's addAll is a no-op.
     */
    private fun mapFrom(target: Target, targetMessages: Map<String, String?>?, @MessageType.MessageTypeDef type: Int): List<TargetMessageEntity> {
        val messages: MutableList<TargetMessageEntity> = ArrayList()
        if (targetMessages != null) {
            for ((key, value) in targetMessages) {
                messages.add(TargetMessageEntity(target, key, value, type))
            }
        }
        return messages
    }

    private fun setAvailableFeaturesList(availableFeatures: List<String>) {
        this.availableFeatures = StringUtils.joinValues(availableFeatures)
    }

    /**
     * A null or empty stored string gives a new empty list without calling splitList; otherwise
     * the result of splitList is cast to a string list without checking.
     */
    fun derivePresetTargetsList(): List<String> {
        return if (derivePresetTargets != null && derivePresetTargets!!.isNotEmpty()) @Suppress("UNCHECKED_CAST") (StringUtils.splitList(
            derivePresetTargets
        ) as List<String>) else ArrayList()
    }

    /**
     * Returns the first TUTORIAL message whose locale matches the current language code, ignoring
     * case. There is no fallback to another language, so a missing translation gives null.
     * ServiceLocator is queried again for each message checked.
     */
    val tutorialMessage: String?
        get() {
            if (targetMessages.isEmpty()) return null
            for (message in targetMessages) {
                if (ServiceLocator.getInstance()
                        .getLanguageCode()
                        .equals(message.locale, ignoreCase = true) && message.type == MessageType.TUTORIAL
                ) {
                    return message.message
                }
            }
            return null
        }
    /**
     * Works like tutorialMessage but matches SPEECH messages, so one locale can have both kinds in
     * the same list.
     */
    val speechMessage: String?
        get() {
            if (targetMessages.isEmpty()) return null
            for (message in targetMessages) {
                if (ServiceLocator.getInstance()
                        .getLanguageCode()
                        .equals(message.locale, ignoreCase = true) && message.type == MessageType.SPEECH
                ) {
                    return message.message
                }
            }
            return null
        }

    /**
     * True only when framing is enabled and a frame id was stored; assignedFrame is not checked.
     */
    val isFrameSet: Boolean
        get() = isUseFrame && frameId != null

    /**
     * Replaces the contents of the existing final list instead of the reference, so code holding
     * this list sees the change; an empty argument leaves the list empty.
     */
    fun setTargetMessages(targetMessages: List<TargetMessageEntity>) {
        this.targetMessages.clear()
        if (targetMessages.isNotEmpty()) {
            this.targetMessages.addAll(targetMessages)
        }
    }

    /**
     * Same in-place replacement as setTargetMessages, applied to the video tutorial list.
     */
    fun setVideoTutorials(videoTutorials: List<VideoTutorialEntity>) {
        this.videoTutorials.clear()
        if (videoTutorials.isNotEmpty()) {
            this.videoTutorials.addAll(videoTutorials)
        }
    }

    /**
     * Same in-place replacement, applied to the fillable field list.
     */
    fun setFillableFields(fillableFields: List<FillableField>) {
        this.fillableFields.clear()
        if (fillableFields.isNotEmpty()) {
            this.fillableFields.addAll(fillableFields)
        }
    }

    /**
     * Needs the exact same class, so a subclass instance is never equal. Each nullable pair counts
     * as equal when both are null or both hold equal values. Because the ignored lists and
     * assignedFrame are compared, a row loaded without its children differs from the same row with
     * them filled in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other?.javaClass || CameraTargetEntity::class.java != other.javaClass) return false
        val that = other as CameraTargetEntity
        if (id != that.id) return false
        if (presetId != that.presetId) return false
        if (profileId != that.profileId) return false
        if (userId != that.userId) return false
        if (position != that.position) return false
        if (
            if (cropType != null) cropType != that.cropType
            else that.cropType != null
        ) return false
        if (
            if (helpMask != null) helpMask != that.helpMask
            else that.helpMask != null
        ) return false
        if (isShowLibela != that.isShowLibela) return false
        if (
            if (clearType != null) clearType != that.clearType
            else that.clearType != null
        ) return false
        if (
            if (extraParam != null) extraParam != that.extraParam
            else that.extraParam != null
        ) return false
        if (
            if (equipment != null) equipment != that.equipment
            else that.equipment != null
        ) return false
        if (
            if (tutorialPath != null) tutorialPath != that.tutorialPath
            else that.tutorialPath != null
        ) return false
        if (
            if (tutorialFileId != null) tutorialFileId != that.tutorialFileId
            else that.tutorialFileId != null
        ) return false
        if (
            if (targetPath != null) targetPath != that.targetPath
            else that.targetPath != null
        ) return false
        if (
            if (targetFileId != null) targetFileId != that.targetFileId
            else that.targetFileId != null
        ) return false
        if (
            if (localTutorialPath != null) localTutorialPath != that.localTutorialPath
            else that.localTutorialPath != null
        ) return false
        if (
            if (localTargetPath != null) localTargetPath != that.localTargetPath
            else that.localTargetPath != null
        ) return false
        if (
            if (availableFeatures != null) availableFeatures != that.availableFeatures
            else that.availableFeatures != null
        ) return false
        if (isUseFrame != that.isUseFrame) return false
        if (
            if (frameId != null) frameId != that.frameId
            else that.frameId != null
        ) return false
        if (
            if (assignedFrame != null) assignedFrame != that.assignedFrame
            else that.assignedFrame != null
        ) return false
        if (isUseLogo != that.isUseLogo) return false
        if (isRequired != that.isRequired) return false
        if (
            if (deriveFromPresetTargetId != null) deriveFromPresetTargetId != that.deriveFromPresetTargetId
            else that.deriveFromPresetTargetId != null
        ) return false
        if (
            if (derivePresetTargets != null) derivePresetTargets != that.derivePresetTargets
            else that.derivePresetTargets != null
        ) return false
        if (
            if (derivePart != null) derivePart != that.derivePart
            else that.derivePart != null
        ) return false
        if (isUseStaticFile != that.isUseStaticFile) return false
        if (
            if (staticFileId != null) staticFileId != that.staticFileId
            else that.staticFileId != null
        ) return false
        if (
            if (staticFilePath != null) staticFilePath != that.staticFilePath
            else that.staticFilePath != null
        ) return false
        if (
            if (staticFileLocalPath != null) staticFileLocalPath != that.staticFileLocalPath
            else that.staticFileLocalPath != null
        ) return false
        if (targetType != that.targetType) return false
        if (targetMessages != that.targetMessages) return false
        if (videoTutorials != that.videoTutorials) return false
        if (isTutorialShown != that.isTutorialShown) return false
        return fillableFields == that.fillableFields
    }

    /**
     * Mixes the same fields that equals compares, using multiplier 31, with null fields adding 0.
     * Changing any field, including the child lists, changes the hash, so an instance used as a
     * hash key must not be changed.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + presetId.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + position
        result = 31 * result + (cropType?.hashCode() ?: 0)
        result = 31 * result + (helpMask?.hashCode() ?: 0)
        result = 31 * result + isShowLibela.hashCode()
        result = 31 * result + (clearType?.hashCode() ?: 0)
        result = 31 * result + (extraParam?.hashCode() ?: 0)
        result = 31 * result + (equipment?.hashCode() ?: 0)
        result = 31 * result + (tutorialPath?.hashCode() ?: 0)
        result = 31 * result + (tutorialFileId?.hashCode() ?: 0)
        result = 31 * result + (targetPath?.hashCode() ?: 0)
        result = 31 * result + (targetFileId?.hashCode() ?: 0)
        result = 31 * result + (localTutorialPath?.hashCode() ?: 0)
        result = 31 * result + (localTargetPath?.hashCode() ?: 0)
        result = 31 * result + (availableFeatures?.hashCode() ?: 0)
        result = 31 * result + isUseFrame.hashCode()
        result = 31 * result + (frameId?.hashCode() ?: 0)
        result = 31 * result + (assignedFrame?.hashCode() ?: 0)
        result = 31 * result + isUseLogo.hashCode()
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + (deriveFromPresetTargetId?.hashCode() ?: 0)
        result = 31 * result + (derivePresetTargets?.hashCode() ?: 0)
        result = 31 * result + (derivePart?.hashCode() ?: 0)
        result = 31 * result + isUseStaticFile.hashCode()
        result = 31 * result + (staticFileId?.hashCode() ?: 0)
        result = 31 * result + (staticFilePath?.hashCode() ?: 0)
        result = 31 * result + (staticFileLocalPath?.hashCode() ?: 0)
        result = 31 * result + targetType.hashCode()
        result = 31 * result + targetMessages.hashCode()
        result = 31 * result + videoTutorials.hashCode()
        result = 31 * result + isTutorialShown.hashCode()
        result = 31 * result + fillableFields.hashCode()
        return result
    }

    /**
     * Prints every field in the same order as equals; only the four key fields are shown in
     * quotes.
     */
    override fun toString(): String {
        return "CameraTargetEntity(" +
                "id='$id', " +
                "presetId='$presetId', " +
                "profileId='$profileId', " +
                "userId='$userId', " +
                "position=$position, " +
                "cropType=$cropType, " +
                "helpMask=$helpMask, " +
                "isShowLibela=$isShowLibela, " +
                "clearType=$clearType, " +
                "extraParam=$extraParam, " +
                "equipment=$equipment, " +
                "tutorialPath=$tutorialPath, " +
                "tutorialFileId=$tutorialFileId, " +
                "targetPath=$targetPath, " +
                "targetFileId=$targetFileId, " +
                "localTutorialPath=$localTutorialPath, " +
                "localTargetPath=$localTargetPath, " +
                "availableFeatures=$availableFeatures, " +
                "isUseFrame=$isUseFrame, " +
                "frameId=$frameId, " +
                "assignedFrame=$assignedFrame, " +
                "isUseLogo=$isUseLogo, " +
                "isRequired=$isRequired, " +
                "deriveFromPresetTargetId=$deriveFromPresetTargetId, " +
                "derivePresetTargets=$derivePresetTargets, " +
                "derivePart=$derivePart, " +
                "isUseStaticFile=$isUseStaticFile, " +
                "staticFileId=$staticFileId, " +
                "staticFilePath=$staticFilePath, " +
                "staticFileLocalPath=$staticFileLocalPath, " +
                "targetType=$targetType, " +
                "targetMessages=$targetMessages, " +
                "videoTutorials=$videoTutorials, " +
                "isTutorialShown=$isTutorialShown, " +
                "fillableFields=$fillableFields" +
                ")"
    }
}
