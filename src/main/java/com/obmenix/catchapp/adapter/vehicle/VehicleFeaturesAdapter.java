/*
 * Lists processing features with one switch each, works out which of them can be changed, and
 * reports the enabled set with its total price. Features come from ProcessingFeatures for the
 * given settings. updateFeatures then merges server entities into them, drops inactive ones and
 * applies the rules in updateDependencies. In "user" settings mode a switch change updates the
 * feature, reruns those rules, reports the selection with save set and redraws all rows; in any
 * other mode the rows are disabled.
 */
package com.obmenix.catchapp.adapter.vehicle;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity;
import com.obmenix.catchapp.db.model.Feature;
import com.obmenix.catchapp.db.relation.UserAndSettings;
import com.obmenix.catchapp.util.ViewExtensions;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VehicleFeaturesAdapter extends RecyclerView.Adapter<VehicleFeaturesAdapter.VehicleFeaturesViewHolder> {

    public interface FeaturesCallback {

        /**
         * totalPrice is basePrice plus the price of each enabled feature. save is true for a user
         * toggle and false for the report sent by updateFeatures.
         */
        void onSelectionChanged(List<Feature> enabledFeatures, float totalPrice, boolean save);

        void onPlatformInfo(Feature feature);

        void onHelp();

        void onSettings(Feature feature);
    }

    private final UserAndSettings settings;
    private FeaturesCallback callback;

    private final RequestManager glide;

    private float basePrice;
    private final List<Feature> features;
    private final List enabledIds = new ArrayList();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ProcessingFeatures processingFeatures;

    public VehicleFeaturesAdapter(RequestManager glide, UserAndSettings settings, List enabledIds, final FeaturesCallback callback) {
        this.processingFeatures = ProcessingFeatures.getInstance();

        this.glide = glide;
        this.settings = settings;
        this.callback = callback;

        features = processingFeatures.getFeatures(settings);

        if (enabledIds != null) {
            this.enabledIds.addAll(enabledIds);
        }
    }

    /**
     * Applies one feature's state to every feature in the list. The steps run on each f in order,
     * and later steps override earlier ones, so the platform_360 step at the end decides that
     * feature's state whatever the dependency or conflict steps set.
     */
    private void updateDependencies(Feature feature) {
        for (Feature f : this.features) {
            // A dependent is locked and switched off while the feature it needs is off. It is
            // unlocked, but not switched back on, when that feature comes back on.
            if (f.getDependencies().contains(feature.getId())) {
                f.setLocked(!feature.isEnabled());

                if (!feature.isEnabled()) {
                    f.setEnabled(false);
                }

                if ("cutting".equals(feature.getId()) && "platform_360".equals(f.getId())) {
                    f.setEnabled("platform".equals(settings.backgroundType) && feature.isEnabled());
                }
            }

            // Reflective floor features stay locked and off unless the default crop type is
            // "full", in any letter case.
            if (!"full".equalsIgnoreCase(settings.defaultCropType) &&
                    ("reflectiveFloor".equalsIgnoreCase(f.getId()) || "refectiveFloorFull".equalsIgnoreCase(f.getId()))) {
                f.setLocked(true);
                f.setEnabled(false);
            }

            // The license plate image feature can be used only when the settings hold a default
            // license plate.
            if ("licensePlateImage".equalsIgnoreCase(f.getId())) {
                f.setLocked(!settings.hasDefaultLicencePlate());
                if (!settings.hasDefaultLicencePlate()) {
                    f.setEnabled(false);
                }
            }

            // An enabled feature switches off each feature named in its conflicts. A disabled
            // feature changes nothing here.
            if (feature.isEnabled() && feature.getConflicts().contains(f.getId())) {
                f.setEnabled(false);
            }

            if (Objects.equals(f.getId(), "platform_360")) {
                f.setLocked(true);

                // Enabled only with a platform background and the first feature switched on
                boolean bgFeatureEnabled = features.get(0).isEnabled();
                // features.get(0) cannot fail here, because the loop is walking this same
                // non-empty list. Which feature comes first depends on the order from
                // ProcessingFeatures and on removals in updateFeatures.
                boolean conflictFeatureEnabled = "platform".equalsIgnoreCase(settings.backgroundType) && bgFeatureEnabled;

                f.setEnabled(conflictFeatureEnabled);
            }
        }
    }

    private void onFeatureClick(int position, View view) {
        if (callback != null) {
            Feature feature = this.features.get(position);

            callback.onSettings(feature);
        }
    }

    /**
     * Switch listener, set only in user mode. The switch's tag holds the Feature set by bind, so
     * the change goes to that row's model and not to a position.
     */
    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Feature feature = (Feature) compoundButton.getTag();
        if (feature != null) {
            feature.setEnabled(isChecked);
            updateDependencies(feature);
        }

        dispatchSelection(true);
        // Posted to the main looper so that the rebind of every row, which calls setChecked on the
        // switches, runs after this listener returns and not inside it.
        handler.post(this::notifyDataSetChanged);
    }

    private void onHelpClick(View view) {
        if (callback != null) {
            callback.onHelp();
        }
    }

    private void refreshFeature(Feature feature) {
        updateDependencies(feature);
    }

    /**
     * Example: with basePrice 10 and enabled features priced 2.5 and 4, it reports 16.5 along with
     * those two features. With a null callback nothing is reported.
     */
    private void dispatchSelection(boolean save) {
        List enabledFeatures = new ArrayList();
        float totalPrice = this.basePrice;

        for (Feature feature : this.features) {
            if (feature.isEnabled()) {
                enabledFeatures.add(feature);

                totalPrice += feature.getPrice();
            }
        }

        if (callback != null) {
            callback.onSelectionChanged(enabledFeatures, totalPrice, save);
        }
    }

    @Override
    public int getItemCount() {
        return this.features.size();
    }

    /**
     * Gives the ids to save. The license plate image is left out when there is no default plate,
     * even if its enabled flag is still set.
     */
    public List getEnabledFeatureIds() {
        List ids = new ArrayList();

        for (Feature feature : this.features) {
            if (feature.isEnabled() && !(feature.getId().equalsIgnoreCase("licensePlateImage") && !settings.hasDefaultLicencePlate())) {
                ids.add(feature.getId());
            }
        }

        return ids;
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleFeaturesAdapter.VehicleFeaturesViewHolder holder, int position) {
        SwitchMaterial switchMaterial = VehicleFeaturesViewHolder.getSwitchView(holder);
        // Cleared before bind so that setChecked on a recycled switch does not fire
        // onCheckedChanged and report a change the user never made.
        switchMaterial.setOnCheckedChangeListener(null);

        // Set Data
        holder.bind(this.features.get(position), glide, settings, enabledIds);

        // A row tap does something only for platform_360, where it asks for platform info.
        holder.itemView.setOnClickListener(view -> {
            Feature feature = this.features.get(position);

            if (Objects.equals(feature.getId(), "platform_360") && callback != null) {
                callback.onPlatformInfo(feature);
            }
        });

        if ("user".equalsIgnoreCase(settings.userSettingsMode)) {
            // User Feature Settings
            VehicleFeaturesViewHolder.getIconView(holder).setOnClickListener(v ->
                    onFeatureClick(position, v)
            );

            // Listen on change
            switchMaterial.setOnCheckedChangeListener(this::onCheckedChanged);

            // Help Button
            VehicleFeaturesViewHolder.getInfoView(holder).setOnClickListener(this::onHelpClick);

        } else {
            // Comes after bind, whose own setEnabled call on the switch would otherwise run later
            // and take effect.
            ViewExtensions.setViewEnabledRecursively(holder.itemView, false);
        }
    }

    @NonNull
    @Override
    public VehicleFeaturesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VehicleFeaturesViewHolder.create(parent);
    }

    /**
     * After this the callback is null and the list is empty, so getItemCount returns zero.
     */
    public void release() {
        callback = null;

        this.features.clear();
    }

    /**
     * Merges server feature data and the initially enabled ids into the list. A feature with an
     * entity of the same name, ignoring case, gets its enabled state reset from initialFeatures,
     * so a null initialFeatures leaves it off. A feature with no such entity keeps its current
     * values.
     */
    public void updateFeatures(List<String> initialFeatures, List<ProcessingFeatureEntity> featureEntities) {

        // base price
        if (featureEntities != null) {
            for (ProcessingFeatureEntity entity : featureEntities) {
                // Only the first entity named createVehicle counts. Without one, basePrice keeps
                // its previous value.
                if (entity.getName().equalsIgnoreCase("createVehicle")) {
                    basePrice = entity.getPrice();
                    break;
                }
            }
        }

        // Inactive features are collected first and removed after the loop, because removing them
        // inside the for-each would throw ConcurrentModificationException.
        List removables = new ArrayList();
        for (Feature feature : features) {
            // Find model
            if (featureEntities != null) {
                for (ProcessingFeatureEntity entity : featureEntities) {
                    if (feature.getId().equalsIgnoreCase(entity.getName())) {
                        feature.setPrice(entity.getPrice());
                        feature.setActive(entity.isActive());
                        feature.setConflicts(entity.getConflicts());
                        feature.setDependencies(entity.getDependencies());
                        feature.setEnabled(initialFeatures != null && initialFeatures.contains(feature.getId()));
                        feature.setImageUrl(entity.getPath());
                        break;
                    }
                }
            }

            if (!feature.isActive()) {
                removables.add(feature);
            }
        }

        this.features.removeAll(removables);

        // The rules run only once all features are merged and inactive ones removed. They run in
        // list order, so a feature switched off by an earlier call already counts as off in later
        // calls.
        this.features.forEach(this::refreshFeature);

        // Update Price
        dispatchSelection(false);

        notifyDataSetChanged();
    }

    public static class VehicleFeaturesViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionView;
        private final SwitchMaterial switchView;
        private final ImageView iconView;
        private final ImageView infoView;

        public VehicleFeaturesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.imgVehicleFeature);
            this.infoView = itemView.findViewById(R.id.imgInformation);
            this.switchView = itemView.findViewById(R.id.switchVehicleFeature);

            // SelfLearningEnabledText
            this.descriptionView = itemView.findViewById(R.id.textSelfLearningEnabledText);
        }

        static ImageView getIconView(VehicleFeaturesViewHolder holder) {
            return holder.iconView;
        }

        static ImageView getInfoView(VehicleFeaturesViewHolder holder) {
            return holder.infoView;
        }

        static SwitchMaterial getSwitchView(VehicleFeaturesViewHolder holder) {
            return holder.switchView;
        }

        static VehicleFeaturesViewHolder create(ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.recycler_vehicle_feature, parent, false);

            return new VehicleFeaturesViewHolder(view);
        }

        void bind(Feature feature, RequestManager glide, UserAndSettings settings, List enabledIds) {
            // Set Icon
            glide.load(feature.getIcon()).into(this.iconView);

            // Set Title
            this.switchView.setTag(feature);
            this.switchView.setText(feature.getTitle());
            this.switchView.setChecked(feature.isEnabled());

            boolean disabledNoUser = !"user".equalsIgnoreCase(settings.userSettingsMode);
            this.iconView.setAlpha(disabledNoUser || feature.isLocked() ? 0.5f : 1);
            // In user mode a locked feature's switch is disabled. In other modes the switch is
            // left enabled here, and onBindViewHolder then disables the whole row.
            this.switchView.setEnabled(disabledNoUser || !feature.isLocked());

            // Only platform_360 shows the description, with text chosen by its enabled state.
            // Other rows hide it so a recycled view does not keep showing it.
            if (Objects.equals(feature.getId(), "platform_360")) {
                this.descriptionView.setVisibility(View.VISIBLE);

                if (feature.isEnabled()) {
                    this.descriptionView.setText(itemView.getContext().getText(R.string.lbl_processing_feature_platform_360_text_enabled));
                } else {
                    this.descriptionView.setText(itemView.getContext().getText(R.string.lbl_processing_feature_platform_360_text));
                }
            } else {
                this.descriptionView.setVisibility(View.GONE);
            }
        }
    }
}
