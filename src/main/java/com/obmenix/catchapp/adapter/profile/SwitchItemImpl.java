/*
 * A toggle row whose label follows its checked state. getLabel returns checkedLabel while the row
 * is checked and uncheckedLabel otherwise. setChecked changes both isChecked and the label. Its
 * DiffUtil callback compares the key id, checked state, current label, selected flag and subtitle.
 */
package com.obmenix.catchapp.adapter.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class SwitchItemImpl extends ProfileAbstract implements Profile.SwitchItem {
    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<SwitchItemImpl>() {
        @Override
        public boolean areItemsTheSame(@NonNull SwitchItemImpl oldItem, @NonNull SwitchItemImpl newItem) {
            // The match is by identity, so distinct objects are never the same item.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull SwitchItemImpl oldItem, @NonNull SwitchItemImpl newItem) {
            // The label is derived from the checked state. With labels "On"/"Off", flipping
            // checked from false to true changes both compared values, from "Off" to "On".
            return Long.valueOf(oldItem.getKey().getId()).equals(newItem.getKey().getId())
                    && Objects.equals(oldItem.checked, newItem.checked)
                    && Objects.equals(oldItem.getLabel(), newItem.getLabel())
                    && oldItem.isSelected() == newItem.isSelected()
                    && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle())
                    ;
        }
    };

    private final String primaryLabel;
    private final String checkedLabel;
    private final String uncheckedLabel;
    private boolean checked;


    public SwitchItemImpl(ProfileKey key, String title, int iconResId, boolean checked, String primaryLabel, String checkedLabel, String uncheckedLabel) {
        super(key, title, iconResId);
        this.checked = checked;
        this.primaryLabel = primaryLabel;
        this.checkedLabel = checkedLabel;
        this.uncheckedLabel = uncheckedLabel;
    }

    @Override
    public String getLabel() {
        // Either label may be null, and getLabel then returns null for that state.
        return this.checked ? this.checkedLabel : this.uncheckedLabel;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
