/*
 * Maps one vehicle of one user to a row of the Room table vehicles, keyed by the pair id and
 * userId, so the same vehicle id under two users is two separate rows. Rows are built either from
 * a full Vehicle network object or from a user id plus a VehicleInfo, which flattens ids, image
 * counts, processing counters, status, geolocation and names into plain columns. The files and
 * decodeInfo fields are marked @Ignore, so they exist only on the object and are gone after a
 * database round trip. The getters for status, importStatus and profileId return the same text as
 * their column defaults when the field is null.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.obmenix.catchapp.db.def.ImportStatus;
import com.obmenix.catchapp.db.def.VehicleStatusType;
import com.obmenix.catchapp.network.model.FileInfo;
import com.obmenix.catchapp.network.model.vehicle.CoverImage;
import com.obmenix.catchapp.network.model.vehicle.GeoLocation;
import com.obmenix.catchapp.network.model.vehicle.Vehicle;
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo;
import com.obmenix.catchapp.network.model.vehicle.vin.DecodeInfo;
import com.obmenix.catchapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "vehicles", primaryKeys = {"id", "userId"})
public class VehicleEntity extends BaseEntity {
    @NonNull
    @ColumnInfo
    private String id;

    @NonNull
    @ColumnInfo
    private String userId;

    // Both constructors put DEFAULT_PROFILE_ID here when the VehicleInfo has no profile id, so the
    // column holds the same text as its default rather than null.
    @NonNull
    @ColumnInfo(defaultValue = "DEFAULT_PROFILE_ID")
    private String profileId;

    @Nullable
    private String vin;
    @Nullable
    private String make;
    @Nullable
    private String model;
    @Nullable
    @ColumnInfo(name = "presetName")
    private String presetName;
    @Nullable
    @ColumnInfo(name = "profileName")
    private String profileName;
    @Nullable
    @ColumnInfo(name = "copyVehicleId")
    private String copyVehicleId;

    // The column default of 1 only fills rows written without this column; a Java object from the
    // no-arg constructor holds false until setVisible is called.
    @ColumnInfo(defaultValue = "1")
    private boolean visible;

    @ColumnInfo(defaultValue = "0")
    private int tokenCount;
    @ColumnInfo(defaultValue = "0")
    private int currentProcessingCount;

    // The Vehicle constructor fills this as the total image count minus the count reported under
    // getVin, not as the plain total.
    @ColumnInfo(defaultValue = "0")
    private int imagesCount;
    @ColumnInfo(defaultValue = "0")
    private int exteriorCount;
    @ColumnInfo(defaultValue = "0")
    private int interiorCount;
    @ColumnInfo(defaultValue = "0")
    private int detailsCount;
    @ColumnInfo(defaultValue = "0")
    private int collageCount;
    @ColumnInfo(defaultValue = "0")
    private boolean isImported;

    @ColumnInfo(defaultValue = "0")
    private boolean uploaded;

    @ColumnInfo(defaultValue = "0")
    private int completedProcessing;

    @ColumnInfo(defaultValue = "0")
    private int failedProcessing;

    @Nullable
    @ColumnInfo(defaultValue = "", name = "bodyType")
    private String bodyType;

    @NonNull
    @ColumnInfo(defaultValue = "unprocessed")
    @VehicleStatusType.VehicleStatusTypeDef
    private String status;

    // Latitude and longitude stay 0 when the source carries no GeoLocation; no separate flag marks
    // a missing position.
    @NonNull
    @ColumnInfo(defaultValue = "0", name = "latitude")
    private double latitude;

    @NonNull
    @ColumnInfo(defaultValue = "0", name = "longitude")
    private double longitude;

    @Nullable
    @ColumnInfo(name = "address")
    private String address;

    @NonNull
    @ColumnInfo(defaultValue = "not_imported")
    @ImportStatus.ImportStatusDef
    private String importStatus;

    // Holds the feature list as one string built by StringUtils.joinValues; getFeaturesList turns
    // it back into a list with StringUtils.splitList.
    @Nullable
    private String features;

    // Not a column: on an object from the no-arg or VehicleInfo constructor this is null unless
    // setFiles is called.
    @Ignore
    private List<FileEntity> files;

    // Not a column: only the Vehicle constructor sets it, so a row read back from the table has no
    // decode info.
    @Ignore
    private DecodeInfo decodeInfo;

    // Leaves every field at its Java default, so id and userId are null despite @NonNull until
    // their setters run.
    public VehicleEntity() {
    }

    public @Nullable String getAddress() {
        return address;
    }

    public String getBodyType() {
        return bodyType;
    }

    public int getCollageCount() {
        return collageCount;
    }

    public int getCompletedProcessing() {
        return completedProcessing;
    }

    @Nullable
    public String getCopyVehicleId() {
        return copyVehicleId;
    }

    public int getCurrentProcessingCount() {
        return currentProcessingCount;
    }

    public DecodeInfo getDecodeInfo() {
        return decodeInfo;
    }

    public int getDetailsCount() {
        return detailsCount;
    }

    public int getExteriorCount() {
        return exteriorCount;
    }

    public int getFailedProcessing() {
        return failedProcessing;
    }

    public String getFeatures() {
        return features;
    }

    // Parses features on every call rather than caching a list; to change the features, build a
    // list and pass it to setFeaturesFromList.
    public @NonNull List<String> getFeaturesList() {
        return StringUtils.splitList(features);
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    @NotNull
    public String getId() {
        return id;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public @NonNull String getImportStatus() {
        // The field is null on an object from the no-arg constructor, or when a constructor copied
        // a null import status from its VehicleInfo.
        return importStatus == null ? "not_imported" : importStatus;
    }

    public int getInteriorCount() {
        return interiorCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public @Nullable String getPresetName() {
        return presetName;
    }

    @NonNull
    public String getProfileId() {
        // The field is null on an object from the no-arg constructor, or after the Vehicle
        // constructor ran with no VehicleInfo.
        return profileId == null ? "DEFAULT_PROFILE_ID" : profileId;
    }

    public @Nullable String getProfileName() {
        return profileName;
    }

    @NonNull
    public @VehicleStatusType.VehicleStatusTypeDef String getStatus() {
        // Status is null, and reads as unprocessed here, after the Vehicle constructor got no
        // VehicleInfo or one whose status was null.
        return status == null ? "unprocessed" : status;
    }

    public int getTokenCount() {
        return tokenCount;
    }

    @NotNull
    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }

    public boolean isImported() {
        return isImported;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAddress(@Nullable String address) {
        this.address = address;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setCollageCount(int collageCount) {
        this.collageCount = collageCount;
    }

    public void setCompletedProcessing(int completedProcessing) {
        this.completedProcessing = completedProcessing;
    }

    public void setCopyVehicleId(@Nullable String copyVehicleId) {
        this.copyVehicleId = copyVehicleId;
    }

    public void setCurrentProcessingCount(int currentProcessingCount) {
        this.currentProcessingCount = currentProcessingCount;
    }

    public void setDecodeInfo(DecodeInfo decodeInfo) {
        this.decodeInfo = decodeInfo;
    }

    public void setDetailsCount(int detailsCount) {
        this.detailsCount = detailsCount;
    }

    public void setExteriorCount(int exteriorCount) {
        this.exteriorCount = exteriorCount;
    }

    public void setFailedProcessing(int failedProcessing) {
        this.failedProcessing = failedProcessing;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    // Replaces the stored string wholesale; nothing from the earlier value is kept or merged.
    public void setFeaturesFromList(List<String> features) {
        this.features = StringUtils.joinValues(features);
    }

    public void setFiles(List<FileEntity> files) {
        this.files = files;
    }

    public void setId(@NotNull String id) {
        this.id = id;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public void setImportStatus(@NonNull String importStatus) {
        this.importStatus = importStatus;
    }

    public void setImported(boolean imported) {
        isImported = imported;
    }

    public void setInteriorCount(int interiorCount) {
        this.interiorCount = interiorCount;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPresetName(@Nullable String presetName) {
        this.presetName = presetName;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public void setProfileName(@Nullable String profileName) {
        this.profileName = profileName;
    }

    public void setStatus(@NonNull @VehicleStatusType.VehicleStatusTypeDef String status) {
        this.status = status;
    }

    public void setTokenCount(int tokenCount) {
        this.tokenCount = tokenCount;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUserId(@NotNull String userId) {
        this.userId = userId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null status, importStatus or profileId shows as null here
        // even though its getter returns fallback text; files and decodeInfo appear through their
        // own toString.
        return "VehicleEntity{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", profileId='" + profileId + '\'' +
                ", vin='" + vin + '\'' +
                ", make='" + make + '\'' +
                ", model='" + model + '\'' +
                ", presetName='" + presetName + '\'' +
                ", profileName='" + profileName + '\'' +
                ", copyVehicleId='" + copyVehicleId + '\'' +
                ", visible=" + visible +
                ", tokenCount=" + tokenCount +
                ", currentProcessingCount=" + currentProcessingCount +
                ", imagesCount=" + imagesCount +
                ", exteriorCount=" + exteriorCount +
                ", interiorCount=" + interiorCount +
                ", detailsCount=" + detailsCount +
                ", collageCount=" + collageCount +
                ", isImported=" + isImported +
                ", uploaded=" + uploaded +
                ", completedProcessing=" + completedProcessing +
                ", failedProcessing=" + failedProcessing +
                ", bodyType='" + bodyType + '\'' +
                ", status='" + status + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", importStatus='" + importStatus + '\'' +
                ", features='" + features + '\'' +
                ", files=" + files +
                ", decodeInfo=" + decodeInfo +
                '}';
    }

    // Copies a server Vehicle in a fixed order: ids and timestamps, then image counts, then
    // VehicleInfo fields, and last the cover file, whose FileEntity needs id and userId already
    // set.
    public VehicleEntity(Vehicle vehicle) {
        setId(vehicle.getVehicleId());
        setUserId(vehicle.getUserId());
        setCreatedAt(vehicle.getCreatedAt());
        setUpdatedAt(vehicle.getUpdatedAt());
        setDeletedAt(vehicle.getDeletedAt());
        setDecodeInfo(vehicle.getDecodeInfo());
        // Without an image count block, all five counters keep their Java default of 0.
        if (vehicle.getImageCount() != null) {
            // Example: a total of 12 with 2 under getVin gives imagesCount 10.
            setImagesCount(vehicle.getImageCount().getTotal() - vehicle.getImageCount().getVin());
            setExteriorCount(vehicle.getImageCount().getExterior());
            setInteriorCount(vehicle.getImageCount().getInterior());
            setCollageCount(vehicle.getImageCount().getCollage());
            setDetailsCount(vehicle.getImageCount().getDetails());
        }

        VehicleInfo vehicleInfo = vehicle.getVehicleInfo();
        // With no VehicleInfo, vin, make, model, names and counters stay unset and visible stays
        // false.
        if (vehicleInfo != null) {
            setVin(vehicleInfo.getVin());
            // A missing profile id is replaced here rather than stored as null.
            setProfileId(vehicleInfo.getProfileId() != null ? vehicleInfo.getProfileId() : "DEFAULT_PROFILE_ID");
            setMake(vehicleInfo.getMake());
            setModel(vehicleInfo.getModel());
            setVisible(vehicleInfo.isVisible());
            setCurrentProcessingCount(vehicleInfo.getProcessing());
            setTokenCount(vehicleInfo.getCount());
            setImported(vehicleInfo.isImported());
            setUploaded(vehicleInfo.isUploaded());
            setCompletedProcessing(vehicleInfo.getCompletedProcessing());
            setFailedProcessing(vehicleInfo.getFailedProcessing());
            // Takes the server status as given, unlike the VehicleInfo constructor, which always
            // starts at unprocessed.
            setStatus(vehicleInfo.getStatus());
            setFeaturesFromList(vehicleInfo.getFeatures());
            setImportStatus(vehicleInfo.getImportStatus());
            setBodyType(vehicleInfo.getVehicleBodyTypeId());
            GeoLocation geoLocation = vehicleInfo.getGeoLocation();
            // Coordinates arrive as text; Double.parseDouble throws if either is null or not a
            // number, which aborts the whole constructor.
            if (geoLocation != null) {
                setAddress(geoLocation.getAddress());
                setLatitude(Double.parseDouble(geoLocation.getLat()));
                setLongitude(Double.parseDouble(geoLocation.getLng()));
            }
            setCopyVehicleId(vehicleInfo.getCopyVehicleId());
            // Profile and preset names are copied only when those objects are present; otherwise
            // the names stay null.
            if(vehicleInfo.getProfile() != null)
                setProfileName(vehicleInfo.getProfile().getName());
            if(vehicleInfo.getPreset() != null)
                setPresetName(vehicleInfo.getPreset().getName());
        }

        // Always creates a list, so files is non-null here; it stays empty when there is no cover
        // image or the cover has no preview file.
        files = new ArrayList<>();
        CoverImage coverImage = vehicle.getCoverImage();
        if (coverImage != null && coverImage.getPreviewFile() != null) {
            FileInfo fileInfo = coverImage.getPreviewFile();
            // Reads the userId and id fields set at the top of the constructor, so this must stay
            // after setId and setUserId.
            files.add(new FileEntity(userId, fileInfo, id));
        }
    }

    // Builds a row from a VehicleInfo and a userId given by the caller instead of from a server
    // Vehicle; image counts keep their default of 0, and decodeInfo and files stay null.
    public VehicleEntity(String userId, VehicleInfo vehicleInfo) {
        setId(vehicleInfo.getId());
        setUserId(userId);
        setProfileId(vehicleInfo.getProfileId() != null ? vehicleInfo.getProfileId() : "DEFAULT_PROFILE_ID");
        setVin(vehicleInfo.getVin());
        setMake(vehicleInfo.getMake());
        setModel(vehicleInfo.getModel());
        setVisible(vehicleInfo.isVisible());
        setCurrentProcessingCount(vehicleInfo.getProcessing());
        setCompletedProcessing(vehicleInfo.getCompletedProcessing());
        setFailedProcessing(vehicleInfo.getFailedProcessing());
        setFeaturesFromList(vehicleInfo.getFeatures());
        setTokenCount(vehicleInfo.getCount());
        // Both timestamps take one Date made at construction, so created and updated start equal.
        Date date = new Date();
        setCreatedAt(date);
        setUpdatedAt(date);
        setImported(vehicleInfo.isImported());
        setUploaded(vehicleInfo.isUploaded());

        setBodyType(vehicleInfo.getVehicleBodyTypeId());
        // Status is forced to unprocessed whatever the VehicleInfo reports.
        setStatus("unprocessed");
        setImportStatus(vehicleInfo.getImportStatus());

        GeoLocation geoLocation = vehicleInfo.getGeoLocation();
        // Same parsing rule as the Vehicle constructor: a null or non-numeric coordinate makes
        // parseDouble throw.
        if (geoLocation != null) {
            setAddress(geoLocation.getAddress());
            setLatitude(Double.parseDouble(geoLocation.getLat()));
            setLongitude(Double.parseDouble(geoLocation.getLng()));
        }
        setCopyVehicleId(vehicleInfo.getCopyVehicleId());

        if(vehicleInfo.getProfile() != null)
            setProfileName(vehicleInfo.getProfile().getName());
        if(vehicleInfo.getPreset() != null)
            setPresetName(vehicleInfo.getPreset().getName());
    }
}
