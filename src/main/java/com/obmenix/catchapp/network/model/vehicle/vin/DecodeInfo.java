/*
 * Holds one decoded vehicle record that Gson fills from JSON, with each field bound to its JSON
 * key by @SerializedName. Several fields use a Java name that differs from the key: numberOfDoors
 * becomes doorsNumber, lengthInMM, widthInMM and wheelbaseInMM drop their suffix, and fuelType
 * becomes primaryFuelType. The getters and setters only read and write the fields. If a key is
 * absent from the JSON, its String field stays null and its int field stays 0, so callers cannot
 * tell a missing number from a real zero.
 */
package com.obmenix.catchapp.network.model.vehicle.vin;

import com.google.gson.annotations.SerializedName;

public class DecodeInfo {
    @SerializedName("vin")
    private String vin;

    @SerializedName("make")
    private String make;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("plantCountry")
    private String plantCountry;

    @SerializedName("productType")
    private String productType;

    @SerializedName("manufacturerAddress")
    private String manufacturerAddress;

    /**
     * The check digit is kept as a String, as delivered, and is not validated or computed here.
     */
    @SerializedName("checkDigit")
    private String checkDigit;

    @SerializedName("sequentialNumber")
    private String sequentialNumber;

    @SerializedName("model")
    private String model;

    /**
     * Stored as an int, so a model year that is absent or null in the JSON reads back as 0.
     */
    @SerializedName("modelYear")
    private int modelYear;

    @SerializedName("series")
    private String series;

    /**
     * The JSON key numberOfDoors lands in doorsNumber, and getDoorsNumber and setDoorsNumber
     * follow the Java name.
     */
    @SerializedName("numberOfDoors")
    private int doorsNumber;

    /**
     * Filled from the lengthInMM key. The int keeps whatever whole number the JSON gives, and no
     * unit conversion happens here; the same holds for width and wheelbase.
     */
    @SerializedName("lengthInMM")
    private int length;

    @SerializedName("widthInMM")
    private int width;

    @SerializedName("wheelbaseInMM")
    private int wheelbase;

    @SerializedName("wheelSize")
    private String wheelSize;

    /**
     * The fuelType key is stored as primaryFuelType, so code reading the JSON key and code calling
     * getPrimaryFuelType refer to the same value.
     */
    @SerializedName("fuelType")
    private String primaryFuelType;

    /**
     * Kept as an int exactly as delivered; this class gives the number no further meaning.
     */
    @SerializedName("abs")
    private int abs;

    @SerializedName("emissionStandard")
    private String emissionStandard;

    public int getAbs() {
        return abs;
    }

    public String getCheckDigit() {
        return checkDigit;
    }

    public int getDoorsNumber() {
        return doorsNumber;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public int getLength() {
        return length;
    }

    public String getMake() {
        return make;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerAddress() {
        return manufacturerAddress;
    }

    public String getModel() {
        return model;
    }

    public int getModelYear() {
        return modelYear;
    }

    public String getPlantCountry() {
        return plantCountry;
    }

    public String getPrimaryFuelType() {
        return primaryFuelType;
    }

    public String getProductType() {
        return productType;
    }

    public String getSequentialNumber() {
        return sequentialNumber;
    }

    public String getSeries() {
        return series;
    }

    public String getVin() {
        return vin;
    }

    public String getWheelSize() {
        return wheelSize;
    }

    public int getWheelbase() {
        return wheelbase;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Gson sets fields directly by reflection, so these setters take no part in parsing and only
     * serve code that builds or changes a record by hand.
     */
    public void setAbs(int abs) {
        this.abs = abs;
    }

    public void setCheckDigit(String checkDigit) {
        this.checkDigit = checkDigit;
    }

    public void setDoorsNumber(int doorsNumber) {
        this.doorsNumber = doorsNumber;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerAddress(String manufacturerAddress) {
        this.manufacturerAddress = manufacturerAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public void setPlantCountry(String plantCountry) {
        this.plantCountry = plantCountry;
    }

    public void setPrimaryFuelType(String primaryFuelType) {
        this.primaryFuelType = primaryFuelType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSequentialNumber(String sequentialNumber) {
        this.sequentialNumber = sequentialNumber;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWheelSize(String wheelSize) {
        this.wheelSize = wheelSize;
    }

    public void setWheelbase(int wheelbase) {
        this.wheelbase = wheelbase;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Labels use the Java field names rather than the JSON keys. Strings are wrapped in single
        // quotes and null prints as 'null'; ints print bare, for example modelYear=0 when the key
        // was absent.
        return "DecodeInfo{" +
                "vin='" + vin + '\'' +
                ", make='" + make + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", plantCountry='" + plantCountry + '\'' +
                ", productType='" + productType + '\'' +
                ", manufacturerAddress='" + manufacturerAddress + '\'' +
                ", checkDigit='" + checkDigit + '\'' +
                ", sequentialNumber='" + sequentialNumber + '\'' +
                ", model='" + model + '\'' +
                ", modelYear=" + modelYear +
                ", series='" + series + '\'' +
                ", doorsNumber=" + doorsNumber +
                ", length=" + length +
                ", width=" + width +
                ", wheelbase=" + wheelbase +
                ", wheelSize='" + wheelSize + '\'' +
                ", primaryFuelType='" + primaryFuelType + '\'' +
                ", abs=" + abs +
                ", emissionStandard='" + emissionStandard + '\'' +
                '}';
    }
}
