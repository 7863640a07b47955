/*
 * Exposes the current user's camera presets as LiveData that follows user changes. The constructor
 * takes its repositories from ServiceLocator and switch-maps the user LiveData, so each new user
 * value swaps in a fresh preset query filtered by the compareModeActive string. Factory builds
 * instances with that string.
 */
package com.obmenix.catchapp.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obmenix.catchapp.db.entity.CameraPresetEntity;
import com.obmenix.catchapp.db.entity.UserEntity;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.repository.CameraPresetRepository;
import com.obmenix.catchapp.repository.ProfilesRepository;
import com.obmenix.catchapp.repository.UserRepository;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class PresetViewModel extends ViewModel {

    public final LiveData<List<CameraPresetEntity>> presetsLiveData;

    private final UserRepository userRepository;
    private final CameraPresetRepository cameraPresetRepository;
    public final ProfilesRepository profilesRepository;
    private final LiveData userLiveData;

    public PresetViewModel(String compareModeActive) {
        userRepository = ServiceLocator.getInstance().getUserRepository();
        cameraPresetRepository = ServiceLocator.getInstance().getCameraPresetRepository();
        profilesRepository = ServiceLocator.getInstance().getProfilesRepository();

        userLiveData = userRepository.getUserLiveData();

        // switchMap drops the previous user's preset source on each emission and runs the query
        // only while presetsLiveData has active observers.
        presetsLiveData = Transformations.switchMap(userLiveData, (Function1) userEntity ->
                loadPresetsForUser(compareModeActive, (UserEntity) userEntity));
    }


    private LiveData loadPresetsForUser(String compareModeActive, UserEntity entity) {
        // A null user gives a LiveData already holding an empty list, so observers see no presets
        // rather than those of the previous user.
        if (entity == null) {
            return new MutableLiveData<List<CameraPresetEntity>>(Collections.emptyList());
        }
        return cameraPresetRepository.getAllPresetsLiveData(entity.getId(), compareModeActive);
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final String compareModeActive;

        public Factory(String compareModeActive) {
            this.compareModeActive = compareModeActive;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a PresetViewModel, so this factory should only
            // be asked for that class; any other requested type fails where the unchecked result
            // is used.
            return (T) new PresetViewModel(compareModeActive);
        }
    }
}
