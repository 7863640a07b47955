/*
 * Shows a row of feature icons for a list of feature ids. The constructor looks up each id in the
 * ProcessingFeatures singleton, keeps the features it finds in the order given and submits them
 * all at once, so the list is set at construction unless submitList is called again. Each row then
 * loads its feature's icon through the Glide RequestManager it was given.
 */
package com.obmenix.catchapp.adapter.vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.model.Feature;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UsedVehicleFeaturesAdapter extends ListAdapter<Feature, UsedVehicleFeaturesAdapter.ViewHolder> {

    private static final String className = UsedVehicleFeaturesAdapter.class.getName();

    /**
     * Item matching relies on Feature's own equals. Content equality covers id, title and icon
     * resource.
     */
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Feature>() {

        @Override
        public boolean areItemsTheSame(@NonNull Feature oldItem, @NonNull Feature newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Feature oldItem, @NonNull Feature newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId())
                    && Objects.equals(oldItem.getTitle(), newItem.getTitle())
                    && oldItem.getIcon() == newItem.getIcon();
        }
    };

    private final RequestManager glide;

    public UsedVehicleFeaturesAdapter(RequestManager glide, List<String> featureIds) {
        super(diffCallback);

        this.glide = glide;

        ProcessingFeatures processingFeatures = ProcessingFeatures.getInstance();

        List<Feature> features = new ArrayList();
        for (String id : featureIds) {
            // Ids with no known feature are skipped. For example, ["a", "x", "b"] with "x" unknown
            // gives two icons, a then b.
            Feature feature = processingFeatures.findFeature(id);
            if (feature != null) {
                features.add(feature);
            }
        }

        submitList(features);
    }

    /**
     * Log tag that ViewHolder uses when an icon load fails.
     */
    static String getClassName() {
        return className;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindIcon(getItem(holder.getAbsoluteAdapterPosition()), glide);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;

        public ViewHolder(View view) {
            super(view);

            this.iconView = view.findViewById(R.id.imgFeatureIcon);
        }

        public static ViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_vehicle_feature, parent, false);

            return new ViewHolder(view);
        }

        public void bindIcon(Feature feature, RequestManager glide) {
            try {
                // A null feature or an icon value of 0 means there is no resource to load, and the
                // Glide request is skipped.
                int icon = feature != null ? feature.getIcon() : 0;
                if (icon != 0) {
                    glide.load(icon).into(this.iconView);
                }
            } catch (Exception e) {
                Logger.logInfo(getClassName(), e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
