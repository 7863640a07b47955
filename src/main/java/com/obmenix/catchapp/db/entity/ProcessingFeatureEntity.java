/*
 * Stores one processing feature per profile, keyed by feature id, profile id and name, so the same
 * feature can exist once for each profile group. The server ProcessingFeature model is copied in
 * through a constructor that takes the owning profile id. The dependency and conflict lists are
 * flattened into single text columns with StringUtils.joinValues and rebuilt with
 * StringUtils.splitList, so the list getters and setters must go through that pair for values to
 * round-trip. Preview path fields are copied only when the feature has a preview image.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.FileInfo;
import com.obmenix.catchapp.network.model.feature.ProcessingFeature;
import com.obmenix.catchapp.util.StringUtils;

import java.util.List;

@Entity(tableName = "processing_features", primaryKeys = {"id", "profileId", "name"})
public class ProcessingFeatureEntity {
    @NonNull
    private String id;

    // The column default puts rows lacking a profile into the default group, the same constant
    // ProfileGroup uses.
    @NonNull
    @ColumnInfo(defaultValue = ProfileGroup.DEFAULT_PROFILE_ID)
    private String profileId;

    @NonNull
    private String name;

    @Nullable
    private String description;

    @Nullable
    private String displayName;

    // Holds the joined text form; read it as a list through getDependenciesList.
    @Nullable
    private String dependencies;

    @Nullable
    private String conflicts;

    @Nullable
    private String previewImageId;

    @Nullable
    private String thumbnailPath;

    @Nullable
    private String path;

    // Column default 1 applies to rows added without a price, for example by schema changes.
    @NonNull
    @ColumnInfo(defaultValue = "1")
    private float price;

    // Room stores booleans as integers, so the default "1" makes such rows active.
    @NonNull
    @ColumnInfo(defaultValue = "1")
    private boolean active;

    // No-arg constructor for Room.
    public ProcessingFeatureEntity() {
    }

    public String getConflicts() {
        return conflicts;
    }

    public List<String> getConflictsList() {
        // Rebuilds the list from the stored joined string; the separator is whatever StringUtils
        // uses, so values containing it will not round-trip.
        return StringUtils.splitList(conflicts);
    }

    public String getDependencies() {
        return dependencies;
    }

    public List<String> getDependenciesList() {
        return StringUtils.splitList(dependencies);
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPreviewImageId() {
        return previewImageId;
    }

    public float getPrice() {
        return price;
    }

    @NonNull
    public String getProfileId() {
        return profileId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConflicts(String conflicts) {
        this.conflicts = conflicts;
    }

    public void setConflicts(List<String> conflicts) {
        // The list overload stores the joined form that getConflictsList splits back.
        this.conflicts = StringUtils.joinValues(conflicts);
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }

    public void setDependencies(List<String> dependencies) {
        // Same joined storage as setConflicts(List), read back by getDependenciesList.
        this.dependencies = StringUtils.joinValues(dependencies);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPreviewImageId(String previewImageId) {
        this.previewImageId = previewImageId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Ignore
    public ProcessingFeatureEntity(String profileId, ProcessingFeature processingFeature) {
        this.setId(processingFeature.getId());
        this.setProfileId(profileId);
        this.setName(processingFeature.getName());
        this.setDisplayName(processingFeature.getDisplayName());
        this.setDescription(processingFeature.getDescription());
        this.setPrice(processingFeature.getPrice());
        this.setPreviewImageId(processingFeature.getPreviewImageId());
        this.setActive(processingFeature.isActive());
        this.setConflicts(processingFeature.getConflicts());
        this.setDependencies(processingFeature.getDependencies());
        FileInfo previewImage = processingFeature.getPreviewImage();
        // previewImageId is copied either way, but path and thumbnailPath stay null when no
        // preview image came with it.
        if (previewImage != null) {
            this.setPath(previewImage.path);
            this.setThumbnailPath(previewImage.thumbnailPath);
        }
    }
}
