/*
 * Names the upload states of a video and turns a state into an upper-case localized label for
 * display.
 */
package com.obmenix.catchapp.db.def;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringDef;

import com.obmenix.catchapp.R;

public interface VideoStatus {

    String UPLOADED = "uploaded";
    String DELETED = "deleted";
    String FAILED_UPLOADING = "failed_uploading";
    String UPLOADING = "uploading";
    String DEFAULT = "default";

    @StringDef(value = {
        UPLOADED,
        DELETED,
        FAILED_UPLOADING,
        DEFAULT,
        UPLOADING
    })
    @interface Status {

    }

    /**
     * Null and "" both give an empty string, and each known state gives its label in upper case.
     * Any other string throws IllegalArgumentException.
     */
    static String getName(Context context, @Status String status) {
        // Resources are read before the null check, so context must be non-null even when status
        // is null.
        Resources resources = context.getResources();
        if (status == null) {
            return "";
        }
        switch (status) {
            case UPLOADED:
                // Locale.ROOT keeps the upper-casing from depending on the device language, whose
                // case rules can change certain letters.
                return resources.getString(R.string.ver_ui_video_status_uploaded).toUpperCase(java.util.Locale.ROOT);
            case DEFAULT:
                return resources.getString(R.string.ver_ui_video_status_default).toUpperCase(java.util.Locale.ROOT);
            case DELETED:
                return resources.getString(R.string.ver_ui_video_status_deleted).toUpperCase(java.util.Locale.ROOT);
            case FAILED_UPLOADING:
                return resources.getString(R.string.ver_ui_video_status_failed_uploading).toUpperCase(java.util.Locale.ROOT);
            case UPLOADING:
                return resources.getString(R.string.ver_ui_video_status_uploading).toUpperCase(java.util.Locale.ROOT);
            case "":
                return "";
            default:
                throw new IllegalArgumentException("Status not supported");
        }
    }
}
