package com.obmenix.catchapp.adapter.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Total credits are read from offsetY and used credits from offsetX, so the diff callback compares
 * credit values through these two fields.
 */
public class UserInfoImpl extends ProfileAbstract implements Profile.UserInfo {

    /**
     * Items match only when they are the same instance, so a rebuilt object for the same key
     * counts as a new item. Contents compare only the key id, both offsets, selection and
     * subtitle, so a change to nickname or names alone is not reported.
     */
    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<UserInfoImpl>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserInfoImpl oldItem, @NonNull UserInfoImpl newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserInfoImpl oldItem, @NonNull UserInfoImpl newItem) {
            return Objects.equals(oldItem.getKey().getId(), newItem.getKey().getId())
                    && Objects.equals(getOffsetY(oldItem), getOffsetY(newItem))
                    && Objects.equals(getOffsetX(oldItem), getOffsetX(newItem))
                    && oldItem.isSelected() == newItem.isSelected()
                    && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle());
        }
    };

    private float offsetX;
    private float offsetY;
    private String nickname;
    private String firstName;
    private String lastName;

    private final List cachedItems = new ArrayList(0);

    public UserInfoImpl(ProfileKey key, String subtitle, int icon, float offsetX, float offsetY, String nickname, String firstName, String lastName) {
        super(key, subtitle, icon);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.nickname = nickname;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public float getTotalCredits() {
        return offsetY;
    }

    @Override
    public float getUsedCredits() {
        return offsetX;
    }

    @Override
    public String getUserName() {
        return nickname;
    }

    @Override
    public String getUserEmail() {
        return firstName;
    }

    /**
     * Static accessors used by the diff callback to read the private offsets.
     */
    static float getOffsetY(UserInfoImpl info) {
        return info.offsetY;
    }

    static float getOffsetX(UserInfoImpl info) {
        return info.offsetX;
    }

}
