/*
 * Maps a network Preset into a Room row for camera_presets, keyed by preset id, user id and
 * profile id. The constructor turns the preset's targets into CameraTargetEntity objects and
 * builds the related FrameEntity, CollageEntity and CollagePresetEntity. It then puts placeholder
 * targets for collage, gif, video and panorama results at the front of the target list. Targets
 * and the related entities are @Ignore fields, so they are not stored in this row and are null on
 * rows Room loads. Allowed body types are kept as one comma-separated string of BodyType ids and
 * read back by allowedVehicleBodyTypes().
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.preset.Preset;
import com.obmenix.catchapp.network.model.preset.Target;
import com.obmenix.catchapp.network.model.vehicle.BodyType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

@Entity(tableName = "camera_presets", primaryKeys = {"id", "userId", "profileId"})
public class CameraPresetEntity {
    @NonNull
    private String id;
    @NonNull
    private String name;
    @NonNull
    private String userId;
    // The column default and the constructor fallback use the same literal, so rows built with a
    // null profile match rows filled by the column default.
    @NonNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;
    @Nullable
    private String frameId;
    @Nullable
    private String collageId;
    @Ignore
    FrameEntity frame;
    @Ignore
    CollageEntity collage;
    @Ignore
    CollagePresetEntity collagePreset;

    // Declared non-null with a column default of 0, but the constructor copies
    // preset.getCreatedAt() unchanged.
    @NonNull
    @ColumnInfo(defaultValue = "0")
    private Date createdAt;
    @Nullable
    private Date updatedAt;
    @Nullable
    private Date deletedAt;

    @Nullable
    @ColumnInfo(name = "gifId", defaultValue = "")
    private String gifId;
    @Nullable
    @ColumnInfo(name = "allowedVehicleBodyTypes", defaultValue = "")
    private String allowedVehicleBodyTypes;

    @Ignore
    private List<CameraTargetEntity> targets;

    public CameraPresetEntity() {
    }

    public CameraPresetEntity(@NonNull String userId, String profileId, Preset preset) {
        // A null profileId is replaced before anything uses it, so the key, the mapped targets,
        // the collage preset and every placeholder share the fallback id.
        if (profileId == null) {
            profileId = "DEFAULT_PROFILE_ID";
        }

        this.id = preset.getId();
        this.name = preset.getName();
        this.userId = userId;
        this.profileId = profileId;
        this.createdAt = preset.getCreatedAt();
        this.updatedAt = preset.getUpdatedAt();
        this.deletedAt = preset.getDeletedAt();
        // mapFrom always returns a new mutable ArrayList, so the add(0, ...) calls below work even
        // when the preset has no targets.
        this.targets = mapFrom(userId, profileId, preset.getTargets());

        final var frame = preset.getFrame();

        // The frame id column and the @Ignore FrameEntity are set together; with no frame, both
        // stay null.
        if (frame != null) {
            this.frameId = frame.id;
            this.frame = new FrameEntity(userId, frame);
        }

        final var collage = preset.getCollage();

        if (collage != null) {
            final var collagePreset = collage.getCollagePreset();

            this.collageId = collage.getId();
            this.collage = new CollageEntity(collage);
            // The collage preset gets the resolved profileId, while CollageEntity takes its user
            // id from the collage itself.
            this.collagePreset = new CollagePresetEntity(userId, profileId, collagePreset);

            // Placeholder targets for generated results are prepended to the list
            final var collagePlaceholder = new CameraTargetEntity(userId, profileId, preset.getId(), 0, "collage");


            // Each add(0, ...) pushes earlier entries right, so placeholders end up in reverse
            // insertion order. With collage, gif and both panoramas, the list is back panorama,
            // front panorama, video, gif, collage, then the mapped targets.
            this.targets.add(0, collagePlaceholder);
        }

        final var gif = preset.getGif();

        if (gif != null) {
            this.gifId = gif.getId();

            // The gif and video placeholders exist only when the preset has a gif; video is
            // inserted after gif, so it comes before gif in the list.
            final var gifPlaceholder = new CameraTargetEntity(userId, profileId, preset.getId(), -1, "gif");
            final var videoPlaceholder = new CameraTargetEntity(userId, profileId, preset.getId(), -4, "video");


            this.targets.add(0, gifPlaceholder);
            this.targets.add(0, videoPlaceholder);
        }

        if (preset.hasPanoramaFront()) {
            final var panoramaPlaceholderFront = new CameraTargetEntity(userId, profileId, preset.getId(), -2, "panorama_result_front");
            this.targets.add(0, panoramaPlaceholderFront);
        }

        if (preset.hasPanoramaBack()) {
            final var panoramaPlaceholderBack = new CameraTargetEntity(userId, profileId, preset.getId(), -3, "panorama_result_back");
            this.targets.add(0, panoramaPlaceholderBack);
        }

        // A body type list is stored only when it is non-empty; otherwise this constructor leaves
        // the field null.
        if (preset.getAllowedVehicleBodyTypes() != null && !preset.getAllowedVehicleBodyTypes().isEmpty()) {
            final var bodyTypes = preset.getAllowedVehicleBodyTypes();
            // Only BodyType ids are kept, so body types with ids a and b become "a,b".
            this.setAllowedVehicleBodyTypes(StringUtils.join(bodyTypes.stream().map(BodyType::getId).collect(Collectors.toList()), ","));
        }
    }

    // Null or empty input gives an empty list, never null.
    private List<CameraTargetEntity> mapFrom(String userId, String profileId, List<Target> targetList) {
        List<CameraTargetEntity> targets = new ArrayList<>();

        if (targetList != null && !targetList.isEmpty()) {
            for (var target : targetList) {
                targets.add(new CameraTargetEntity(userId, profileId, target));
            }
        }

        return targets;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NotNull String name) {
        this.name = name;
    }

    @NotNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NotNull String userId) {
        this.userId = userId;
    }

    @NotNull
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(@NotNull String profileId) {
        this.profileId = profileId;
    }

    @NotNull
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(@NotNull Date createdAt) {
        this.createdAt = createdAt;
    }

    @Nullable
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(@Nullable Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Nullable
    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(@Nullable Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public List<CameraTargetEntity> getTargets() {
        return targets;
    }

    public void setTargets(List<CameraTargetEntity> targets) {
        this.targets = targets;
    }

    @Nullable
    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(@Nullable String frameId) {
        this.frameId = frameId;
    }

    public FrameEntity getFrame() {
        return frame;
    }

    public void setFrame(FrameEntity frame) {
        this.frame = frame;
    }

    @Nullable
    public String getCollageId() {
        return collageId;
    }

    public void setCollageId(@Nullable String collageId) {
        this.collageId = collageId;
    }

    public CollageEntity getCollage() {
        return collage;
    }

    public void setCollage(CollageEntity collage) {
        this.collage = collage;
    }

    public CollagePresetEntity getCollagePreset() {
        return collagePreset;
    }

    public void setCollagePreset(CollagePresetEntity collagePreset) {
        this.collagePreset = collagePreset;
    }

    @Nullable
    public String getGifId() {
        return gifId;
    }

    public void setGifId(@Nullable String gifId) {
        this.gifId = gifId;
    }

    @Nullable
    public String getAllowedVehicleBodyTypes() {
        return allowedVehicleBodyTypes;
    }

    public void setAllowedVehicleBodyTypes(@Nullable String allowedTypes) {
        this.allowedVehicleBodyTypes = allowedTypes;
    }

    public List<String> allowedVehicleBodyTypes() {
        // StringUtils.split treats runs of commas as one separator, so "a,,b" yields [a, b];
        // Arrays.asList makes the result fixed-size.
        return allowedVehicleBodyTypes == null ? Collections.emptyList() : Arrays.asList(StringUtils.split(allowedVehicleBodyTypes, ","));
    }

    public boolean hasPanoramaFront() {
        // Looks for a target whose clearType equals "panorama_front"; returns false while targets
        // is null, as on a row Room loaded before setTargets.
        return targets != null && !targets.isEmpty() && targets.stream().anyMatch(t -> Objects.equals(t.clearType, "panorama_front"));
    }

    public boolean hasPanoramaBack() {
        return targets != null && !targets.isEmpty() && targets.stream().anyMatch(t -> Objects.equals(t.clearType, "panorama_back"));
    }

    // Needs targets to be set; after the no-argument constructor it is null until setTargets is
    // called.
    public void addTarget(CameraTargetEntity target) {
        this.targets.add(target);
    }
}
