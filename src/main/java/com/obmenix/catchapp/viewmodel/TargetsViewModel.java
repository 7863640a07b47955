/*
 * Exposes preset targets for one vehicle and profile as LiveData that follows the current user.
 * The constructor takes repositories from ServiceLocator and switch-maps the user LiveData to a
 * repository query keyed by user ID, vehicle ID and profile ID. TargetsViewModelFactory builds
 * instances with those two IDs.
 */
package com.obmenix.catchapp.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obmenix.catchapp.db.entity.UserEntity;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.repository.CameraPresetRepository;
import com.obmenix.catchapp.repository.UserRepository;

import kotlin.jvm.functions.Function1;

public class TargetsViewModel extends ViewModel {

    public LiveData targetsLiveData;

    private final String vehicleId;
    private final String profileId;
    private final CameraPresetRepository cameraPresetRepository;

    public TargetsViewModel(String vehicleId, String profileId) {
        this.vehicleId = vehicleId;
        this.profileId = profileId;

        cameraPresetRepository = ServiceLocator.getInstance().getCameraPresetRepository();
        UserRepository userRepository = ServiceLocator.getInstance().getUserRepository();

        targetsLiveData = Transformations.switchMap(
                userRepository.getUserLiveData(),
                (Function1) userEntity ->
                        loadTargets(vehicleId, profileId, (UserEntity) userEntity));
    }


    private LiveData loadTargets(String vehicleId, String profileId, UserEntity userEntity) {

        if (userEntity == null) {
            // Returning null makes switchMap detach the previous user's source without adding a
            // new one, so targetsLiveData keeps its last value and stops updating until a non-null
            // user arrives.
            return null;
        }

        String userId = userEntity.getId();

        return cameraPresetRepository.getPresetTargetsLiveData(
                userId, vehicleId, profileId);
    }


    public static class TargetsViewModelFactory implements ViewModelProvider.Factory {

        private final String vehicleId;
        private final String profileId;

        public TargetsViewModelFactory(String vehicleId, String profileId) {
            this.vehicleId = vehicleId;
            this.profileId = profileId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a TargetsViewModel, so ask this factory only
            // for that class.
            return (T) new TargetsViewModel(vehicleId, profileId);
        }
    }
}
