/*
 * Stores one image row per user, vehicle, preset and target, tying a capture target to its server
 * image, remote URL, local file and status. Four constructors fill it from a server image model, a
 * joined target-and-image record, explicit values, or a camera target plus vehicle. As a
 * TargetItem it answers several interface queries with fixed values. compareTo orders rows by
 * position, and equals and hashCode compare the stored fields plus the selection flag.
 */
package com.obmenix.catchapp.db.entity;

import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.db.def.ClearType;
import com.obmenix.catchapp.db.def.ImageStatus;
import com.obmenix.catchapp.db.def.TargetType;
import com.obmenix.catchapp.db.relation.TargetAndImageFile;
import com.obmenix.catchapp.db.relation.TargetItem;
import com.obmenix.catchapp.network.model.ImageModel;
import com.obmenix.catchapp.util.FileExtensions;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The four key columns must all be non-null, so a user, vehicle, preset and target pair maps to a
 * single image row.
 */
@Entity(tableName = "image_files", primaryKeys = {"userId", "vehicleId", "presetId", "targetId"})
public class ImageFileEntity implements TargetItem, Comparable<ImageFileEntity> {
    @NonNull
    private String userId;

    @NonNull
    private String vehicleId;

    @NonNull
    private String presetId;

    @NonNull
    private String targetId;

    @Nullable
    private String imageId;

    @Nullable
    private String dmsId;

    @Nullable
    private String helpMask;

    // Constrained by the ClearTypeDef annotation to ClearType values; the server model constructor
    // copies it straight from the image type.
    @Nullable
    @ClearType.ClearTypeDef
    private String type;

    @Nullable
    private String localPath;

    @Nullable
    private String url;

    // Positions -3 to 0 mark clear-type targets (see the server model constructor); file names use
    // the absolute value.
    private int position;

    private long timestamp;

    // Package-private but still a column, since only fields marked @Ignore are left out of the
    // table.
    ImageStatus status;

    // Not a column, so the selection is lost on reload, yet equals and hashCode include it.
    @Ignore
    private boolean selected;

    // Kept only in memory; it is filled by the joined-record constructor.
    @Ignore
    private VideoTutorialEntity videoTutorial;

    @Nullable
    private String derivedPart;
    @Ignore
    private List<MarkerEntity> markers;

    @Ignore
    private boolean required;

    // Not a column, unlike derivedPart above, and no setter assigns it in this class.
    @Nullable
    @Ignore
    private String derivePart;

    @Nullable
    private String derivedFromImageId;

    // The column default lets rows without a stored value read back as regular targets.
    @NonNull
    @ColumnInfo(defaultValue = "regular")
    private TargetType targetType;

    // The constructors that call this() start from the current time, DEFAULT status and REGULAR
    // type before overwriting fields.
    public ImageFileEntity() {
        this.setTimestamp(new Date().getTime());
        this.setStatus(ImageStatus.DEFAULT);
        this.setTargetType(TargetType.REGULAR);
    }

    public ImageFileEntity(ImageModel imageModel, String presetId) {
        // Positions -3..0 belong to clear-type targets
        if (Range.create(-3, 0).contains(imageModel.getPosition())) {
            this.setTargetId(ClearType.fromPosition(imageModel.getPosition()));
        } else {
            this.setTargetId(imageModel.getPresetTargetId());
        }

        this.setUserId(imageModel.getUserId());
        this.setHelpMask(imageModel.getHelpMask());
        this.setPosition(imageModel.getPosition());
        this.setPresetId(presetId);
        this.setVehicleId(imageModel.getVehicleId());
        this.setImageId(imageModel.getId());
        // dmsId stays null when the model has no original file.
        this.setDmsId(imageModel.getOriginalFile() != null ? imageModel.getOriginalFile().dmsId : null);
        this.setType(imageModel.getType());
        // A row built from server data counts as already downloaded. No this() call is made, so
        // localPath and derivedFromImageId stay null.
        this.setStatus(ImageStatus.DOWNLOADED);
        this.setTimestamp(new Date().getTime());
        this.setSelected(false);
        // A static image wins over the clear-type mapping.
        this.setTargetType(imageModel.isStaticImage() ? TargetType.STATIC : TargetType.fromClearType(imageModel.getType()));
        // The main file path is preferred and the original file path is the fallback; with neither
        // present, url stays null.
        if (imageModel.getMainFile() != null) {
            this.setUrl(imageModel.getMainFile().path);
        } else if (imageModel.getOriginalFile() != null) {
            this.setUrl(imageModel.getOriginalFile().path);
        }
        this.setDerivedPart(imageModel.getDerivedPart());
    }

    @Ignore
    public ImageFileEntity(TargetAndImageFile targetAndImageFile) {
        // this() runs first so the defaults exist before the joined record's values are copied;
        // derivedPart and derivedFromImageId are not copied.
        this();
        this.setUserId(targetAndImageFile.getUserId());
        this.setHelpMask(targetAndImageFile.getHelpMask());
        this.setLocalPath(targetAndImageFile.getLocalPath());
        this.setPosition(targetAndImageFile.getPosition());
        this.setPresetId(targetAndImageFile.getPresetId());
        this.setTargetId(targetAndImageFile.getTargetId());
        this.setVehicleId(targetAndImageFile.getVehicleId());
        this.setImageId(targetAndImageFile.getImageId());
        this.setDmsId(targetAndImageFile.getDmsId());
        this.setType(targetAndImageFile.getClearType());
        this.setStatus(targetAndImageFile.getStatus());
        // A missing timestamp on the joined record falls back to the current time in milliseconds.
        this.setTimestamp(targetAndImageFile.getTimestamp() != null ? targetAndImageFile.getTimestamp().getTime() : System.currentTimeMillis());
        this.setSelected(targetAndImageFile.isSelected());
        this.setUrl(targetAndImageFile.getUrl());
        this.setRequired(targetAndImageFile.isRequired());
        this.setVideoTutorial(targetAndImageFile.getVideoTutorial());
        this.setTargetType(targetAndImageFile.getTargetType());
    }

    @Ignore
    public ImageFileEntity(@NonNull String userId, @NonNull String vehicleId, @NonNull String presetId, @NonNull String targetId, String imageId, String type, String url, int position, ImageStatus status, String derivedFromImageId, String derivedPart, TargetType targetType) {
        // The status and target type passed in overwrite the defaults set by this(), including
        // when they are null.
        this();
        this.userId = userId;
        this.vehicleId = vehicleId;
        this.presetId = presetId;
        this.targetId = targetId;
        this.imageId = imageId;
        this.type = type;
        this.url = url;
        this.position = position;
        this.status = status;
        this.derivedFromImageId = derivedFromImageId;
        this.derivedPart = derivedPart;
        this.targetType = targetType;
    }

    @Ignore
    public ImageFileEntity(CameraTargetEntity cameraTargetEntity, VehicleEntity vehicle, ImageStatus status) {
        // No this() call here, so timestamp stays 0 and imageId, url and localPath stay null until
        // set.
        this.setUserId(cameraTargetEntity.getUserId());
        this.setVehicleId(vehicle.getId());
        this.setPresetId(cameraTargetEntity.getPresetId());
        this.setTargetId(cameraTargetEntity.getId());
        this.setType(cameraTargetEntity.clearType);
        this.setPosition(cameraTargetEntity.position);
        this.setTargetType(cameraTargetEntity.isUseStaticFile() ? TargetType.STATIC : cameraTargetEntity.targetType);
        this.setStatus(status);
    }

    @Override
    public int compareTo(ImageFileEntity other) {
        // Sorts ascending by position; for example -3 compared with 2 gives -5, so clear-type
        // targets come first.
        return position - other.getPosition();
    }

    @Nullable
    public String getDmsId() {
        return dmsId;
    }

    public List<MarkerEntity> getMarkers() {
        return markers;
    }

    @NonNull
    public String getPresetId() {
        return presetId;
    }

    @NonNull
    public String getTargetId() {
        return targetId;
    }

    @Nullable
    public String getImageId() {
        return imageId;
    }

    // Position is zero-padded to two digits
    public String getFileName() {
        // Builds "<two-digit |position|>_<targetId>" followed directly by whatever FileExtensions
        // returns for the url; position -2 gives prefix "02", 12 gives "12", and 1 and -1 share a
        // prefix.
        String extension = FileExtensions.getExtension(url);
        return String.format("%s_%s%s", Math.abs(position) < 10 ? "0" + Math.abs(position) : Math.abs(position), targetId, extension);
    }

    // Same prefix as getFileName but always ends in ".jpg", whatever the url holds.
    public String getFileNameJpg() {
        String extension = "jpg";
        return String.format("%s_%s.%s", Math.abs(position) < 10 ? "0" + Math.abs(position) : Math.abs(position), targetId, extension);
    }

    @Override
    public List<String> getDerivePresetTargetsList() {
        // An image row never lists derive targets of its own.
        return Collections.emptyList();
    }

    @Override
    public String getDeriveFromPresetTargetId() {
        // A fixed id, whatever the row holds.
        return "collage";
    }

    @Override
    @Nullable
    public String getDerivedFromImageId() {
        return derivedFromImageId;
    }

    public void setPresetId(@NonNull String presetId) {
        this.presetId = presetId;
    }

    public void setTargetId(@NonNull String targetId) {
        this.targetId = targetId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setType(@ClearType.ClearTypeDef String type) {
        this.type = type;
    }

    public void setStatus(ImageStatus status) {
        this.status = status;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    @Nullable
    public VideoTutorialEntity getVideoTutorial() {
        return null;
    }

    // No resolution is stored on this row, so the value is fixed at 0.
    @Override
    public int getResolution() {
        return 0;
    }

    @Override
    public String getEquipment() {
        return null;
    }

    public void setVideoTutorial(VideoTutorialEntity videoTutorial) {
        this.videoTutorial = videoTutorial;
    }

    @Nullable
    public String getDerivedPart() {
        return derivedPart;
    }

    public void setDerivedPart(@Nullable String derivedPart) {
        this.derivedPart = derivedPart;
    }

    @Override
    @Nullable
    public String getDerivePart() {
        return derivePart;
    }

    public void setDerivedFromImageId(@Nullable String derivedFromImageId) {
        this.derivedFromImageId = derivedFromImageId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(@NonNull String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getHelpMask() {
        return helpMask;
    }

    @Override
    public @ClearType.ClearTypeDef
    String getType() {
        return type;
    }

    @Override
    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public ImageStatus getStatus() {
        return status;
    }

    @Override
    @NonNull
    public TargetType getTargetType() {
        return targetType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public void setHelpMask(String helpMask) {
        this.helpMask = helpMask;
    }

    public void setDmsId(String dmsId) {
        this.dmsId = dmsId;
    }

    public void setMarkers(List<MarkerEntity> markers) {
        this.markers = markers;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTargetType(@NonNull TargetType targetType) {
        this.targetType = targetType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageFileEntity that = (ImageFileEntity) o;
        // Because timestamp is compared, two entities built from the same data in different
        // milliseconds are unequal; targetType, derivedPart, derivedFromImageId, markers and
        // required are not compared.
        return position == that.position &&
                timestamp == that.timestamp &&
                status == that.status &&
                selected == that.selected &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(presetId, that.presetId) &&
                Objects.equals(targetId, that.targetId) &&
                Objects.equals(imageId, that.imageId) &&
                Objects.equals(dmsId, that.dmsId) &&
                Objects.equals(helpMask, that.helpMask) &&
                Objects.equals(type, that.type) &&
                Objects.equals(localPath, that.localPath) &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal objects' hashes equal.
        return Objects.hash(userId, vehicleId, presetId, targetId, imageId, dmsId, helpMask, type, localPath, url, position, timestamp, status, selected);
    }
}
