/*
 * Defines integer result codes and turns them into user-facing strings from the app resources,
 * which it reaches through ServiceLocator. getMessage(int) maps each code that has a case to a
 * string resource. getMessage(Result) decides whether a failed Result shows its own text or the
 * text for its code.
 */
package com.obmenix.catchapp.network.common;

import android.content.res.Resources;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.repository.Result;

public class StatusCode {
    /**
     * Values must stay distinct: two constants with one value would either clash as case labels in
     * getMessage or silently share one message.
     */
    public static final int OK = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int USER_NOT_LOGGED_IN = 2;
    public static final int NOT_AUTHORIZED = 3;
    public static final int NO_INTERNET_CONNECTION = 4;
    public static final int SERVER_ERROR = 5;
    public static final int ERROR_DELETING_VEHICLES = 6;
    public static final int ERROR_PROCESSING_IMAGES = 7;
    public static final int VEHICLE_PROCESSING_FAILED = 8;
    public static final int ERROR_LOADING_USER_SETTINGS = 9;
    public static final int ERROR_DELETING_IMAGE_ON_SERVER = 10; // CAN'T DELETE IMAGE ON SERVER
    public static final int ERROR_UPDATING_DMS_SETTINGS = 11;
    public static final int ERROR_LOADING_DMS_LOCATIONS = 12;
    public static final int CANT_ASSIGN_FRAME_TO_PRESET = 13;
    public static final int ERROR_ASSIGNING_FRAME_TO_PRESET = 14;
    public static final int ERROR_ACTIVATING_FRAME_ON_TARGET = 15;
    public static final int ERROR_LOADING_PRESETS = 16;
    public static final int ERROR_SYNC_APP_DATA = 17;
    public static final int ERROR_LOADING_VEHICLES = 18;
    public static final int ERROR_CHECKING_VEHICLE_ON_DMS = 19;
    public static final int ERROR_UPLOADING_TO_DMS = 20;
    public static final int ERROR_NO_CREDITS = 21;
    public static final int ERROR_NO_TOKENS = 22;
    public static final int ERROR_DMS_SIGN_IN_WRONG_USERNAME_PASSWORD = 23;
    public static final int ERROR_INVALID_USERNAME = 24;
    public static final int ERROR_INVALID_PASSWORD = 25;
    public static final int VEHICLE_DETAILS_NOT_EXIST = 26;
    public static final int ERROR_CANT_GET_VEHICLE_DETAILS = 27;
    public static final int NO_IMAGES_FOR_UPLOAD = 28;
    public static final int ERROR_UPLOADING_IMAGES = 29;
    public static final int ERROR_UPDATING_VEHICLES_AND_IMAGES = 30;
    public static final int NOT_FOUND = 31;
    public static final int ERROR_CANT_UPDATE_VIN_SETTINGS = 32;
    public static final int ERROR_LOADING_DATA = 33;
    public static final int ERROR_INVALID_CREDENTIALS = 34;
    public static final int ERROR_INVALID_VIN = 35;
    public static final int ERROR_DECODING_VIN = 36;
    public static final int ERROR_UNSUPPORTED_USER_TYPE = 50;
    public static final int ERROR_NO_VIDEO_TO_UPLOAD = 51;
    /**
     * Far outside the small range, yet handled like any other case label in getMessage.
     */
    public static final int ERROR_DEACTIVATED_ACCOUNT = 4010002;

    /**
     * Has no case in getMessage, so it maps to the default string.
     */
    public static final int ERROR_DO_NOT_RETRY = 400;

    /**
     * Looks the code up in the switch and returns the string resource in the current resource
     * locale; for example NO_INTERNET_CONNECTION (4) gives R.string.error_no_internet_connection.
     */
    public static String getMessage(int errorCode) {
        final Resources resources = ServiceLocator.getInstance().getResources();

        switch (errorCode) {
            case USER_NOT_LOGGED_IN:
                return resources.getString(R.string.error_user_not_logged_in);

            case NOT_AUTHORIZED:
                return resources.getString(R.string.error_not_authorized);

            case NO_INTERNET_CONNECTION:
                return resources.getString(R.string.error_no_internet_connection);

            case SERVER_ERROR:
                return resources.getString(R.string.error_server_error);

            case ERROR_DELETING_VEHICLES:
                return resources.getString(R.string.error_deleting_vehicles);

            case ERROR_PROCESSING_IMAGES:
                return resources.getString(R.string.error_processing_images);

            case VEHICLE_PROCESSING_FAILED:
                return resources.getString(R.string.error_vehicle_processing_failed);

            case ERROR_LOADING_USER_SETTINGS:
                return resources.getString(R.string.error_loading_user_settings);

            case ERROR_DELETING_IMAGE_ON_SERVER:
                return resources.getString(R.string.error_deleting_image);

            case ERROR_UPDATING_DMS_SETTINGS:
                return resources.getString(R.string.error_updating_dms_settings);

            case ERROR_LOADING_DMS_LOCATIONS:
                return resources.getString(R.string.error_loading_dms_locations);

            // Codes 13 and 14 share one message, so users can't tell them apart from the text.
            case CANT_ASSIGN_FRAME_TO_PRESET:
            case ERROR_ASSIGNING_FRAME_TO_PRESET:
                return resources.getString(R.string.cant_assign_preset_to_frame);

            case ERROR_LOADING_PRESETS:
                return resources.getString(R.string.error_loading_presets);

            case ERROR_SYNC_APP_DATA:
                return resources.getString(R.string.error_syncing_app_data);

            case ERROR_LOADING_VEHICLES:
                return resources.getString(R.string.error_loading_vehicles);
            case ERROR_CHECKING_VEHICLE_ON_DMS:
                return resources.getString(R.string.error_checking_vehicle_on_dms);
            case ERROR_UPLOADING_TO_DMS:
                return resources.getString(R.string.error_uploading_to_dms);
            case ERROR_NO_CREDITS:
                return resources.getString(R.string.warn_no_credits);
            case ERROR_NO_TOKENS:
                return resources.getString(R.string.warn_no_tokens);
            case ERROR_DMS_SIGN_IN_WRONG_USERNAME_PASSWORD:
                return resources.getString(R.string.error_check_username_password);
            case ERROR_INVALID_USERNAME:
                return resources.getString(R.string.error_invalid_username);
            case ERROR_INVALID_PASSWORD:
                return resources.getString(R.string.error_invalid_password);
            case ERROR_CANT_GET_VEHICLE_DETAILS:
                return resources.getString(R.string.error_no_vehicle_details);
            case ERROR_UPDATING_VEHICLES_AND_IMAGES:
                return resources.getString(R.string.error_updating_both);
            case ERROR_CANT_UPDATE_VIN_SETTINGS:
                return resources.getString(R.string.error_cant_update_settings);
            case ERROR_LOADING_DATA:
                // Mapped to the warn_default_settings resource rather than an error_ one.
                return resources.getString(R.string.warn_default_settings);
            case ERROR_INVALID_CREDENTIALS:
                return resources.getString(R.string.error_invalid_credentials);
            case ERROR_DEACTIVATED_ACCOUNT:
                return resources.getString(R.string.error_account_deactivated);
            case ERROR_INVALID_VIN:
                return resources.getString(R.string.error_invalid_vin);
            case NOT_FOUND:
                return resources.getString(R.string.error_not_found);
            case ERROR_UNSUPPORTED_USER_TYPE:
                return resources.getString(R.string.error_unsupported_user_type);
            case ERROR_NO_VIDEO_TO_UPLOAD:
                return resources.getString(R.string.error_no_video_to_upload);
            case ERROR_DECODING_VIN:
                return resources.getString(R.string.error_decoding_vin);
        }

        // Codes without a case end here. These are OK, GENERAL_ERROR,
        // ERROR_ACTIVATING_FRAME_ON_TARGET, VEHICLE_DETAILS_NOT_EXIST, NO_IMAGES_FOR_UPLOAD,
        // ERROR_UPLOADING_IMAGES and ERROR_DO_NOT_RETRY. Any number not declared here also ends
        // here, and all of them return msg_loading.
        return resources.getString(R.string.msg_loading);
    }

    /**
     * Only a Result whose getType is -1 gets an error text. With type -1 and code 4 the result is
     * the no-internet string; with type -1 and code 1 it is result.getMessage().
     */
    public static <T> String getMessage(Result<T> result) {

        if (result.getType() == -1) {
            // GENERAL_ERROR has no case in the switch, so the Result's own message is used instead
            // of the default string.
            if (result.getErrorCode() == StatusCode.GENERAL_ERROR)
                return result.getMessage();
            else
                return StatusCode.getMessage(result.getErrorCode());
        }
        // Any other type returns this fixed English literal, which does not come from resources
        // and so is not translated.
        return "Result not error!";
    }
}
