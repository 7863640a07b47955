/*
 * Holds one decoded JSON object of vehicle attributes, with each field bound to a JSON key through
 * @SerializedName. Text-like attributes are kept as Strings and yes/no attributes as primitive
 * booleans. Gson fills the fields directly by reflection, so the setters are not on the decoding
 * path. The getters and setters only let the rest of the app read or change the state afterwards.
 * Nothing is validated, parsed or derived here, so callers must handle a missing key, which leaves
 * a String null and a boolean false.
 */
package com.obmenix.catchapp.network.model.vehicle.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit public no-argument constructor is available for Gson
 * to create instances before it fills the fields; adding only constructors that take arguments
 * would take that away. equals and hashCode are not overridden, so two instances with identical
 * content are still unequal under equals.
 */
public class DetailsResponse {
    @SerializedName("airBags")
    @Expose
    private String airBags;
    /**
     * Kept as free text and copied unchanged, unlike the feature flags further down, which are
     * decoded into booleans.
     */
    @SerializedName("airCondition")
    @Expose
    private String airCondition;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("breakdownService")
    @Expose
    private String breakdownService;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Gson matches the annotation value against the JSON key character for character, so the value
     * must keep exactly this spelling. Renaming only the Java field does not change the mapping,
     * because the mapping comes from the annotation.
     */
    @SerializedName("co2Emmisions")
    @Expose
    private String co2Emmisions;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("colorManufacturer")
    @Expose
    private String colorManufacturer;
    /**
     * createdAt, updatedAt and deletedAt all stay raw strings. Any ordering or date arithmetic on
     * them needs a date parser in the calling code.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("curvelight")
    @Expose
    private String curvelight;
    @SerializedName("dayHeadlight")
    @Expose
    private String dayHeadlight;
    /**
     * Null both when the key is missing and when it is sent as null; once decoded, the object
     * cannot tell those two cases apart.
     */
    @SerializedName("deletedAt")
    @Expose
    private String deletedAt;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Numeric-looking attributes such as this one, doors, kilometre, power and seatsNumber are
     * Strings. Code converting them must guard against null and against text that Integer.parseInt
     * or Double.parseDouble rejects with NumberFormatException; Double.parseDouble(null) throws
     * NullPointerException instead.
     */
    @SerializedName("displacement")
    @Expose
    private String displacement;
    @SerializedName("doors")
    @Expose
    private String doors;
    @SerializedName("emmisionClass")
    @Expose
    private String emmisionClass;
    @SerializedName("energyEfficiencyClass")
    @Expose
    private String energyEfficiencyClass;
    @SerializedName("environmentBadge")
    @Expose
    private String environmentBadge;
    @SerializedName("equipmentLine")
    @Expose
    private String equipmentLine;
    /**
     * Month and year come in as separate keys with no range check, so a month outside 1 to 12, or
     * a month without a year, reaches callers unchanged. Combining them into a date is left to the
     * caller.
     */
    @SerializedName("firstRegistrationMonth")
    @Expose
    private String firstRegistrationMonth;
    @SerializedName("firstRegistrationYear")
    @Expose
    private String firstRegistrationYear;
    @SerializedName("fuel")
    @Expose
    private String fuel;
    /**
     * The three consumption values are independent keys. The combined figure is taken as sent and
     * is not computed from the in-town and out-of-town values.
     */
    @SerializedName("fuelConsumptionCombined")
    @Expose
    private String fuelConsumptionCombined;
    @SerializedName("fuelConsumptionInTown")
    @Expose
    private String fuelConsumptionInTown;
    @SerializedName("fuelConsumptionOutOfTown")
    @Expose
    private String fuelConsumptionOutOfTown;
    @SerializedName("headlight")
    @Expose
    private String headlight;
    /**
     * id and vehicleId are bound to separate keys and nothing here relates them, so code that keys
     * lookups on one of them must use that same one everywhere.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("interior")
    @Expose
    private String interior;
    @SerializedName("interiorColor")
    @Expose
    private String interiorColor;
    @SerializedName("internNumber")
    @Expose
    private String internNumber;
    /**
     * A JSON number keeps its literal text, so 125000 arrives as "125000" and 125000.0 arrives as
     * "125000.0". Integer.parseInt accepts the first and rejects the second.
     */
    @SerializedName("kilometre")
    @Expose
    private String kilometre;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("modelSeries")
    @Expose
    private String modelSeries;
    @SerializedName("modelVariant")
    @Expose
    private String modelVariant;
    @SerializedName("numberOfOwners")
    @Expose
    private String numberOfOwners;
    /**
     * The figure and its unit arrive in separate keys (power and powerUnit). Showing a value needs
     * both, and no unit conversion happens here.
     */
    @SerializedName("power")
    @Expose
    private String power;
    @SerializedName("powerUnit")
    @Expose
    private String powerUnit;
    @SerializedName("producedFor")
    @Expose
    private String producedFor;
    /**
     * Same pattern as the registration pair: producedMonth and producedYear are separate strings
     * with no range check.
     */
    @SerializedName("producedMonth")
    @Expose
    private String producedMonth;
    @SerializedName("producedYear")
    @Expose
    private String producedYear;
    @SerializedName("seatsNumber")
    @Expose
    private String seatsNumber;
    @SerializedName("slidingDoor")
    @Expose
    private String slidingDoor;
    @SerializedName("trailerHitch")
    @Expose
    private String trailerHitch;
    @SerializedName("transmission")
    @Expose
    private String transmission;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Paired with vehicleExaminationsYear. Both are plain strings, so any comparison with the
     * current date must first parse them and handle either being null.
     */
    @SerializedName("vehicleExaminationsMonth")
    @Expose
    private String vehicleExaminationsMonth;
    @SerializedName("vehicleExaminationsYear")
    @Expose
    private String vehicleExaminationsYear;
    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;
    @SerializedName("vehicleType")
    @Expose
    private String vehicleType;
    /**
     * Last String field. It is stored exactly as received, with no length or character check.
     */
    @SerializedName("vin")
    @Expose
    private String vin;
    /**
     * The boolean fields start here. Primitive booleans default to false, and Gson leaves them
     * false when the key is missing or sent as JSON null, so false means "not sent" as well as
     * "no". A JSON string is passed through Boolean.parseBoolean, so "true" gives true and "yes"
     * gives false. A JSON number such as 1 makes decoding fail.
     */
    @SerializedName("abs")
    @Expose
    private boolean abs;
    /**
     * Because the field is primitive, an absent key reads as false. Telling "unknown" apart from
     * "no" would need a Boolean wrapper, which Gson would then leave null.
     */
    @SerializedName("accidentVehicle")
    @Expose
    private boolean accidentVehicle;
    @SerializedName("airSuspension")
    @Expose
    private boolean airSuspension;
    @SerializedName("alarmSystem")
    @Expose
    private boolean alarmSystem;
    @SerializedName("allWeatherTires")
    @Expose
    private boolean allWeatherTires;
    @SerializedName("allWheelDrive")
    @Expose
    private boolean allWheelDrive;
    @SerializedName("alloyWheels")
    @Expose
    private boolean alloyWheels;
    @SerializedName("ambientLighting")
    @Expose
    private boolean ambientLighting;
    @SerializedName("androidAuto")
    @Expose
    private boolean androidAuto;
    @SerializedName("appleCarPlay")
    @Expose
    private boolean appleCarPlay;
    @SerializedName("armrest")
    @Expose
    private boolean armrest;
    @SerializedName("automaticStartOrStop")
    @Expose
    private boolean automaticStartOrStop;
    @SerializedName("automaticallyDimmingInsideMirror")
    @Expose
    private boolean automaticallyDimmingInsideMirror;
    @SerializedName("blindSpotAssistant")
    @Expose
    private boolean blindSpotAssistant;
    @SerializedName("bluetooth")
    @Expose
    private boolean bluetooth;
    @SerializedName("camera")
    @Expose
    private boolean camera;
    @SerializedName("camera360")
    @Expose
    private boolean camera360;
    @SerializedName("cdPlayer")
    @Expose
    private boolean cdPlayer;
    @SerializedName("centralLockingSystem")
    @Expose
    private boolean centralLockingSystem;
    @SerializedName("checkbookMaintained")
    @Expose
    private boolean checkbookMaintained;
    @SerializedName("cruiseControl")
    @Expose
    private boolean cruiseControl;
    @SerializedName("dabRadio")
    @Expose
    private boolean dabRadio;
    @SerializedName("damaged")
    @Expose
    private boolean damaged;
    @SerializedName("distanceWarning")
    @Expose
    private boolean distanceWarning;
    @SerializedName("drowsinessWarning")
    @Expose
    private boolean drowsinessWarning;
    @SerializedName("electricImmobiliser")
    @Expose
    private boolean electricImmobiliser;
    @SerializedName("electricRearSeatAdjustment")
    @Expose
    private boolean electricRearSeatAdjustment;
    @SerializedName("electricSeatAdjustment")
    @Expose
    private boolean electricSeatAdjustment;
    @SerializedName("electricSideMirrors")
    @Expose
    private boolean electricSideMirrors;
    @SerializedName("electricTailgate")
    @Expose
    private boolean electricTailgate;
    @SerializedName("electricWindows")
    @Expose
    private boolean electricWindows;
    @SerializedName("emergencyBrakeAssistant")
    @Expose
    private boolean emergencyBrakeAssistant;
    @SerializedName("emergencyCallSystem")
    @Expose
    private boolean emergencyCallSystem;
    @SerializedName("esp")
    @Expose
    private boolean esp;
    @SerializedName("fogLights")
    @Expose
    private boolean fogLights;
    @SerializedName("foldablePassangerSeat")
    @Expose
    private boolean foldablePassangerSeat;
    @SerializedName("front")
    @Expose
    private boolean front;
    @SerializedName("fullyDigitalInstrumentCluster")
    @Expose
    private boolean fullyDigitalInstrumentCluster;
    @SerializedName("glareFreeHighBeam")
    @Expose
    private boolean glareFreeHighBeam;
    @SerializedName("handicappedFriendly")
    @Expose
    private boolean handicappedFriendly;
    @SerializedName("handsFreeKit")
    @Expose
    private boolean handsFreeKit;
    @SerializedName("headUpDisplay")
    @Expose
    private boolean headUpDisplay;
    @SerializedName("headlightCleaning")
    @Expose
    private boolean headlightCleaning;
    @SerializedName("heatedSteeringWheel")
    @Expose
    private boolean heatedSteeringWheel;
    @SerializedName("heatedWindshield")
    @Expose
    private boolean heatedWindshield;
    @SerializedName("highBeamAssistant")
    @Expose
    private boolean highBeamAssistant;
    @SerializedName("hillStartAssistant")
    @Expose
    private boolean hillStartAssistant;
    @SerializedName("huNew")
    @Expose
    private boolean huNew;
    /**
     * This annotation value starts with a capital I, and Gson's key match is case-sensitive. A
     * payload using "iisofixPassangerSeat" would be skipped as an unknown key, leaving the field
     * false.
     */
    @SerializedName("IisofixPassangerSeat")
    @Expose
    private boolean iisofixPassangerSeat;
    @SerializedName("inductionChargingForMobilePhones")
    @Expose
    private boolean inductionChargingForMobilePhones;
    @SerializedName("integratedMusicStreaming")
    @Expose
    private boolean integratedMusicStreaming;
    @SerializedName("isofix")
    @Expose
    private boolean isofix;
    @SerializedName("keylessCentralLockingSystem")
    @Expose
    private boolean keylessCentralLockingSystem;
    @SerializedName("laneKeepingAssistant")
    @Expose
    private boolean laneKeepingAssistant;
    @SerializedName("leatherSteeringWheel")
    @Expose
    private boolean leatherSteeringWheel;
    @SerializedName("lightSensor")
    @Expose
    private boolean lightSensor;
    @SerializedName("luggageCompartmentPartition")
    @Expose
    private boolean luggageCompartmentPartition;
    @SerializedName("lumbarSupport")
    @Expose
    private boolean lumbarSupport;
    @SerializedName("massageSeats")
    @Expose
    private boolean massageSeats;
    /**
     * As with the other annotations, the value must match the JSON key exactly. Correcting its
     * spelling here alone would stop the key from being read.
     */
    @SerializedName("metalic")
    @Expose
    private boolean metalic;
    @SerializedName("multifunctionalSteeringWheel")
    @Expose
    private boolean multifunctionalSteeringWheel;
    @SerializedName("navigationSystem")
    @Expose
    private boolean navigationSystem;
    @SerializedName("nightVisionAssistant")
    @Expose
    private boolean nightVisionAssistant;
    @SerializedName("nonSmokingVehicle")
    @Expose
    private boolean nonSmokingVehicle;
    @SerializedName("onBoardComputer")
    @Expose
    private boolean onBoardComputer;
    @SerializedName("panoramicRoof")
    @Expose
    private boolean panoramicRoof;
    @SerializedName("parkingHeater")
    @Expose
    private boolean parkingHeater;
    @SerializedName("particleFilter")
    @Expose
    private boolean particleFilter;
    @SerializedName("powerSteering")
    @Expose
    private boolean powerSteering;
    @SerializedName("rainSensor")
    @Expose
    private boolean rainSensor;
    @SerializedName("rear")
    @Expose
    private boolean rear;
    @SerializedName("rearSeatHeating")
    @Expose
    private boolean rearSeatHeating;
    @SerializedName("roofRails")
    @Expose
    private boolean roofRails;
    @SerializedName("seatHeating")
    @Expose
    private boolean seatHeating;
    @SerializedName("seatVentilation")
    @Expose
    private boolean seatVentilation;
    @SerializedName("selfSteeringSystems")
    @Expose
    private boolean selfSteeringSystems;
    @SerializedName("shiftPaddles")
    @Expose
    private boolean shiftPaddles;
    @SerializedName("skiBag")
    @Expose
    private boolean skiBag;
    @SerializedName("smokingPackage")
    @Expose
    private boolean smokingPackage;
    @SerializedName("soundSystem")
    @Expose
    private boolean soundSystem;
    @SerializedName("speedLimiter")
    @Expose
    private boolean speedLimiter;
    @SerializedName("sportsPackage")
    @Expose
    private boolean sportsPackage;
    @SerializedName("sportsSeats")
    @Expose
    private boolean sportsSeats;
    @SerializedName("sportsSuspension")
    @Expose
    private boolean sportsSuspension;
    @SerializedName("steelRims")
    @Expose
    private boolean steelRims;
    /**
     * An absent key decodes to false here too, so a payload that omits it reads as not suitable
     * for driving.
     */
    @SerializedName("suitableForDriving")
    @Expose
    private boolean suitableForDriving;
    @SerializedName("summerTires")
    @Expose
    private boolean summerTires;
    @SerializedName("sunroof")
    @Expose
    private boolean sunroof;
    @SerializedName("taxi")
    @Expose
    private boolean taxi;
    @SerializedName("tirePressureControl")
    @Expose
    private boolean tirePressureControl;
    @SerializedName("touchscreen")
    @Expose
    private boolean touchscreen;
    @SerializedName("tractionControl")
    @Expose
    private boolean tractionControl;
    @SerializedName("trafficSignRecognition")
    @Expose
    private boolean trafficSignRecognition;
    /**
     * The annotation value, not the field name, decides which key is read, so this exact spelling
     * must match the JSON.
     */
    @SerializedName("tunerRadioo")
    @Expose
    private boolean tunerRadioo;
    @SerializedName("tv")
    @Expose
    private boolean tv;
    @SerializedName("usb")
    @Expose
    private boolean usb;
    @SerializedName("voiceControl")
    @Expose
    private boolean voiceControl;
    @SerializedName("warranty")
    @Expose
    private boolean warranty;
    @SerializedName("winterPackage")
    @Expose
    private boolean winterPackage;
    @SerializedName("winterTires")
    @Expose
    private boolean winterTires;
    /**
     * Last field. When serialized with Gson's defaults, every boolean is written because
     * primitives are never null. Null Strings are left out unless the Gson instance enables
     * serializeNulls.
     */
    @SerializedName("wlanOrWifiHotspot")
    @Expose
    private boolean wlanOrWifiHotspot;

    /**
     * The String getters run from here to getVin in field order. Each returns the stored
     * reference, or null when the key was absent; String is immutable, so callers cannot change
     * this object through the returned value.
     */
    public String getAirBags() {
        return airBags;
    }

    public String getAirCondition() {
        return airCondition;
    }

    public String getBrand() {
        return brand;
    }

    public String getBreakdownService() {
        return breakdownService;
    }

    public String getCategory() {
        return category;
    }

    public String getCo2Emmisions() {
        return co2Emmisions;
    }

    public String getColor() {
        return color;
    }

    public String getColorManufacturer() {
        return colorManufacturer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurvelight() {
        return curvelight;
    }

    public String getDayHeadlight() {
        return dayHeadlight;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getDoors() {
        return doors;
    }

    public String getEmmisionClass() {
        return emmisionClass;
    }

    public String getEnergyEfficiencyClass() {
        return energyEfficiencyClass;
    }

    public String getEnvironmentBadge() {
        return environmentBadge;
    }

    public String getEquipmentLine() {
        return equipmentLine;
    }

    public String getFirstRegistrationMonth() {
        return firstRegistrationMonth;
    }

    public String getFirstRegistrationYear() {
        return firstRegistrationYear;
    }

    public String getFuel() {
        return fuel;
    }

    public String getFuelConsumptionCombined() {
        return fuelConsumptionCombined;
    }

    public String getFuelConsumptionInTown() {
        return fuelConsumptionInTown;
    }

    public String getFuelConsumptionOutOfTown() {
        return fuelConsumptionOutOfTown;
    }

    public String getHeadlight() {
        return headlight;
    }

    /**
     * Returns the value bound to "id" only; it never falls back to vehicleId when this one is
     * null.
     */
    public String getId() {
        return id;
    }

    public String getInterior() {
        return interior;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public String getInternNumber() {
        return internNumber;
    }

    /**
     * Returns the raw text; see the field for how a JSON number is turned into text.
     */
    public String getKilometre() {
        return kilometre;
    }

    public String getModel() {
        return model;
    }

    public String getModelSeries() {
        return modelSeries;
    }

    public String getModelVariant() {
        return modelVariant;
    }

    public String getNumberOfOwners() {
        return numberOfOwners;
    }

    public String getPower() {
        return power;
    }

    public String getPowerUnit() {
        return powerUnit;
    }

    public String getProducedFor() {
        return producedFor;
    }

    public String getProducedMonth() {
        return producedMonth;
    }

    public String getProducedYear() {
        return producedYear;
    }

    public String getSeatsNumber() {
        return seatsNumber;
    }

    public String getSlidingDoor() {
        return slidingDoor;
    }

    public String getTrailerHitch() {
        return trailerHitch;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVehicleExaminationsMonth() {
        return vehicleExaminationsMonth;
    }

    public String getVehicleExaminationsYear() {
        return vehicleExaminationsYear;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVin() {
        return vin;
    }

    /**
     * The boolean getters use the is-prefix and run to isWlanOrWifiHotspot. Each returns a
     * primitive, so unlike the String getters it never yields null.
     */
    public boolean isAbs() {
        return abs;
    }

    public boolean isAccidentVehicle() {
        return accidentVehicle;
    }

    public boolean isAirSuspension() {
        return airSuspension;
    }

    public boolean isAlarmSystem() {
        return alarmSystem;
    }

    public boolean isAllWeatherTires() {
        return allWeatherTires;
    }

    public boolean isAllWheelDrive() {
        return allWheelDrive;
    }

    public boolean isAlloyWheels() {
        return alloyWheels;
    }

    public boolean isAmbientLighting() {
        return ambientLighting;
    }

    public boolean isAndroidAuto() {
        return androidAuto;
    }

    public boolean isAppleCarPlay() {
        return appleCarPlay;
    }

    public boolean isArmrest() {
        return armrest;
    }

    public boolean isAutomaticStartOrStop() {
        return automaticStartOrStop;
    }

    public boolean isAutomaticallyDimmingInsideMirror() {
        return automaticallyDimmingInsideMirror;
    }

    public boolean isBlindSpotAssistant() {
        return blindSpotAssistant;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isCamera360() {
        return camera360;
    }

    public boolean isCdPlayer() {
        return cdPlayer;
    }

    public boolean isCentralLockingSystem() {
        return centralLockingSystem;
    }

    public boolean isCheckbookMaintained() {
        return checkbookMaintained;
    }

    public boolean isCruiseControl() {
        return cruiseControl;
    }

    public boolean isDabRadio() {
        return dabRadio;
    }

    public boolean isDamaged() {
        return damaged;
    }

    public boolean isDistanceWarning() {
        return distanceWarning;
    }

    public boolean isDrowsinessWarning() {
        return drowsinessWarning;
    }

    public boolean isElectricImmobiliser() {
        return electricImmobiliser;
    }

    public boolean isElectricRearSeatAdjustment() {
        return electricRearSeatAdjustment;
    }

    public boolean isElectricSeatAdjustment() {
        return electricSeatAdjustment;
    }

    public boolean isElectricSideMirrors() {
        return electricSideMirrors;
    }

    public boolean isElectricTailgate() {
        return electricTailgate;
    }

    public boolean isElectricWindows() {
        return electricWindows;
    }

    public boolean isEmergencyBrakeAssistant() {
        return emergencyBrakeAssistant;
    }

    public boolean isEmergencyCallSystem() {
        return emergencyCallSystem;
    }

    public boolean isEsp() {
        return esp;
    }

    public boolean isFogLights() {
        return fogLights;
    }

    public boolean isFoldablePassangerSeat() {
        return foldablePassangerSeat;
    }

    public boolean isFront() {
        return front;
    }

    public boolean isFullyDigitalInstrumentCluster() {
        return fullyDigitalInstrumentCluster;
    }

    public boolean isGlareFreeHighBeam() {
        return glareFreeHighBeam;
    }

    public boolean isHandicappedFriendly() {
        return handicappedFriendly;
    }

    public boolean isHandsFreeKit() {
        return handsFreeKit;
    }

    public boolean isHeadUpDisplay() {
        return headUpDisplay;
    }

    public boolean isHeadlightCleaning() {
        return headlightCleaning;
    }

    public boolean isHeatedSteeringWheel() {
        return heatedSteeringWheel;
    }

    public boolean isHeatedWindshield() {
        return heatedWindshield;
    }

    public boolean isHighBeamAssistant() {
        return highBeamAssistant;
    }

    public boolean isHillStartAssistant() {
        return hillStartAssistant;
    }

    public boolean isHuNew() {
        return huNew;
    }

    /**
     * Reads the field filled from the capital-I key; for a payload sending the lower-case key it
     * returns false.
     */
    public boolean isIisofixPassangerSeat() {
        return iisofixPassangerSeat;
    }

    public boolean isInductionChargingForMobilePhones() {
        return inductionChargingForMobilePhones;
    }

    public boolean isIntegratedMusicStreaming() {
        return integratedMusicStreaming;
    }

    public boolean isIsofix() {
        return isofix;
    }

    public boolean isKeylessCentralLockingSystem() {
        return keylessCentralLockingSystem;
    }

    public boolean isLaneKeepingAssistant() {
        return laneKeepingAssistant;
    }

    public boolean isLeatherSteeringWheel() {
        return leatherSteeringWheel;
    }

    public boolean isLightSensor() {
        return lightSensor;
    }

    public boolean isLuggageCompartmentPartition() {
        return luggageCompartmentPartition;
    }

    public boolean isLumbarSupport() {
        return lumbarSupport;
    }

    public boolean isMassageSeats() {
        return massageSeats;
    }

    public boolean isMetalic() {
        return metalic;
    }

    public boolean isMultifunctionalSteeringWheel() {
        return multifunctionalSteeringWheel;
    }

    public boolean isNavigationSystem() {
        return navigationSystem;
    }

    public boolean isNightVisionAssistant() {
        return nightVisionAssistant;
    }

    public boolean isNonSmokingVehicle() {
        return nonSmokingVehicle;
    }

    public boolean isOnBoardComputer() {
        return onBoardComputer;
    }

    public boolean isPanoramicRoof() {
        return panoramicRoof;
    }

    public boolean isParkingHeater() {
        return parkingHeater;
    }

    public boolean isParticleFilter() {
        return particleFilter;
    }

    public boolean isPowerSteering() {
        return powerSteering;
    }

    public boolean isRainSensor() {
        return rainSensor;
    }

    public boolean isRear() {
        return rear;
    }

    public boolean isRearSeatHeating() {
        return rearSeatHeating;
    }

    public boolean isRoofRails() {
        return roofRails;
    }

    public boolean isSeatHeating() {
        return seatHeating;
    }

    public boolean isSeatVentilation() {
        return seatVentilation;
    }

    public boolean isSelfSteeringSystems() {
        return selfSteeringSystems;
    }

    public boolean isShiftPaddles() {
        return shiftPaddles;
    }

    public boolean isSkiBag() {
        return skiBag;
    }

    public boolean isSmokingPackage() {
        return smokingPackage;
    }

    public boolean isSoundSystem() {
        return soundSystem;
    }

    public boolean isSpeedLimiter() {
        return speedLimiter;
    }

    public boolean isSportsPackage() {
        return sportsPackage;
    }

    public boolean isSportsSeats() {
        return sportsSeats;
    }

    public boolean isSportsSuspension() {
        return sportsSuspension;
    }

    public boolean isSteelRims() {
        return steelRims;
    }

    public boolean isSuitableForDriving() {
        return suitableForDriving;
    }

    public boolean isSummerTires() {
        return summerTires;
    }

    public boolean isSunroof() {
        return sunroof;
    }

    public boolean isTaxi() {
        return taxi;
    }

    public boolean isTirePressureControl() {
        return tirePressureControl;
    }

    public boolean isTouchscreen() {
        return touchscreen;
    }

    public boolean isTractionControl() {
        return tractionControl;
    }

    public boolean isTrafficSignRecognition() {
        return trafficSignRecognition;
    }

    public boolean isTunerRadioo() {
        return tunerRadioo;
    }

    public boolean isTv() {
        return tv;
    }

    public boolean isUsb() {
        return usb;
    }

    public boolean isVoiceControl() {
        return voiceControl;
    }

    public boolean isWarranty() {
        return warranty;
    }

    public boolean isWinterPackage() {
        return winterPackage;
    }

    public boolean isWinterTires() {
        return winterTires;
    }

    public boolean isWlanOrWifiHotspot() {
        return wlanOrWifiHotspot;
    }

    /**
     * The setters are ordered alphabetically across both types rather than in field order. Gson
     * does not call them while decoding. They only change this in-memory instance, and the new
     * value is seen by later getter calls and by any later toJson of the same object.
     */
    public void setAbs(boolean abs) {
        this.abs = abs;
    }

    public void setAccidentVehicle(boolean accidentVehicle) {
        this.accidentVehicle = accidentVehicle;
    }

    /**
     * String setters accept null without a check. With Gson's default settings, a null set here
     * drops the key from serialized output.
     */
    public void setAirBags(String airBags) {
        this.airBags = airBags;
    }

    public void setAirCondition(String airCondition) {
        this.airCondition = airCondition;
    }

    public void setAirSuspension(boolean airSuspension) {
        this.airSuspension = airSuspension;
    }

    public void setAlarmSystem(boolean alarmSystem) {
        this.alarmSystem = alarmSystem;
    }

    public void setAllWeatherTires(boolean allWeatherTires) {
        this.allWeatherTires = allWeatherTires;
    }

    public void setAllWheelDrive(boolean allWheelDrive) {
        this.allWheelDrive = allWheelDrive;
    }

    public void setAlloyWheels(boolean alloyWheels) {
        this.alloyWheels = alloyWheels;
    }

    public void setAmbientLighting(boolean ambientLighting) {
        this.ambientLighting = ambientLighting;
    }

    public void setAndroidAuto(boolean androidAuto) {
        this.androidAuto = androidAuto;
    }

    public void setAppleCarPlay(boolean appleCarPlay) {
        this.appleCarPlay = appleCarPlay;
    }

    public void setArmrest(boolean armrest) {
        this.armrest = armrest;
    }

    public void setAutomaticStartOrStop(boolean automaticStartOrStop) {
        this.automaticStartOrStop = automaticStartOrStop;
    }

    public void setAutomaticallyDimmingInsideMirror(boolean automaticallyDimmingInsideMirror) {
        this.automaticallyDimmingInsideMirror = automaticallyDimmingInsideMirror;
    }

    public void setBlindSpotAssistant(boolean blindSpotAssistant) {
        this.blindSpotAssistant = blindSpotAssistant;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBreakdownService(String breakdownService) {
        this.breakdownService = breakdownService;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setCamera360(boolean camera360) {
        this.camera360 = camera360;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCdPlayer(boolean cdPlayer) {
        this.cdPlayer = cdPlayer;
    }

    public void setCentralLockingSystem(boolean centralLockingSystem) {
        this.centralLockingSystem = centralLockingSystem;
    }

    public void setCheckbookMaintained(boolean checkbookMaintained) {
        this.checkbookMaintained = checkbookMaintained;
    }

    public void setCo2Emmisions(String co2Emmisions) {
        this.co2Emmisions = co2Emmisions;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorManufacturer(String colorManufacturer) {
        this.colorManufacturer = colorManufacturer;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCruiseControl(boolean cruiseControl) {
        this.cruiseControl = cruiseControl;
    }

    public void setCurvelight(String curvelight) {
        this.curvelight = curvelight;
    }

    public void setDabRadio(boolean dabRadio) {
        this.dabRadio = dabRadio;
    }

    public void setDamaged(boolean damaged) {
        this.damaged = damaged;
    }

    public void setDayHeadlight(String dayHeadlight) {
        this.dayHeadlight = dayHeadlight;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setDistanceWarning(boolean distanceWarning) {
        this.distanceWarning = distanceWarning;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public void setDrowsinessWarning(boolean drowsinessWarning) {
        this.drowsinessWarning = drowsinessWarning;
    }

    public void setElectricImmobiliser(boolean electricImmobiliser) {
        this.electricImmobiliser = electricImmobiliser;
    }

    public void setElectricRearSeatAdjustment(boolean electricRearSeatAdjustment) {
        this.electricRearSeatAdjustment = electricRearSeatAdjustment;
    }

    public void setElectricSeatAdjustment(boolean electricSeatAdjustment) {
        this.electricSeatAdjustment = electricSeatAdjustment;
    }

    public void setElectricSideMirrors(boolean electricSideMirrors) {
        this.electricSideMirrors = electricSideMirrors;
    }

    public void setElectricTailgate(boolean electricTailgate) {
        this.electricTailgate = electricTailgate;
    }

    public void setElectricWindows(boolean electricWindows) {
        this.electricWindows = electricWindows;
    }

    public void setEmergencyBrakeAssistant(boolean emergencyBrakeAssistant) {
        this.emergencyBrakeAssistant = emergencyBrakeAssistant;
    }

    public void setEmergencyCallSystem(boolean emergencyCallSystem) {
        this.emergencyCallSystem = emergencyCallSystem;
    }

    public void setEmmisionClass(String emmisionClass) {
        this.emmisionClass = emmisionClass;
    }

    public void setEnergyEfficiencyClass(String energyEfficiencyClass) {
        this.energyEfficiencyClass = energyEfficiencyClass;
    }

    public void setEnvironmentBadge(String environmentBadge) {
        this.environmentBadge = environmentBadge;
    }

    public void setEquipmentLine(String equipmentLine) {
        this.equipmentLine = equipmentLine;
    }

    public void setEsp(boolean esp) {
        this.esp = esp;
    }

    public void setFirstRegistrationMonth(String firstRegistrationMonth) {
        this.firstRegistrationMonth = firstRegistrationMonth;
    }

    public void setFirstRegistrationYear(String firstRegistrationYear) {
        this.firstRegistrationYear = firstRegistrationYear;
    }

    public void setFogLights(boolean fogLights) {
        this.fogLights = fogLights;
    }

    public void setFoldablePassangerSeat(boolean foldablePassangerSeat) {
        this.foldablePassangerSeat = foldablePassangerSeat;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public void setFuelConsumptionCombined(String fuelConsumptionCombined) {
        this.fuelConsumptionCombined = fuelConsumptionCombined;
    }

    public void setFuelConsumptionInTown(String fuelConsumptionInTown) {
        this.fuelConsumptionInTown = fuelConsumptionInTown;
    }

    public void setFuelConsumptionOutOfTown(String fuelConsumptionOutOfTown) {
        this.fuelConsumptionOutOfTown = fuelConsumptionOutOfTown;
    }

    public void setFullyDigitalInstrumentCluster(boolean fullyDigitalInstrumentCluster) {
        this.fullyDigitalInstrumentCluster = fullyDigitalInstrumentCluster;
    }

    public void setGlareFreeHighBeam(boolean glareFreeHighBeam) {
        this.glareFreeHighBeam = glareFreeHighBeam;
    }

    public void setHandicappedFriendly(boolean handicappedFriendly) {
        this.handicappedFriendly = handicappedFriendly;
    }

    public void setHandsFreeKit(boolean handsFreeKit) {
        this.handsFreeKit = handsFreeKit;
    }

    public void setHeadUpDisplay(boolean headUpDisplay) {
        this.headUpDisplay = headUpDisplay;
    }

    public void setHeadlight(String headlight) {
        this.headlight = headlight;
    }

    public void setHeadlightCleaning(boolean headlightCleaning) {
        this.headlightCleaning = headlightCleaning;
    }

    public void setHeatedSteeringWheel(boolean heatedSteeringWheel) {
        this.heatedSteeringWheel = heatedSteeringWheel;
    }

    public void setHeatedWindshield(boolean heatedWindshield) {
        this.heatedWindshield = heatedWindshield;
    }

    public void setHighBeamAssistant(boolean highBeamAssistant) {
        this.highBeamAssistant = highBeamAssistant;
    }

    public void setHillStartAssistant(boolean hillStartAssistant) {
        this.hillStartAssistant = hillStartAssistant;
    }

    public void setHuNew(boolean huNew) {
        this.huNew = huNew;
    }

    /**
     * Changing id does not touch vehicleId, and the reverse holds for setVehicleId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIisofixPassangerSeat(boolean iisofixPassangerSeat) {
        this.iisofixPassangerSeat = iisofixPassangerSeat;
    }

    public void setInductionChargingForMobilePhones(boolean inductionChargingForMobilePhones) {
        this.inductionChargingForMobilePhones = inductionChargingForMobilePhones;
    }

    public void setIntegratedMusicStreaming(boolean integratedMusicStreaming) {
        this.integratedMusicStreaming = integratedMusicStreaming;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public void setInternNumber(String internNumber) {
        this.internNumber = internNumber;
    }

    public void setIsofix(boolean isofix) {
        this.isofix = isofix;
    }

    public void setKeylessCentralLockingSystem(boolean keylessCentralLockingSystem) {
        this.keylessCentralLockingSystem = keylessCentralLockingSystem;
    }

    /**
     * Stores the text as given, with no check that it is numeric, so later parsing can still fail.
     */
    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setLaneKeepingAssistant(boolean laneKeepingAssistant) {
        this.laneKeepingAssistant = laneKeepingAssistant;
    }

    public void setLeatherSteeringWheel(boolean leatherSteeringWheel) {
        this.leatherSteeringWheel = leatherSteeringWheel;
    }

    public void setLightSensor(boolean lightSensor) {
        this.lightSensor = lightSensor;
    }

    public void setLuggageCompartmentPartition(boolean luggageCompartmentPartition) {
        this.luggageCompartmentPartition = luggageCompartmentPartition;
    }

    public void setLumbarSupport(boolean lumbarSupport) {
        this.lumbarSupport = lumbarSupport;
    }

    public void setMassageSeats(boolean massageSeats) {
        this.massageSeats = massageSeats;
    }

    /**
     * Writes to the field bound to the "metalic" key, so the value goes out under that key when
     * serialized.
     */
    public void setMetalic(boolean metalic) {
        this.metalic = metalic;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelSeries(String modelSeries) {
        this.modelSeries = modelSeries;
    }

    public void setModelVariant(String modelVariant) {
        this.modelVariant = modelVariant;
    }

    public void setMultifunctionalSteeringWheel(boolean multifunctionalSteeringWheel) {
        this.multifunctionalSteeringWheel = multifunctionalSteeringWheel;
    }

    public void setNavigationSystem(boolean navigationSystem) {
        this.navigationSystem = navigationSystem;
    }

    public void setNightVisionAssistant(boolean nightVisionAssistant) {
        this.nightVisionAssistant = nightVisionAssistant;
    }

    public void setNonSmokingVehicle(boolean nonSmokingVehicle) {
        this.nonSmokingVehicle = nonSmokingVehicle;
    }

    public void setNumberOfOwners(String numberOfOwners) {
        this.numberOfOwners = numberOfOwners;
    }

    public void setOnBoardComputer(boolean onBoardComputer) {
        this.onBoardComputer = onBoardComputer;
    }

    public void setPanoramicRoof(boolean panoramicRoof) {
        this.panoramicRoof = panoramicRoof;
    }

    public void setParkingHeater(boolean parkingHeater) {
        this.parkingHeater = parkingHeater;
    }

    public void setParticleFilter(boolean particleFilter) {
        this.particleFilter = particleFilter;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPowerSteering(boolean powerSteering) {
        this.powerSteering = powerSteering;
    }

    public void setPowerUnit(String powerUnit) {
        this.powerUnit = powerUnit;
    }

    public void setProducedFor(String producedFor) {
        this.producedFor = producedFor;
    }

    public void setProducedMonth(String producedMonth) {
        this.producedMonth = producedMonth;
    }

    public void setProducedYear(String producedYear) {
        this.producedYear = producedYear;
    }

    public void setRainSensor(boolean rainSensor) {
        this.rainSensor = rainSensor;
    }

    public void setRear(boolean rear) {
        this.rear = rear;
    }

    public void setRearSeatHeating(boolean rearSeatHeating) {
        this.rearSeatHeating = rearSeatHeating;
    }

    public void setRoofRails(boolean roofRails) {
        this.roofRails = roofRails;
    }

    public void setSeatHeating(boolean seatHeating) {
        this.seatHeating = seatHeating;
    }

    public void setSeatVentilation(boolean seatVentilation) {
        this.seatVentilation = seatVentilation;
    }

    public void setSeatsNumber(String seatsNumber) {
        this.seatsNumber = seatsNumber;
    }

    public void setSelfSteeringSystems(boolean selfSteeringSystems) {
        this.selfSteeringSystems = selfSteeringSystems;
    }

    public void setShiftPaddles(boolean shiftPaddles) {
        this.shiftPaddles = shiftPaddles;
    }

    public void setSkiBag(boolean skiBag) {
        this.skiBag = skiBag;
    }

    public void setSlidingDoor(String slidingDoor) {
        this.slidingDoor = slidingDoor;
    }

    public void setSmokingPackage(boolean smokingPackage) {
        this.smokingPackage = smokingPackage;
    }

    public void setSoundSystem(boolean soundSystem) {
        this.soundSystem = soundSystem;
    }

    public void setSpeedLimiter(boolean speedLimiter) {
        this.speedLimiter = speedLimiter;
    }

    public void setSportsPackage(boolean sportsPackage) {
        this.sportsPackage = sportsPackage;
    }

    public void setSportsSeats(boolean sportsSeats) {
        this.sportsSeats = sportsSeats;
    }

    public void setSportsSuspension(boolean sportsSuspension) {
        this.sportsSuspension = sportsSuspension;
    }

    public void setSteelRims(boolean steelRims) {
        this.steelRims = steelRims;
    }

    public void setSuitableForDriving(boolean suitableForDriving) {
        this.suitableForDriving = suitableForDriving;
    }

    public void setSummerTires(boolean summerTires) {
        this.summerTires = summerTires;
    }

    public void setSunroof(boolean sunroof) {
        this.sunroof = sunroof;
    }

    public void setTaxi(boolean taxi) {
        this.taxi = taxi;
    }

    public void setTirePressureControl(boolean tirePressureControl) {
        this.tirePressureControl = tirePressureControl;
    }

    public void setTouchscreen(boolean touchscreen) {
        this.touchscreen = touchscreen;
    }

    public void setTractionControl(boolean tractionControl) {
        this.tractionControl = tractionControl;
    }

    public void setTrafficSignRecognition(boolean trafficSignRecognition) {
        this.trafficSignRecognition = trafficSignRecognition;
    }

    public void setTrailerHitch(String trailerHitch) {
        this.trailerHitch = trailerHitch;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setTunerRadioo(boolean tunerRadioo) {
        this.tunerRadioo = tunerRadioo;
    }

    public void setTv(boolean tv) {
        this.tv = tv;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsb(boolean usb) {
        this.usb = usb;
    }

    public void setVehicleExaminationsMonth(String vehicleExaminationsMonth) {
        this.vehicleExaminationsMonth = vehicleExaminationsMonth;
    }

    public void setVehicleExaminationsYear(String vehicleExaminationsYear) {
        this.vehicleExaminationsYear = vehicleExaminationsYear;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Stores the text as given, with no length or character check.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVoiceControl(boolean voiceControl) {
        this.voiceControl = voiceControl;
    }

    public void setWarranty(boolean warranty) {
        this.warranty = warranty;
    }

    public void setWinterPackage(boolean winterPackage) {
        this.winterPackage = winterPackage;
    }

    public void setWinterTires(boolean winterTires) {
        this.winterTires = winterTires;
    }

    /**
     * Last setter. Like every boolean setter, it takes a primitive, so false can be set but
     * "unknown" cannot.
     */
    public void setWlanOrWifiHotspot(boolean wlanOrWifiHotspot) {
        this.wlanOrWifiHotspot = wlanOrWifiHotspot;
    }

}
