/*
 * Drives the initial profile setup screen. It shows the first profile's name and its required
 * items, and gates the main button on them. The chain starts with the profile list observed in
 * onViewCreated. bindProfiles picks the first profile and observes it. bindProfile asks the view
 * model for the required items. updateProfileUi then fills the adapter and enables the screen only
 * in "user" settings mode. Tapping the background or preset row loads the choices and opens a
 * picker dialog, whose selection is applied through the view model. An empty or null profile list
 * finishes the host activity.
 */
package com.obmenix.catchapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.adapter.profile.Profile;
import com.obmenix.catchapp.adapter.profile.ProfileAdapter;
import com.obmenix.catchapp.adapter.profile.ProfileKey;
import com.obmenix.catchapp.db.entity.BackgroundFileEntity;
import com.obmenix.catchapp.db.entity.CameraPresetEntity;
import com.obmenix.catchapp.db.relation.ProfileAndSettings;
import com.obmenix.catchapp.db.relation.UserAndProfile;
import com.obmenix.catchapp.db.relation.UserAndSettings;
import com.obmenix.catchapp.db.relation.UserBackgrounds;
import com.obmenix.catchapp.repository.Result;
import com.obmenix.catchapp.ui.dialog.PresetSelectionDialog;
import com.obmenix.catchapp.ui.dialog.UserBackgroundsDialog;
import com.obmenix.catchapp.util.ViewExtensions;
import com.obmenix.catchapp.viewmodel.InitialSetupViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class ProfileInitialSetupFragment extends BaseFragment implements RecyclerCallback<Profile> {

    /**
     * Set in onViewCreated; every handler below dereferences it, so none may run before the view
     * is created.
     */
    private InitialSetupViewModel viewModel;

    /**
     * Holds the current per-profile source so its observers can be removed when the profile list
     * emits again and a new source is observed.
     */
    private LiveData<ProfileAndSettings> profileSource;

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Only results of type 1 are handled; other types and a null preset are ignored.
     */
    private void onPresetChosen(Result result) {
        if (result.getType() == 1) {
            CameraPresetEntity preset = (CameraPresetEntity) result.getData();
            if (preset != null) {
                viewModel.applyCameraPreset(viewModel.getProfileSettings(), preset);
            }
        }
    }

    /**
     * A null result, null data or an empty list shows an info dialog instead of the picker.
     */
    private void onPresetsLoaded(Result result) {
        if ((result == null) || (result.getData() == null) || (((List) result.getData()).isEmpty())) {
            showInfoDialog(R.string.dialog_no_preset_title, R.string.dialog_no_preset, R.string.alert_close);
            return;
        }

        // The picker gets the profile id from the current profile settings, and its choice comes
        // back to onPresetChosen.
        PresetSelectionDialog dialog = new PresetSelectionDialog(viewModel.getProfileSettings().getUserSettings().getProfileId(), null, true, this::onPresetChosen);
        dialog.show(getChildFragmentManager(), PresetSelectionDialog.className);
    }

    /**
     * Static, so it works only from its parameters. The button is enabled only when the mode is
     * "user" (compared ignoring case) and both flags are true. For example, mode "User" with a
     * preset but no background leaves it disabled. Results of any type other than 1 leave the UI
     * unchanged.
     */
    private static void updateProfileUi(ProfileAdapter adapter, View mainLayout, TextView offlineLabel, MaterialButton button, boolean hasPreset, boolean hasBackground,
            Result result) {
        boolean isUserSettingsMode = false;
        if (result.getType() == 1) {
            UserAndProfile profiles = (UserAndProfile) result.getData();
            adapter.updateProfiles(profiles);

            isUserSettingsMode = "user".equalsIgnoreCase(profiles.getUserAndSettings().userSettingsMode);

            // mainLayout is the fragment's root view, so this call covers the whole screen, and
            // the offline label becomes visible whenever the mode is not user.
            ViewExtensions.setViewEnabledRecursively(mainLayout, isUserSettingsMode);
            offlineLabel.setVisibility(isUserSettingsMode ? View.GONE : View.VISIBLE);

            button.setEnabled(isUserSettingsMode && hasPreset && hasBackground);
        }
    }

    private void bindProfile(TextView titleTextView, ProfileAdapter adapter, View mainLayout, TextView offlineLabel, MaterialButton button,
            ProfileAndSettings profiles) {
        // Emissions that come before the settings exist are skipped, and the previous UI is left
        // as it was.
        if ((profiles == null) || (profiles.userSettings == null)) {
            return;
        }

        boolean hasPreset = profiles.userSettings.getDefaultPreset() != null;
        boolean hasBackground = profiles.userSettings.getDefaultBackground() != null;

        titleTextView.setText(profiles.profile.getName());

        // The flags are computed from this emission and captured by the callback, so the button
        // state matches this profile even if the callback runs later.
        viewModel.getRequiredItems(profiles, result -> updateProfileUi(adapter, mainLayout, offlineLabel, button, hasPreset, hasBackground, result));
    }

    /**
     * Only the first profile is bound; the list size changes only the button text, to edit for
     * exactly one profile and to select otherwise.
     */
    private void bindProfiles(TextView mainTitleTextView, MaterialButton button, ProfileAdapter adapter, View mainLayout, TextView offlineLabel, List<ProfileAndSettings> profiles) {
        if ((profiles == null) || (profiles.isEmpty())) {
            finishActivity();
            return;
        }

        ProfileAndSettings profile = profiles.get(0);

        mainTitleTextView.setText(profile.profile.getName());

        if (profiles.size() == 1) {
            button.setText(R.string.alert_edit);
        } else {
            button.setText(R.string.alert_select);
        }

        // Removing the old source's observers first keeps a single profile observer, so an earlier
        // profile cannot overwrite the UI after the list emits again.
        if (profileSource != null) {
            profileSource.removeObservers(getViewLifecycleOwner());
        }
        profileSource = viewModel.observeProfile(profile.profile.getId());
        profileSource.observe(getViewLifecycleOwner(), observedProfile -> bindProfile(mainTitleTextView, adapter, mainLayout, offlineLabel, button, observedProfile));
    }

    /**
     * The click only asks the view model to load profiles; any change on screen comes through the
     * observers set up in onViewCreated.
     */
    private void onSetupClicked(View view) {
        viewModel.loadProfiles();
    }

    private void onBackgroundSelected(BackgroundFileEntity background, int position, View v) {
        viewModel.applyBackground(background);
    }

    /**
     * A null result or null data ends silently; a loaded but null or empty background list shows
     * an info dialog instead.
     */
    private void onBackgroundsLoaded(Result result) {
        if ((result == null) || (result.getData() == null)) {
            return;
        }

        List<BackgroundFileEntity> backgrounds = ((UserBackgrounds) result.getData()).getBackgrounds();
        UserAndSettings userAndSettings = ((UserBackgrounds) result.getData()).getUserAndSettings();

        if ((backgrounds == null) || (backgrounds.isEmpty())) {
            showInfoDialog(R.string.dialog_no_background_title, R.string.dialog_no_background, R.string.alert_close);
            return;
        }

        showBackgroundsDialog(userAndSettings);
    }

    /**
     * Any open dialog under the same tag is dismissed first, so repeated taps do not stack two
     * background pickers.
     */
    private void showBackgroundsDialog(UserAndSettings userAndSettings) {
        if (userAndSettings == null) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        String tag = UserBackgroundsDialog.TAG;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if ((fragment != null) && (fragment instanceof DialogFragment)) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }

        UserBackgroundsDialog dialog = new UserBackgroundsDialog(userAndSettings, this::onBackgroundSelected);
        dialog.show(getChildFragmentManager(), tag);
    }

    protected void loadPresets() {
        viewModel.getUsersPresets(viewModel.getProfileSettings().getUserSettings().getProfileId(), this::onPresetsLoaded);
    }

    /**
     * Only the background and preset rows react; rows with other keys are ignored, and both
     * actions use the current settings' profile id.
     */
    @Override
    public void onItemClick(Profile profile, int position, View clickTarget) {
        ProfileKey key = profile.getKey();

        if (Profile.defaultBackgroundKey.equals(key)) {
            loadBackgrounds(viewModel.getProfileSettings().getUserSettings().getProfileId());
        } else if (Profile.activePresetKey.equals(key)) {
            loadPresets();
        }
    }

    protected void loadBackgrounds(String profileId) {
        viewModel.getUsersBackgrounds(profileId, this::onBackgroundsLoaded);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView mainTitleTextView = view.findViewById(R.id.titleTextView);
        TextView offlineLabel = view.findViewById(R.id.offlineLabel);
        MaterialButton button = view.findViewById(R.id.button);

        // Scoped to this fragment, so the same instance is returned after configuration changes.
        viewModel = new ViewModelProvider(this).get(InitialSetupViewModel.class);

        ProfileAdapter adapter = new ProfileAdapter(Glide.with(this), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        // bindProfiles uses the same view lifecycle owner for the per-profile source, so both
        // observers stop when the view is destroyed.
        viewModel.getProfiles().observe(getViewLifecycleOwner(), profiles -> bindProfiles(mainTitleTextView, button, adapter, view, offlineLabel, profiles));

        button.setOnClickListener(this::onSetupClicked);
    }

}
