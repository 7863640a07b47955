/*
 * A user-info action row that keeps only a selected flag and a subtitle. It reports a null title,
 * icon id 0 and no icon. It implements Profile directly rather than extending ProfileAbstract, so
 * it has no getSubtitle.
 */
package com.obmenix.catchapp.adapter.profile;

public class UserInfoActionImpl implements Profile.UserInfoAction {
    private ProfileKey key;

    private boolean selected;
    private String subtitle;


    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }


        @Override
    public ProfileKey getKey() {
        return this.key;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public boolean hasIcon() {
        return false;
    }
}
