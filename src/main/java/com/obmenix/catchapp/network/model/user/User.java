/*
 * Gson-mapped user record holding contact details, a role and status, feature flags, a maximum
 * count, settings, and optional client and customer accounts. Most getters return the raw field,
 * but several add fallbacks: address and phone turn null into an empty string, and useCreditsFrom
 * and userSettingsMode default to "user". Logo access goes through getLogo, which prefers the
 * client's logo over the customer's. getLogoId and getLogoPath both build on getLogo, so all three
 * report the same file.
 */
package com.obmenix.catchapp.network.model.user;

import androidx.annotation.Nullable;

import com.obmenix.catchapp.network.model.BaseModel;
import com.obmenix.catchapp.network.model.FileInfo;
import com.google.gson.annotations.SerializedName;

public class User extends BaseModel {

    @SerializedName("address")
    private String address;
    /**
     * May be null; getLogo checks it before reading its logo.
     */
    @SerializedName("client")
    private Client client;
    /**
     * May be null as well; it is consulted for a logo only when the client supplies none.
     */
    @SerializedName("customer")
    private Customer customer;
    @SerializedName("email")
    private String email;
    @SerializedName("interiorBackgroundEnabled")
    private boolean interiorBackgroundEnabled;
    @SerializedName("legacyPayment")
    private boolean legacyPayment;
    @SerializedName("licensePlateEnabled")
    private boolean licensePlateEnabled;
    @SerializedName("markersEnabled")
    private boolean markersEnabled;
    /**
     * Reads 0 when the JSON omits it, because Gson leaves the int at its default.
     */
    @SerializedName("maxCount")
    private int maxCount;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("profilePicture")
    private FileInfo profilePicture;
    @SerializedName("qcEnabled")
    private boolean qcEnabled;
    @SerializedName("reflectiveFloorEnabled")
    private boolean reflectiveFloorEnabled;
    @SerializedName("removeReflectionsEnabled")
    private boolean removeReflectionsEnabled;
    @SerializedName("role")
    private Role role;
    @SerializedName("status")
    private String status;
    @SerializedName("useCreditsFrom")
    private String useCreditsFrom;
    /**
     * Keyed "userSettings" here, while Profile maps the same type from "settings".
     */
    @SerializedName("userSettings")
    private UserSettings userSettings;
    @SerializedName("userSettingsMode")
    private String userSettingsMode;
    @SerializedName("vinScannerEnabled")
    private boolean vinScannerEnabled;

    public String getAddress() {
        // Null becomes "", so after setAddress(null), getAddress() returns "" and callers can use
        // string methods without a null check.
        return address == null ? "" : address;
    }

    public Client getClient() {
        return client;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getEmail() {
        return email;
    }

    @Nullable
    public FileInfo getLogo() {
        // The client logo wins. If both accounts have a logo, the customer's is never returned. If
        // the client is missing or has no logo while the customer has one, the customer's logo is
        // returned. If neither has a logo, the result is null.
        if (client != null && client.getLogo() != null) {
            return client.getLogo();
        }

        if (customer != null && customer.getLogo() != null) {
            return customer.getLogo();
        }

        return null;
    }

    @Nullable
    public String getLogoId() {
        // Resolves through getLogo, so the id always belongs to the same file whose path
        // getLogoPath reports.
        FileInfo logo = getLogo();

        return logo != null ? logo.getId() : null;
    }

    @Nullable
    public String getLogoPath() {
        FileInfo logo = getLogo();

        // Reads the path field of FileInfo directly, not through a getter.
        return logo != null ? logo.path : null;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        // Same null-to-empty rule as getAddress.
        return phone == null ? "" : phone;
    }

    public FileInfo getProfilePicture() {
        return profilePicture;
    }

    public String getProfilePictureUrl() {
        // Returns the thumbnail path, not the full-size path, and null when no picture is set.
        return profilePicture != null ? profilePicture.thumbnailPath : null;
    }

    public Role getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public String getUseCreditsFrom() {
        // Null falls back to "user"; any other string the server sends passes through unchanged.
        return useCreditsFrom == null ? "user" : useCreditsFrom;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public String getUserSettingsMode() {
        // Same fallback as getUseCreditsFrom: null reads as "user".
        return userSettingsMode == null ? "user" : userSettingsMode;
    }

    public boolean isInteriorBackgroundEnabled() {
        return interiorBackgroundEnabled;
    }

    public boolean isLegacyPayment() {
        return legacyPayment;
    }

    public boolean isLicensePlateEnabled() {
        return licensePlateEnabled;
    }

    public boolean isMarkersEnabled() {
        return markersEnabled;
    }

    public boolean isQcEnabled() {
        return qcEnabled;
    }

    public boolean isReflectiveFloorEnabled() {
        return reflectiveFloorEnabled;
    }

    public boolean isRemoveReflectionsEnabled() {
        return removeReflectionsEnabled;
    }

    public boolean isVinScannerEnabled() {
        return vinScannerEnabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInteriorBackgroundEnabled(boolean interiorBackgroundEnabled) {
        this.interiorBackgroundEnabled = interiorBackgroundEnabled;
    }

    public void setLegacyPayment(boolean legacyPayment) {
        this.legacyPayment = legacyPayment;
    }

    public void setLicensePlateEnabled(boolean licensePlateEnabled) {
        this.licensePlateEnabled = licensePlateEnabled;
    }

    public void setMarkersEnabled(boolean markersEnabled) {
        this.markersEnabled = markersEnabled;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePicture(FileInfo profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setQcEnabled(boolean qcEnabled) {
        this.qcEnabled = qcEnabled;
    }

    public void setReflectiveFloorEnabled(boolean reflectiveFloorEnabled) {
        this.reflectiveFloorEnabled = reflectiveFloorEnabled;
    }

    public void setRemoveReflectionsEnabled(boolean removeReflectionsEnabled) {
        this.removeReflectionsEnabled = removeReflectionsEnabled;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUseCreditsFrom(String useCreditsFrom) {
        this.useCreditsFrom = useCreditsFrom;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public void setUserSettingsMode(String userSettingsMode) {
        this.userSettingsMode = userSettingsMode;
    }

    public void setVinScannerEnabled(boolean vinScannerEnabled) {
        this.vinScannerEnabled = vinScannerEnabled;
    }

    @Override
    public String toString() {
        // Prints raw fields, so a null address, phone or useCreditsFrom shows as "null" here, even
        // though the getters would return "" or "user".
        return "User{" +
                "email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", maxCount=" + maxCount +
                ", qcEnabled=" + qcEnabled +
                ", licensePlateEnabled=" + licensePlateEnabled +
                ", reflectiveFloorEnabled=" + reflectiveFloorEnabled +
                ", legacyPayment=" + legacyPayment +
                ", userSettings=" + userSettings +
                ", role=" + role +
                ", client=" + client +
                ", customer=" + customer +
                ", useCreditsFrom='" + useCreditsFrom + '\'' +
                ", userSettingsMode='" + userSettingsMode + '\'' +
                ", profilePicture=" + profilePicture +
                ", vinScannerEnabled=" + vinScannerEnabled +
                ", interiorBackgroundEnabled=" + interiorBackgroundEnabled +
                ", removeReflectionsEnabled=" + removeReflectionsEnabled +
                '}';
    }
}
