package com.obmenix.catchapp.db.relation;

import com.obmenix.catchapp.db.entity.BackgroundFileEntity;

import java.util.List;

/**
 * The preview backgrounds together with the user's settings, which hold the selected background.
 */
public class UserBackgrounds {
    private final List<BackgroundFileEntity> backgrounds;
    private final UserAndSettings userAndSettings;

    public UserBackgrounds(List<BackgroundFileEntity> backgrounds, UserAndSettings userAndSettings) {
        this.backgrounds = backgrounds;
        this.userAndSettings = userAndSettings;
    }

    public List<BackgroundFileEntity> getBackgrounds() {
        return backgrounds;
    }

    public UserAndSettings getUserAndSettings() {
        return userAndSettings;
    }
}
