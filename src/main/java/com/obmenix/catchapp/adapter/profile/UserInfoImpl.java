package com.obmenix.catchapp.adapter.profile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The diff callback compares the credit values through getTotalCredits and getUsedCredits.
 */
public class UserInfoImpl extends ProfileAbstract implements Profile.UserInfo {

    /**
     * Items match only when they are the same instance, so a rebuilt object for the same key
     * counts as a new item. Contents compare only the key id, both credit values, selection and
     * subtitle, so a change to the user's name or email alone is not reported.
     */
    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<UserInfoImpl>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserInfoImpl oldItem, @NonNull UserInfoImpl newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserInfoImpl oldItem, @NonNull UserInfoImpl newItem) {
            return Objects.equals(oldItem.getKey().getId(), newItem.getKey().getId())
                    && Objects.equals(oldItem.getTotalCredits(), newItem.getTotalCredits())
                    && Objects.equals(oldItem.getUsedCredits(), newItem.getUsedCredits())
                    && oldItem.isSelected() == newItem.isSelected()
                    && Objects.equals(oldItem.getSubtitle(), newItem.getSubtitle());
        }
    };

    private float usedCredits;
    private float totalCredits;
    private String userName;
    private String userEmail;
    private String lastName;

    private final List cachedItems = new ArrayList(0);

    public UserInfoImpl(ProfileKey key, String title, int iconResId, float usedCredits, float totalCredits, String userName, String userEmail, String lastName) {
        super(key, title, iconResId);
        this.usedCredits = usedCredits;
        this.totalCredits = totalCredits;
        this.userName = userName;
        this.userEmail = userEmail;
        this.lastName = lastName;
    }

    @Override
    public float getTotalCredits() {
        return totalCredits;
    }

    @Override
    public float getUsedCredits() {
        return usedCredits;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserEmail() {
        return userEmail;
    }

}
