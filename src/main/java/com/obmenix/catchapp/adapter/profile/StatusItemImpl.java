/*
 * A profile row that adds a name, a status text and a detail text to the shared key, title and
 * icon. Only the status text is exposed through Profile.StatusItem. Its DiffUtil callback decides
 * when a status row must be redrawn.
 */
package com.obmenix.catchapp.adapter.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class StatusItemImpl extends ProfileAbstract implements Profile.StatusItem {
    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<StatusItemImpl>() {
        @Override
        public boolean areItemsTheSame(@NonNull StatusItemImpl oldItem, @NonNull StatusItemImpl newItem) {
            // The match is by identity, so distinct objects never count as the same item.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull StatusItemImpl oldItem, @NonNull StatusItemImpl newItem) {
            // The key id, status text, selected flag and subtitle are compared. The title, name
            // and detail text are not.
            return Long.valueOf(oldItem.getKey().getId()).equals(newItem.getKey().getId())
                    && Objects.equals(oldItem.statusText, newItem.statusText)
                    && oldItem.isSelected() == newItem.isSelected()
                    && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle())
                    ;
        }
    };

    private String name;
    private String statusText;
    private String detailText;

    public StatusItemImpl(ProfileKey key, String title, int iconResId, String name, String statusText, String detailText) {
        super(key, title, iconResId);
        this.name = name;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    @Override
    public String getStatusText() {
        return this.statusText;
    }
}
