/*
 * The base for profile rows. It stores the key, title, icon id, selected flag and subtitle, and
 * implements the Profile accessors over them. The two-argument constructor sets the icon id to 0,
 * which hasIcon reads as no icon. The selected flag starts false and the subtitle starts null.
 */
package com.obmenix.catchapp.adapter.profile;

public abstract class ProfileAbstract implements Profile {
    protected ProfileKey key;
    protected String title;
    protected int iconResId;
    private boolean selected;
    private String subtitle;

    public ProfileAbstract(ProfileKey key, String title) {
        this(key, title, 0);
    }

    public ProfileAbstract(ProfileKey key, String title, int iconResId) {
        this.key = key;
        this.title = title;
        this.iconResId = iconResId;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean hasIcon() {
        return this.iconResId != 0;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public ProfileKey getKey() {
        return this.key;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    /**
     * This method is not part of Profile, so the diff callbacks reach it through the concrete row
     * types.
     */
    public String getSubtitle() {
        return subtitle;
    }
}
