/*
 * Lists camera targets in a view-binding row. Each row shows the target's position as its title
 * and its local tutorial image, loaded through Glide, as its icon. A tap passes the target and its
 * adapter position to a typed RecyclerCallback. setItems replaces the list and rebinds all rows.
 */
package com.obmenix.catchapp.adapter.preset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.databinding.RowTargetBinding;
import com.obmenix.catchapp.db.entity.CameraTargetEntity;

import java.util.ArrayList;
import java.util.List;

public class TargetsAdapter extends RecyclerView.Adapter<TargetsAdapter.TargetsViewHolder> {
    private final List<CameraTargetEntity> items = new ArrayList();
    private final RecyclerCallback<CameraTargetEntity> callback;
    private final RequestManager glideManager;

    public TargetsAdapter(RequestManager glideManager, RecyclerCallback<CameraTargetEntity> callback) {
        this.callback = callback;
        this.glideManager = glideManager;
    }

    @Override
    public void onBindViewHolder(TargetsViewHolder holder, int position) {
        // Binding and the click handler both read items at the bind-time position. setItems' full
        // notifyDataSetChanged keeps that position current.
        holder.bind(glideManager, items.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The third callback argument is always null.
            if (this.callback != null) this.callback.onItemClick(items.get(position), position, null);
        });
    }

    @Override
    public TargetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TargetsViewHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<CameraTargetEntity> targets) {
        this.items.clear();
        // A null or empty argument clears the list.
        if (targets != null && !targets.isEmpty()) this.items.addAll(targets);
        notifyDataSetChanged();
    }

    public static class TargetsViewHolder extends RecyclerView.ViewHolder {
        private final RowTargetBinding binding;

        public TargetsViewHolder(RowTargetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        static TargetsViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The binding is inflated with attachToParent false, because RecyclerView adds the row
            // view itself.
            RowTargetBinding binding = RowTargetBinding.inflate(inflater, parent, false);
            return new TargetsViewHolder(binding);
        }

        void bind(RequestManager glideManager, CameraTargetEntity cameraTarget) {
            // The position is converted to a String first, so a numeric value is never taken as a
            // string resource id by setText.
            this.binding.title.setText(String.valueOf(cameraTarget.position));
            // Without a RequestManager the icon is not loaded, and a recycled row keeps its
            // previous image. The same drawable serves as the placeholder during loading and as
            // the image after a failed load.
            if (glideManager != null) {
                glideManager
                        .load(cameraTarget.localTutorialPath)
                        .placeholder(R.drawable.mcd_small)
                        .error(R.drawable.mcd_small)
                        .into(this.binding.icon);
            }
        }
    }
}
