package com.obmenix.catchapp.db.model;

import com.obmenix.catchapp.db.def.VehicleFeaturesType;
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity;
import com.obmenix.catchapp.util.StringUtils;

import java.util.List;

/**
 * Feature object model representing a feature available in the application.
 */
public class Feature {

    @VehicleFeaturesType.VehicleFeaturesTypeDef
    private String id;                              // feature identification

    private int icon;                               // feature icon id

    private String title;                           // feature title

    private boolean enabled;                        // a flag informing if feature is enabled or disabled

    private boolean locked;                         // a flag informing if feature is locked

    private float price;                            // product price

    private List<String> dependencies;              // list of features' id on which this feature depends on

    private List<String> conflicts;                 // list of features' id which can not be selected at the time this feature is selected

    private boolean active;                         // a flag informing if feature may be selected or is not currently available

    private String imageUrl;                        // image url for download

    private LicensePlateImageEntity licensePlateImage;

    private boolean splitPreview;

    /**
     * Only splitPreview gets a non-default value here. The other flags start false, price starts
     * at 0 and the lists start null.
     */
    public Feature() {
        splitPreview = true;
    }

    /**
     * Price, dependencies, conflicts, active, imageUrl and licensePlateImage are left unset by
     * this constructor.
     */
    public Feature(@VehicleFeaturesType.VehicleFeaturesTypeDef String id, int icon, String title, boolean enabled, boolean locked, boolean hasSplitPreview) {
        this.id = id;                               // feature identification
        this.icon = icon;                           // feature icon id
        this.title = title;                         // feature title
        this.enabled = enabled;                     // a flag informing if feature is enabled or disabled
        this.locked = locked;                       // a flag informing if feature is locked
        this.splitPreview = hasSplitPreview;
    }

    public List<String> getConflicts() {
        return conflicts;
    }

    public List<String> getDependencies() {
        return dependencies;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LicensePlateImageEntity getLicensePlateImage() {
        return licensePlateImage;
    }

    public float getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSplitPreview() {
        return splitPreview;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The list is kept as passed, not copied. Because setConflicts(String) also exists, a bare
     * null argument is ambiguous and needs a cast to compile.
     */
    public void setConflicts(List<String> conflicts) {
        this.conflicts = conflicts;
    }

    /**
     * Same rules as setConflicts(List): the list is stored as passed, and a bare null argument is
     * ambiguous with the String overload.
     */
    public void setDependencies(List<String> dependencies) {
        this.dependencies = dependencies;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLicensePlateImage(LicensePlateImageEntity licensePlateImage) {
        this.licensePlateImage = licensePlateImage;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSplitPreview(boolean splitPreview) {
        this.splitPreview = splitPreview;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * splitPreview and licensePlateImage are not part of this text.
     */
    @Override
    public String toString() {
        return "Feature{" +
                "id='" + id + '\'' +
                ", icon=" + icon +
                ", title='" + title + '\'' +
                ", enabled=" + enabled +
                ", price=" + price +
                ", locked=" + locked +
                ", dependencies=" + dependencies +
                ", conflicts=" + conflicts +
                ", active=" + active +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * Accepts the delimited string form and splits it with StringUtils.splitList.
     */
    public void setConflicts(String conflicts) {
        this.conflicts = StringUtils.splitList(conflicts);
    }

    public void setDependencies(String dependencies) {
        this.dependencies = StringUtils.splitList(dependencies);
    }
}
