/*
 * Gson-mapped client account holding an id, a name, a payment type, a credit balance, a logo as
 * both a FileInfo and a separate id, and three feature flags. User.getLogo reads this logo first,
 * ahead of the customer's logo. Every field is a plain getter/setter pair with no defaults, so an
 * absent boolean reads false and absent credits read 0.
 */
package com.obmenix.catchapp.network.model.user;

import com.obmenix.catchapp.network.model.FileInfo;
import com.google.gson.annotations.SerializedName;

public class Client {

    /**
     * Held as a float, so fractional balances are kept, but values lose precision beyond about
     * seven significant digits.
     */
    @SerializedName("credits")
    private float credits;
    @SerializedName("duplicateVehicleEnabled")
    private boolean duplicateVehicleEnabled;
    @SerializedName("id")
    private String id;
    /**
     * The full file record; logoId is mapped from its own key, so the two fields are filled
     * independently and nothing here keeps them in step.
     */
    @SerializedName("logo")
    private FileInfo logo;
    @SerializedName("logoId")
    private String logoId;
    @SerializedName("markersEnabled")
    private boolean markersEnabled;
    @SerializedName("name")
    private String name;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("vinDecodeAvailable")
    private boolean vinDecodeAvailable;

    public float getCredits() {
        return credits;
    }

    public String getId() {
        return id;
    }

    public FileInfo getLogo() {
        return logo;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public boolean isDuplicateVehicleEnabled() {
        return duplicateVehicleEnabled;
    }

    public boolean isMarkersEnabled() {
        return markersEnabled;
    }

    public boolean isVinDecodeAvailable() {
        return vinDecodeAvailable;
    }

    public void setCredits(float credits) {
        this.credits = credits;
    }

    public void setDuplicateVehicleEnabled(boolean duplicateVehicleEnabled) {
        this.duplicateVehicleEnabled = duplicateVehicleEnabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(FileInfo logo) {
        this.logo = logo;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public void setMarkersEnabled(boolean markersEnabled) {
        this.markersEnabled = markersEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setVinDecodeAvailable(boolean vinDecodeAvailable) {
        this.vinDecodeAvailable = vinDecodeAvailable;
    }

    @Override
    public String toString() {
        // Nests the logo's own toString, and a null logo or string field prints as "null".
        return "Client{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", logo=" + logo +
                ", logoId='" + logoId + '\'' +
                ", credits=" + credits +
                ", vinDecodeAvailable=" + vinDecodeAvailable +
                ", duplicateVehicleEnabled=" + duplicateVehicleEnabled +
                '}';
    }
}
