/*
 * Holds one user's profile and feature flags as a Room row in the "users" table, keyed by the
 * String id column. The constructor takes a network User and flattens it, along with its optional
 * Client and Customer, into plain columns. Room fills the object either through that path or
 * through the no-argument constructor and the setters. equals and hashCode compare the 31 fields
 * declared here, and do not call the BaseEntity versions, so inherited values such as createdAt
 * play no part in equality.
 */
package com.obmenix.catchapp.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.obmenix.catchapp.network.model.user.Client;
import com.obmenix.catchapp.network.model.user.Customer;
import com.obmenix.catchapp.network.model.user.User;

import java.util.Date;
import java.util.Objects;

/**
 * Because id is the only primary key column, two rows with the same id collide. How an insert
 * resolves that collision is set by the DAO method's conflict strategy, not by this class.
 */
@Entity(tableName = "users", primaryKeys = {"id"})
public class UserEntity extends BaseEntity {

    // The four client and customer columns are filled only from the nested Client and Customer in
    // the User constructor. When that object is absent, they stay null.
    @ColumnInfo(name = "clientId")
    @Nullable
    private String clientId;

    @ColumnInfo(name = "clientName")
    @Nullable
    private String clientName;

    @ColumnInfo(name = "customerId")
    @Nullable
    private String customerId;

    @ColumnInfo(name = "customerName")
    @Nullable
    private String customerName;

    // Fields with no @ColumnInfo are stored in columns named exactly like the field, so renaming
    // one of them renames its column and needs a schema change.
    @Nullable
    private String email;
    @Nullable
    private String name;
    @Nullable
    private String status;
    @Nullable
    private String phone;
    @Nullable
    private String address;
    // Copied straight from User.getMaxCount(); nothing here checks its range.
    private float maxCount;
    private boolean qcEnabled;

    // defaultValue becomes the SQL DEFAULT of the column and applies only to rows written without
    // this column, such as rows kept through a migration. It does not initialise the Java field.
    @NonNull
    @ColumnInfo(name = "useCreditsFrom", defaultValue = "user")
    private String useCreditsFrom;

    @NonNull
    @ColumnInfo(name = "userSettingsMode", defaultValue = "user")
    private String userSettingsMode;

    // equals and hashCode call methods on id without a null check, so it must be set before either
    // runs.
    @NonNull
    @ColumnInfo(name = "id")
    private String id;

    @NonNull
    @ColumnInfo(name = "vinDecodeAvailable", defaultValue = "0")
    private boolean vinDecodeAvailable;

    // Set from the User itself, not from its Client or Customer.
    @NonNull
    @ColumnInfo(name = "removeReflectionsEnabled", defaultValue = "0")
    private boolean removeReflectionsEnabled;
    @NonNull
    @ColumnInfo(name = "geoLocationEnabled", defaultValue = "0")
    private boolean geoLocationEnabled;

    @Nullable
    private String profilePictureUrl;
    // Filled from Client.getCredits() in the User constructor and left at 0 when the User has no
    // Client.
    private float creditTotal;

    // The User constructor first writes "prepaid" here and replaces it with the Client's payment
    // type only when a Client is present.
    @NonNull
    @ColumnInfo(name = "paymentType", defaultValue = "prepaid")
    private String paymentType;

    @NonNull
    @ColumnInfo(name = "vinScannerEnabled", defaultValue = "1")
    private boolean vinScannerEnabled;

    @NonNull
    @ColumnInfo(name = "interiorBackgroundEnabled", defaultValue = "0")
    private boolean interiorBackgroundEnabled;

    // Neither expireAt nor vinDecodeAvailable is touched by the User constructor; they change only
    // through their setters.
    @Nullable
    private Date expireAt;

    @Nullable
    private String logo;

    @Nullable
    private String logoId;

    @NonNull
    @ColumnInfo(name = "duplicateVehicleEnabled", defaultValue = "0")
    private boolean duplicateVehicleEnabled;

    @ColumnInfo(defaultValue = "", name = "guidelineLink")
    @Nullable
    private String guidelineLink;

    // panoramaEnabled, threeSixtyVideo and fillableImageEnabled come from the Customer. With no
    // Customer they stay false, not the SQL default.
    @ColumnInfo(name = "panoramaEnabled", defaultValue = "0")
    private boolean panoramaEnabled;

    @ColumnInfo(name = "markersEnabled", defaultValue = "0")
    private boolean markersEnabled;

    @ColumnInfo(name = "threeSixtyVideo", defaultValue = "0")
    private boolean threeSixtyVideo;

    @ColumnInfo(name = "fillableImageEnabled", defaultValue = "0")
    private boolean fillableImageEnabled;

    // Used by Room, which can build the object empty and then fill every column through the
    // matching setter.
    public UserEntity() {
    }

    // The fields of the User are copied first, then the Client block may override paymentType and
    // markersEnabled. After that, the Customer block and the logo and flag fields are filled.
    // Moving the Client block before the plain copies would let those copies overwrite its
    // results.
    public UserEntity(User src) {
        // For a null User, nothing is copied, so every field keeps its Java default: null for
        // objects, false for booleans, 0 for floats.
        if (src == null) return;
        this.setId(src.getId());
        this.email = src.getEmail();
        this.name = src.getName();
        this.status = src.getStatus();
        this.phone = src.getPhone();
        this.address = src.getAddress();
        this.maxCount = src.getMaxCount();
        this.qcEnabled = src.isQcEnabled();
        this.useCreditsFrom = src.getUseCreditsFrom();
        this.userSettingsMode = src.getUserSettingsMode();
        this.profilePictureUrl = src.getProfilePictureUrl();
        // A fallback for Users without a Client; the Client block below overwrites it.
        this.paymentType = "prepaid";
        this.removeReflectionsEnabled = src.isRemoveReflectionsEnabled();
        this.markersEnabled = src.isMarkersEnabled();
        // createdAt lives in BaseEntity, so it is written through the inherited setter.
        this.setCreatedAt(src.getCreatedAt());
        Client client = src.getClient();
        // Tests the getter again rather than the local client; both read the same User in the same
        // call.
        if (src.getClient() != null) {
            this.setPaymentType(client.getPaymentType());
            this.setCreditTotal(client.getCredits());
            this.setClientId(client.getId());
            this.setClientName(client.getName());
            this.setDuplicateVehicleEnabled(client.isDuplicateVehicleEnabled());
            // The marker flag becomes the AND of the user and client flags. For example, user true
            // and client false gives false, and both true gives true. Without a Client, the plain
            // user value set earlier stays.
            this.setMarkersEnabled(client.isMarkersEnabled() && src.isMarkersEnabled());
        }
        Customer customer = src.getCustomer();
        // Only this block sets geolocation, guideline link, panorama, fillable image and 360
        // video. A missing Customer leaves them false or null.
        if (customer != null) {
            this.setCustomerId(customer.getId());
            this.setCustomerName(customer.getName());
            this.setGeoLocationEnabled(customer.isGeoLocationEnabled());
            this.setGuidelineLink(customer.getGuidelineLink());
            this.setPanoramaEnabled(customer.isPanoramaEnabled());
            this.setFillableImageEnabled(customer.isFillableImageEnabled());
            this.setThreeSixtyVideo(customer.isThreeSixtyVideo());
        }
        // The logo column takes the User's logo path, while logoId holds the separate id.
        this.logoId = src.getLogoId();
        this.logo = src.getLogoPath();
        // These two flags are copied after the Client and Customer blocks, so neither of those
        // blocks can change them.
        this.vinScannerEnabled = src.isVinScannerEnabled();
        this.interiorBackgroundEnabled = src.isInteriorBackgroundEnabled();
    }

    public boolean isGeoLocationEnabled() {
        return geoLocationEnabled;
    }

    public void setGeoLocationEnabled(boolean geoLocationEnabled) {
        this.geoLocationEnabled = geoLocationEnabled;
    }

    public boolean isInteriorBackgroundEnabled() {
        return interiorBackgroundEnabled;
    }

    public boolean isThreeSixtyVideo() {
        return threeSixtyVideo;
    }

    public void setThreeSixtyVideo(boolean threeSixtyVideo) {
        this.threeSixtyVideo = threeSixtyVideo;
    }

    @Nullable
    public String getClientId() {
        return clientId;
    }

    public void setClientId(@Nullable String clientId) {
        this.clientId = clientId;
    }

    @Nullable
    public String getClientName() {
        return clientName;
    }

    public void setClientName(@Nullable String clientName) {
        this.clientName = clientName;
    }

    @Nullable
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(@Nullable String customerId) {
        this.customerId = customerId;
    }

    @Nullable
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(@Nullable String customerName) {
        this.customerName = customerName;
    }

    public void setInteriorBackgroundEnabled(boolean interiorBackgroundEnabled) {
        this.interiorBackgroundEnabled = interiorBackgroundEnabled;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    public void setAddress(@Nullable String address) {
        this.address = address;
    }

    public boolean isQcEnabled() {
        return qcEnabled;
    }

    public void setQcEnabled(boolean qcEnabled) {
        this.qcEnabled = qcEnabled;
    }

    public float getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    @NonNull
    public String getUseCreditsFrom() {
        return useCreditsFrom;
    }

    public void setUseCreditsFrom(@NonNull String useCreditsFrom) {
        this.useCreditsFrom = useCreditsFrom;
    }

    @Nullable
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(@Nullable String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public float getCreditTotal() {
        return creditTotal;
    }

    public void setCreditTotal(float creditTotal) {
        this.creditTotal = creditTotal;
    }

    @NonNull
    public String getUserSettingsMode() {
        return userSettingsMode;
    }

    public void setUserSettingsMode(@NonNull String userSettingsMode) {
        this.userSettingsMode = userSettingsMode;
    }

    @NonNull
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(@NonNull String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isVinScannerEnabled() {
        return vinScannerEnabled;
    }

    public void setVinScannerEnabled(boolean vinScannerEnabled) {
        this.vinScannerEnabled = vinScannerEnabled;
    }

    public boolean isVinDecodeAvailable() {
        return vinDecodeAvailable;
    }

    public void setVinDecodeAvailable(boolean vinDecodeAvailable) {
        this.vinDecodeAvailable = vinDecodeAvailable;
    }

    public boolean isRemoveReflectionsEnabled() {
        return removeReflectionsEnabled;
    }

    public void setRemoveReflectionsEnabled(boolean removeReflectionsEnabled) {
        this.removeReflectionsEnabled = removeReflectionsEnabled;
    }

    // No nullability annotation is given here, but this returns null until setExpireAt is called,
    // since no constructor sets it.
    public Date getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Date expireDate) {
        this.expireAt = expireDate;
    }

    @Nullable
    public String getLogo() {
        return logo;
    }

    public void setLogo(@Nullable String logo) {
        this.logo = logo;
    }

    @Nullable
    public String getLogoId() {
        return logoId;
    }

    public void setLogoId(@Nullable String logoId) {
        this.logoId = logoId;
    }

    public boolean isDuplicateVehicleEnabled() {
        return duplicateVehicleEnabled;
    }

    public void setDuplicateVehicleEnabled(boolean duplicateVehicleEnabled) {
        this.duplicateVehicleEnabled = duplicateVehicleEnabled;
    }

    @Nullable
    public String getGuidelineLink() {
        return guidelineLink;
    }

    public void setGuidelineLink(@Nullable String guidelineLink) {
        this.guidelineLink = guidelineLink;
    }

    public boolean isPanoramaEnabled() {
        return panoramaEnabled;
    }

    public void setPanoramaEnabled(boolean panoramaEnabled) {
        this.panoramaEnabled = panoramaEnabled;
    }

    public boolean isMarkersEnabled() {
        return markersEnabled;
    }

    public void setMarkersEnabled(boolean markersEnabled) {
        this.markersEnabled = markersEnabled;
    }

    public boolean isFillableImageEnabled() {
        return fillableImageEnabled;
    }

    public void setFillableImageEnabled(boolean fillableImageEnabled) {
        this.fillableImageEnabled = fillableImageEnabled;
    }

    // Joins the column values in a fixed order into one debug line. threeSixtyVideo and the fields
    // inherited from BaseEntity are not part of it.
    @Override
    public String toString() {
        return "UserEntity{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", maxCount=" + maxCount +
                ", creditTotal=" + creditTotal +
                ", qcEnabled=" + qcEnabled +
                ", useCreditsFrom='" + useCreditsFrom + '\'' +
                ", userSettingsMode='" + userSettingsMode + '\'' +
                ", profilePictureUrl='" + profilePictureUrl + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", vinScannerEnabled=" + vinScannerEnabled +
                ", vinDecodeAvailable=" + vinDecodeAvailable +
                ", interiorBackgroundEnabled=" + interiorBackgroundEnabled +
                ", removeReflectionsEnabled=" + removeReflectionsEnabled +
                ", expireAt=" + expireAt +
                ", logo='" + logo + '\'' +
                ", logoId='" + logoId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", clientName='" + clientName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", geoLocationEnabled=" + geoLocationEnabled +
                ", duplicateVehicleEnabled=" + duplicateVehicleEnabled +
                ", guidelineLink='" + guidelineLink + '\'' +
                ", panoramaEnabled=" + panoramaEnabled +
                ", markersEnabled=" + markersEnabled +
                ", fillableImageEnabled=" + fillableImageEnabled +
                '}';
    }

    // Compares primitives first, then the String and Date fields. The primitive checks are cheap,
    // so a mismatch there returns early before any string comparison.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a plain UserEntity,
        // even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        UserEntity that = (UserEntity) o;

        // Float.compare is used instead of ==, so NaN equals NaN and -0.0f differs from 0.0f. For
        // example, maxCount of -0.0f against 0.0f returns false here even though == would call
        // them equal.
        if (Float.compare(that.maxCount, maxCount) != 0) return false;
        if (Float.compare(that.creditTotal, creditTotal) != 0) return false;
        if (qcEnabled != that.qcEnabled) return false;
        if (vinScannerEnabled != that.vinScannerEnabled) return false;
        if (vinDecodeAvailable != that.vinDecodeAvailable) return false;
        if (interiorBackgroundEnabled != that.interiorBackgroundEnabled) return false;
        if (removeReflectionsEnabled != that.removeReflectionsEnabled) return false;
        if (geoLocationEnabled != that.geoLocationEnabled) return false;
        if (duplicateVehicleEnabled != that.duplicateVehicleEnabled) return false;
        if (panoramaEnabled != that.panoramaEnabled) return false;
        if (markersEnabled != that.markersEnabled) return false;
        if (fillableImageEnabled != that.fillableImageEnabled) return false;
        if (threeSixtyVideo != that.threeSixtyVideo) return false;
        // A null id on this object throws NullPointerException here; a null id on the other object
        // makes equals return false.
        if (!id.equals(that.id)) return false;
        if (!Objects.equals(email, that.email)) return false;
        if (!Objects.equals(name, that.name)) return false;
        if (!Objects.equals(status, that.status)) return false;
        if (!Objects.equals(phone, that.phone)) return false;
        if (!Objects.equals(address, that.address)) return false;
        // useCreditsFrom, userSettingsMode and paymentType are compared with a direct equals call,
        // so this object must hold non-null values for them. That holds only if the User
        // constructor or the setters stored non-null strings.
        if (!useCreditsFrom.equals(that.useCreditsFrom)) return false;
        if (!userSettingsMode.equals(that.userSettingsMode)) return false;
        if (!Objects.equals(profilePictureUrl, that.profilePictureUrl))
            return false;
        if (!paymentType.equals(that.paymentType)) return false;
        if (!Objects.equals(expireAt, that.expireAt)) return false;
        if (!Objects.equals(logo, that.logo)) return false;
        if (!Objects.equals(logoId, that.logoId)) return false;
        if (!Objects.equals(clientId, that.clientId)) return false;
        if (!Objects.equals(clientName, that.clientName)) return false;
        if (!Objects.equals(customerId, that.customerId)) return false;
        if (!Objects.equals(customerName, that.customerName)) return false;
        return Objects.equals(guidelineLink, that.guidelineLink);
    }

    // Folds each field into the result by multiplying by 31 and adding that field's hash. It
    // covers the same 31 fields as equals, so equal entities always get equal hashes.
    @Override
    public int hashCode() {
        // Starts from id, so a null id throws here just as it does in equals.
        int result = id.hashCode();
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        // -0.0f != +0.0f is false, so -0.0f also hashes to 0 and matches +0.0f, although equals
        // treats the two as different. Unequal objects may share a hash, so this is still
        // consistent. floatToIntBits maps every NaN to one bit pattern, which matches
        // Float.compare treating NaNs as equal.
        result = 31 * result + (maxCount != +0.0f ? Float.floatToIntBits(maxCount) : 0);
        result = 31 * result + (creditTotal != +0.0f ? Float.floatToIntBits(creditTotal) : 0);
        // Each boolean adds 1 or 0 after the shift by 31. Two entities that differ only in one
        // flag therefore differ in hash by a power of 31, before int overflow wraps it.
        result = 31 * result + (qcEnabled ? 1 : 0);
        // The three @NonNull strings are hashed without a null guard, under the same precondition
        // as in equals.
        result = 31 * result + useCreditsFrom.hashCode();
        result = 31 * result + userSettingsMode.hashCode();
        result = 31 * result + (profilePictureUrl != null ? profilePictureUrl.hashCode() : 0);
        result = 31 * result + paymentType.hashCode();
        result = 31 * result + (vinScannerEnabled ? 1 : 0);
        result = 31 * result + (vinDecodeAvailable ? 1 : 0);
        result = 31 * result + (interiorBackgroundEnabled ? 1 : 0);
        result = 31 * result + (removeReflectionsEnabled ? 1 : 0);
        result = 31 * result + (expireAt != null ? expireAt.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (logoId != null ? logoId.hashCode() : 0);
        result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
        result = 31 * result + (clientName != null ? clientName.hashCode() : 0);
        result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 31 * result + (customerName != null ? customerName.hashCode() : 0);
        result = 31 * result + (geoLocationEnabled ? 1 : 0);
        result = 31 * result + (duplicateVehicleEnabled ? 1 : 0);
        result = 31 * result + (guidelineLink != null ? guidelineLink.hashCode() : 0);
        result = 31 * result + (panoramaEnabled ? 1 : 0);
        result = 31 * result + (markersEnabled ? 1 : 0);
        result = 31 * result + (fillableImageEnabled ? 1 : 0);
        // threeSixtyVideo is folded in last. Its order changes the hash value but not the
        // agreement with equals.
        result = 31 * result + (threeSixtyVideo ? 1 : 0);
        return result;
    }
}
