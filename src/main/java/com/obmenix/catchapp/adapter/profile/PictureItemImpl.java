/*
 * A profile row that adds a picture path and a thumbnail path to the shared key, title and icon.
 * getPicturePath exposes the picture path, and setImagePath can replace it later. Its DiffUtil
 * callback decides when a picture row needs redrawing.
 */
package com.obmenix.catchapp.adapter.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class PictureItemImpl extends ProfileAbstract implements Profile.PictureItem {
    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<PictureItemImpl>() {
        @Override
        public boolean areItemsTheSame(@NonNull PictureItemImpl oldItem, @NonNull PictureItemImpl newItem) {
            // The match is by identity, so a rebuilt item object always counts as a different
            // item.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull PictureItemImpl oldItem, @NonNull PictureItemImpl newItem) {
            // The key id, picture path, selected flag and subtitle are compared. The title and
            // thumbnail path are not, so a change to those alone does not redraw the row.
            return Long.valueOf(oldItem.getKey().getId()).equals(newItem.getKey().getId())
                    && Objects.equals(oldItem.picturePath, newItem.picturePath)
                    && oldItem.isSelected() == newItem.isSelected()
                    && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle())
                    ;
        }
    };

    private String picturePath;
    private String thumbnailPath;

    public PictureItemImpl(ProfileKey key, String title, int iconResId, String picturePath, String thumbnailPath) {
        super(key, title, iconResId);
        this.picturePath = picturePath;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public String getPicturePath() {
        return this.picturePath;
    }

    /**
     * Replaces the value that getPicturePath and the diff comparison both read.
     */
    public void setImagePath(String imagePath) {
        this.picturePath = imagePath;
    }
}
