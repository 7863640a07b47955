/*
 * Flattens a target picture and its image file into one object that Room fills from query columns,
 * with an embedded video tutorial, and exposes it through the TargetItem interface. Several list
 * values are kept as single joined strings and converted on access with StringUtils.splitList and
 * joinValues. The selection and tutorial display flags are ignored by Room and live only in
 * memory, yet they take part in equals and hashCode. getResolution derives the image resolution
 * from the derive settings rather than reading it from a column.
 */
package com.obmenix.catchapp.db.relation;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;

import com.obmenix.catchapp.db.def.ClearType;
import com.obmenix.catchapp.db.def.DerivePart;
import com.obmenix.catchapp.db.def.ImageStatus;
import com.obmenix.catchapp.db.def.TargetType;
import com.obmenix.catchapp.db.entity.VideoTutorialEntity;
import com.obmenix.catchapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Relation representing a target picture with its assigned image file.
 */
public class TargetAndImageFile implements TargetItem {

    /**
     * Joined string form of the feature id list; getAvailableFeaturesList and
     * setAvailableFeaturesList convert it to and from a List.
     */
    private String availableFeatures;

    @ClearType.ClearTypeDef
    private String clearType;

    private String cropType;

    @Nullable
    private String deriveFromPresetTargetId;

    /**
     * Compared against "flip" in getResolution; null counts as not a flip.
     */
    @Nullable
    @DerivePart.DerivePartDef
    private String derivePart;

    /**
     * Joined string of target ids; it stays null when set from a null list.
     */
    @Nullable
    private String derivePresetTargets;

    @Nullable
    private String derivedFromImageId;

    @Nullable
    private String derivedPart;

    private String dmsId;

    private String imageId;

    private String equipment;

    private String helpMask;

    private String localPath;

    private String localTargetPath;

    private String localTutorialPath;

    /**
     * Order of the target in the list; it takes part in equals, so reordering changes equality.
     */
    private int position;

    private String presetId;

    private String speechMessage;

    private ImageStatus status;

    private Date timestamp;

    private String targetId;

    private String targetPath;

    private TargetType targetType;

    private String tutorialMessage;

    private String tutorialPath;

    private String url;

    private String userId;

    private String vehicleId;

    /**
     * Embedded, so the tutorial's columns are read from the same query row as this object's own
     * fields.
     */
    @Embedded
    public VideoTutorialEntity videoTutorial;

    /**
     * The column name differs from the field name, so queries must select it as isRequired.
     */
    @ColumnInfo(name="isRequired")
    private boolean required;

    /**
     * Stored under sm_locale, so queries must use that column name.
     */
    @ColumnInfo(name="sm_locale") // sm = speech message
    private String speechLocale;

    /**
     * Ignored by Room, so every loaded instance starts unselected; selection lives only in memory.
     */
    @Ignore
    private boolean selected;

    private boolean showLibela;

    /**
     * Like selected, this is not persisted, so each loaded instance starts false.
     */
    @Ignore
    private boolean tutorialShown;

    /**
     * Compares position, status, required, the showLibela, selected and tutorialShown flags, and
     * the ids, paths, messages, url, equipment and timestamp. availableFeatures, the derive
     * fields, targetType, videoTutorial and speechLocale are left out, so instances that differ
     * only there are equal. Toggling selected or tutorialShown makes otherwise identical instances
     * unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TargetAndImageFile that = (TargetAndImageFile) o;
        return position == that.position && showLibela == that.showLibela && Objects.equals(status, that.status) && selected == that.selected && Objects.equals(tutorialShown, that.tutorialShown) && Objects.equals(targetId, that.targetId) && Objects.equals(userId, that.userId) && Objects.equals(presetId, that.presetId) && Objects.equals(cropType, that.cropType) && Objects.equals(helpMask, that.helpMask) && Objects.equals(clearType, that.clearType) && Objects.equals(tutorialPath, that.tutorialPath) && Objects.equals(targetPath, that.targetPath) && Objects.equals(localTutorialPath, that.localTutorialPath) && Objects.equals(localTargetPath, that.localTargetPath) && Objects.equals(vehicleId, that.vehicleId) && Objects.equals(imageId, that.imageId) && Objects.equals(dmsId, that.dmsId) && Objects.equals(localPath, that.localPath) && Objects.equals(url, that.url) && Objects.equals(equipment, that.equipment) && Objects.equals(timestamp, that.timestamp) && Objects.equals(tutorialMessage, that.tutorialMessage) && Objects.equals(speechMessage, that.speechMessage) && Objects.equals(required, that.required);
    }

    public String getAvailableFeatures() {
        return availableFeatures;
    }

    /**
     * Built from the stored string on each call; edits to the returned list are stored only by
     * passing it to setAvailableFeaturesList.
     */
    public List<String> getAvailableFeaturesList() {
        return StringUtils.splitList(this.availableFeatures);
    }

    public String getClearType() {
        return clearType;
    }

    public String getCropType() {
        return cropType;
    }

    @Nullable
    @Override public String getDeriveFromPresetTargetId() {
        return deriveFromPresetTargetId;
    }

    @Override @Nullable
    public String getDerivePart() {
        return derivePart;
    }

    public String getDerivePresetTargets() {
        return derivePresetTargets;
    }

    @Override
    public List<String> getDerivePresetTargetsList() {
        // Guards against null and empty so splitList is never called with them; either case yields
        // a new empty ArrayList, which also makes getResolution return the default.
        return derivePresetTargets!=null && !derivePresetTargets.isEmpty() ? StringUtils.splitList(derivePresetTargets) : new ArrayList<>();
    }

    @Nullable
    @Override public String getDerivedFromImageId() {
        return derivedFromImageId;
    }

    @Nullable
    public String getDerivedPart() {
        return derivedPart;
    }

    public String getDmsId() {
        return dmsId;
    }

    @Override public String getEquipment() {
        return equipment;
    }

    public String getHelpMask() {
        return helpMask;
    }

    public String getImageId() {
        return imageId;
    }

    @Override public String getLocalPath() {
        return localPath;
    }

    public String getLocalTargetPath() {
        return localTargetPath;
    }

    public String getLocalTutorialPath() {
        return localTutorialPath;
    }

    @Override public int getPosition() {
        return position;
    }

    public String getPresetId() {
        return presetId;
    }

    @Override public int getResolution() {
        // Default resolution when there is nothing to derive or the part is a flip, maximum
        // otherwise. With no derive targets the result is RESOLUTION_DEFAULT. With targets present
        // and derivePart "flip" it is also RESOLUTION_DEFAULT. With targets present and derivePart
        // null it is RESOLUTION_MAX, since Objects.equals treats null as unequal to "flip".
        return getDerivePresetTargetsList().isEmpty() || Objects.equals(getDerivePart(), "flip") ? RESOLUTION_DEFAULT : RESOLUTION_MAX;
    }

    public String getSpeechLocale() {
        return speechLocale;
    }

    public String getSpeechMessage() {
        return speechMessage;
    }

    @Override public ImageStatus getStatus() {
        return status;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetPath() {
        return targetPath;
    }

    @Override public TargetType getTargetType() {
        return targetType;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTutorialMessage() {
        return tutorialMessage;
    }

    public String getTutorialPath() {
        return tutorialPath;
    }

    @Override
    public String getType() {
        // The interface's type is the clear type, so getType and getClearType always agree.
        return getClearType();
    }

    @Override public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override public VideoTutorialEntity getVideoTutorial() {
        return videoTutorial;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal instances get equal hashes.
        // Changing any of these fields, including selected, while the object is in a HashSet or is
        // a HashMap key leaves it under the wrong hash.
        return Objects.hash(targetId,
                userId,
                presetId,
                position,
                cropType,
                helpMask,
                showLibela,
                clearType,
                tutorialPath,
                targetPath,
                localTutorialPath,
                localTargetPath,
                vehicleId,
                imageId,
                dmsId,
                localPath,
                url,
                equipment,
                timestamp,
                status,
                tutorialMessage,
                speechMessage,
                selected,
                tutorialShown,
                required);
    }

    @Override public boolean isRequired() {
        return required;
    }

    @Override public boolean isSelected() {
        return selected;
    }

    public boolean isShowLibela() {
        return showLibela;
    }

    public boolean isTutorialShown() {
        return tutorialShown;
    }

    public void setAvailableFeatures(final String availableFeatures) {
        this.availableFeatures = availableFeatures;
    }

    public void setAvailableFeaturesList(final List<String> featuresList) {
        // Replaces the stored string with the joined list, the form that getAvailableFeaturesList
        // splits back.
        this.availableFeatures = StringUtils.joinValues(featuresList);
    }

    public void setClearType(final String clearType) {
        this.clearType = clearType;
    }

    public void setCropType(final String cropType) {
        this.cropType = cropType;
    }

    public void setDeriveFromPresetTargetId(@Nullable final String deriveFromPresetTargetId) {
        this.deriveFromPresetTargetId = deriveFromPresetTargetId;
    }

    public void setDerivePart(final @Nullable String derivePart) {
        this.derivePart = derivePart;
    }

    public void setDerivePresetTargets(final String derivePresetTargets) {
        this.derivePresetTargets = derivePresetTargets;
    }

    public void setDerivePresetTargetsList(final List<String> derivePresetTargets) {
        // A null list stores null instead of a joined empty value; getDerivePresetTargetsList
        // turns null back into an empty list.
        this.derivePresetTargets = derivePresetTargets!=null ? StringUtils.joinValues(derivePresetTargets) : null;
    }

    public void setDerivedFromImageId(@Nullable final String derivedFromImageId) {
        this.derivedFromImageId = derivedFromImageId;
    }

    public void setDerivedPart(final @Nullable String derivedPart) {
        this.derivedPart = derivedPart;
    }

    public void setDmsId(final String dmsId) {
        this.dmsId = dmsId;
    }

    public void setEquipment(final String equipment) {
        this.equipment = equipment;
    }

    public void setHelpMask(final String helpMask) {
        this.helpMask = helpMask;
    }

    public void setImageId(final String imageId) {
        this.imageId = imageId;
    }

    public void setLocalPath(final String localPath) {
        this.localPath = localPath;
    }

    public void setLocalTargetPath(String localTargetPath) {
        this.localTargetPath = localTargetPath;
    }

    public void setLocalTutorialPath(String localTutorialPath) {
        this.localTutorialPath = localTutorialPath;
    }

    @Override public void setPosition(final int position) {
        this.position = position;
    }

    public void setPresetId(final String presetId) {
        this.presetId = presetId;
    }

    @Override public void setRequired(final boolean required) {
        this.required = required;
    }

    @Override public void setSelected(final boolean selected) {
        // Held only in memory and not written by Room, but it still changes equals and hashCode.
        this.selected = selected;
    }

    public void setShowLibela(final boolean showLibela) {
        this.showLibela = showLibela;
    }

    public void setSpeechLocale(final String speechLocale) {
        this.speechLocale = speechLocale;
    }

    public void setSpeechMessage(final String speechMessage) {
        this.speechMessage = speechMessage;
    }

    public void setStatus(final ImageStatus status) {
        this.status = status;
    }

    public void setTargetId(final String targetId) {
        this.targetId = targetId;
    }

    public void setTargetPath(final String targetPath) {
        this.targetPath = targetPath;
    }

    public void setTargetType(final TargetType targetType) {
        this.targetType = targetType;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTutorialMessage(final String tutorialMessage) {
        this.tutorialMessage = tutorialMessage;
    }

    public void setTutorialPath(final String tutorialPath) {
        this.tutorialPath = tutorialPath;
    }

    public void setTutorialShown(final boolean tutorialShown) {
        this.tutorialShown = tutorialShown;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setVehicleId(final String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Replaces the embedded tutorial; the interface marks getVideoTutorial as nullable, so callers
     * already handle null.
     */
    public void setVideoTutorial(final VideoTutorialEntity videoTutorial) {
        this.videoTutorial = videoTutorial;
    }
}
