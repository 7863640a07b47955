/*
 * Builds Room rows for the collage table, keyed by collage id and user id, either from a network
 * Collage or as a "no collage" marker for one user. The network constructor takes the preview file
 * id and thumbnail from collage files keyed "preview". It then turns position keys and text keys
 * into CollagePositionKeyEntity and CollageTextKeyEntity lists. Each text key's line and character
 * limits come from the collage configuration. Those lists are @Ignore fields, so they are not
 * stored with the row and are null on rows Room loads.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.network.model.FileInfo;
import com.obmenix.catchapp.network.model.collage.Collage;
import com.obmenix.catchapp.network.model.collage.CollageFile;
import com.obmenix.catchapp.network.model.dms.TextConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Entity(tableName = "collage", primaryKeys = {"id", "userId"})
public class CollageEntity extends BaseEntity {
    @NonNull
    private String id;
    @NonNull
    private String userId;
    @Nullable
    private String name;
    @NonNull
    @ColumnInfo(defaultValue = "collage")
    private String type;
    @Nullable
    private String previewUrl;
    @Nullable
    private String previewFileId;

    @Ignore
    List<CollagePositionKeyEntity> positionKeys;
    @Ignore
    List<CollageTextKeyEntity> textKeys;

    // Sentinel name and id that the single-argument constructor uses to stand for no collage.
    @Ignore
    public final static String NO_COLLAGE_NAME = "NO COLLAGE";
    @Ignore
    public final static String NO_COLLAGE_ID = "0";

    public CollageEntity() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(@Nullable String collagePreviewFileUrl) {
        this.previewUrl = collagePreviewFileUrl;
    }

    @Nullable
    public String getPreviewFileId() {
        return previewFileId;
    }

    public void setPreviewFileId(@Nullable String collagePreviewFileId) {
        this.previewFileId = collagePreviewFileId;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public List<CollagePositionKeyEntity> getPositionKeys() {
        return positionKeys;
    }

    public void setPositionKeys(List<CollagePositionKeyEntity> positionKeys) {
        this.positionKeys = positionKeys;
    }

    public List<CollageTextKeyEntity> getTextKeys() {
        return textKeys;
    }

    public void setTextKeys(List<CollageTextKeyEntity> textKeys) {
        this.textKeys = textKeys;
    }

    @Override
    @NonNull
    public String toString() {
        // Leaves out type and the key lists.
        return "CollageEntity{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", previewFileId='" + previewFileId + '\'' +
                '}';
    }

    // Builds the no-collage marker for one user, with no preview and null key lists.
    @Ignore
    public CollageEntity(@NonNull String userId) {
        this.setId(CollageEntity.NO_COLLAGE_ID);
        this.setUserId(userId);
        this.setName(NO_COLLAGE_NAME);
        this.setType("collage");
    }

    @Ignore
    public CollageEntity(Collage collage) {
        this.setId(collage.getId());
        // The user id comes from the collage itself, unlike the marker constructor, which takes it
        // as an argument.
        this.setUserId(collage.getUserId());
        this.setName(collage.getName());
        this.setType(collage.getType());



        if (collage.getCollageFiles() != null && collage.getCollageFiles().size() > 0) {
            for (CollageFile file : collage.getCollageFiles()) {



                // Only files keyed "preview" are used; if several match, the last one sets the
                // preview id and url.
                if (!Objects.equals(file.getKey(), "preview")) {
                    continue;
                }

                this.setPreviewFileId(file.getFileId());

                FileInfo fileInfo = file.getFileInfo();

                // Without FileInfo the preview file id is still set, but previewUrl keeps its
                // earlier value or stays null.
                if (fileInfo != null) {

                    this.setPreviewUrl(fileInfo.thumbnailPath);

                }
            }
        }

        // Both lists are always created, so after this constructor they are empty rather than null
        // even when the collage has no keys.
        this.positionKeys = new ArrayList<>();
        this.textKeys = new ArrayList<>();

        if (collage.getPositionKeys() != null) {
            for (String key : collage.getPositionKeys()) {
                this.positionKeys.add(new CollagePositionKeyEntity(collage.getId(), key));
            }
        }

        if (collage.getTextKeys() != null) {
            var configuration = collage.getConfiguration();
            for (var entry : collage.getTextKeys().entrySet()) {
                TextConfig textConfig = null;

                if (configuration != null) {
                    textConfig = configuration.getTextConfig(entry.getKey());
                }

                // Max lines is at least 2: a configured 1 becomes 2, while a configured 4 stays 4.
                var maxLines = 2;
                if (textConfig != null) {
                    maxLines = textConfig.getMaxLines() >= maxLines ? textConfig.getMaxLines() : maxLines;
                }

                // The limit is characters per line times lines. No config gives 50 × 2 = 100, and
                // a config with maxCharacters 40 and maxLines 3 gives 120.
                var maxCharacters = (textConfig != null ? textConfig.getMaxCharacters() : 50) * maxLines;

                var textKeyEntity = new CollageTextKeyEntity(collage.getId(), entry.getKey(), entry.getValue(), maxCharacters, maxLines);
                this.textKeys.add(textKeyEntity);
            }
        }
    }
}
