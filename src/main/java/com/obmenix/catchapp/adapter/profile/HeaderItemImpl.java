/*
 * A profile-list header row made of a key and a title only. Its icon id is 0, so hasIcon returns
 * false. It also carries a DiffUtil callback that compares header rows.
 */
package com.obmenix.catchapp.adapter.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class HeaderItemImpl extends ProfileAbstract implements Profile.Header {
    public static final DiffUtil.ItemCallback headerDiffCallback = new DiffUtil.ItemCallback<HeaderItemImpl>() {
        @Override
        public boolean areItemsTheSame(@NonNull HeaderItemImpl oldItem, @NonNull HeaderItemImpl newItem) {
            // The match is by identity only. Two distinct header objects never count as the same
            // item, even when their keys are equal.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull HeaderItemImpl oldItem, @NonNull HeaderItemImpl newItem) {
            // Contents are equal when the key id, title, selected flag and subtitle all match.
            return Long.valueOf(oldItem.getKey().getId()).equals(newItem.getKey().getId())
                    && Objects.equals(oldItem.getTitle(), newItem.getTitle())
                    && oldItem.isSelected() == newItem.isSelected()
                    && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle())
                    ;
        }
    };

    public HeaderItemImpl(ProfileKey key, String title) {
        super(key, title);
    }
}
