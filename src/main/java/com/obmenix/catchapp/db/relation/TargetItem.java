package com.obmenix.catchapp.db.relation;

import androidx.annotation.Nullable;

import com.obmenix.catchapp.db.def.ImageStatus;
import com.obmenix.catchapp.db.def.TargetType;
import com.obmenix.catchapp.db.entity.VideoTutorialEntity;

import java.util.List;

/**
 * Interface of a target and target image file relation object.
 */

public interface TargetItem {

    /**
     * A target image has default resolution only.
     *
     * @see #getResolution()
     */
    int RESOLUTION_DEFAULT = 0;
    /**
     * A target image has maximum resolution.
     *
     * @see #getResolution()
     */
    int RESOLUTION_MAX = 1;

    /**
     * Retrieves a target id from "derive" module from which this image is derived from.
     *
     * @return the preset target id
     */
    String getDeriveFromPresetTargetId();

    /**
     * Retrieves a type of derived part which suppose to be cut out or flipped from a source image of given target.
     *
     * @return derive part
     */
    String getDerivePart();

    /**
     * Retrieves a list of target ids from "derive" module.
     *
     * @return a list of target ids for derivation
     */
    List<String> getDerivePresetTargetsList();

    /**
     * Retrieves an image id from which is this target image subjected to be derived from.
     *
     * @return image id
     */
    String getDerivedFromImageId();

    String getEquipment();

    String getLocalPath();

    /**
     * Retrieves an order of a target in the list.
     *
     * @return an order of the target in the list
     */
    int getPosition();

    /**
     * Retrieves a resolution of the target image file.
     *
     * @return resolution of the image file (either {@link #RESOLUTION_DEFAULT} or {@link #RESOLUTION_MAX})
     */
    int getResolution();

    ImageStatus getStatus();

    TargetType getTargetType();

    /**
     * Retrieves a type of a target.
     *
     * @return - the type
     */
    String getType();

    String getUrl();

    /**
     * Callers must handle null, since a target need not carry a video tutorial.
     */
    @Nullable VideoTutorialEntity getVideoTutorial();

    boolean isRequired();

    boolean isSelected();

    void setPosition(final int position);

    /**
     * Setter indicating whether the target is required.
     *
     * @param required a value indicating that the target is required
     */
    void setRequired(final boolean required);

    /**
     * Setter indicating whether an item is selected or not.
     *
     * @param selected a flag whether a target is selected
     */
    void setSelected(final boolean selected);
}
