/*
 * A plain RecyclerView adapter that lists camera presets by name in the platform's single-line
 * list row. A tap passes the preset and its position to a RecyclerCallback. setItems replaces the
 * whole backing list and redraws every row.
 */
package com.obmenix.catchapp.adapter.preset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.entity.CameraPresetEntity;

import java.util.ArrayList;
import java.util.List;

public class PresetsAdapter extends RecyclerView.Adapter<PresetsAdapter.PresetViewHolder> {
    private final List<CameraPresetEntity> items = new ArrayList();
    private final RecyclerCallback callback;

    public PresetsAdapter(RecyclerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(PresetViewHolder holder, int position) {
        holder.bind(items.get(position));
        // The position is captured at bind time. This holds because setItems always calls
        // notifyDataSetChanged, which rebinds every row after each replacement.
        holder.itemView.setOnClickListener(v -> {
            if (this.callback != null) this.callback.onItemClick(items.get(position), position, null);
        });
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PresetViewHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<CameraPresetEntity> presets) {
        this.items.clear();
        // A null or empty argument leaves the list empty and the adapter showing no rows.
        if (presets != null && !presets.isEmpty()) this.items.addAll(presets);
        notifyDataSetChanged();
    }

    public static class PresetViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public PresetViewHolder(View itemView) {
            super(itemView);
            // text1 is the TextView inside android.R.layout.simple_list_item_1.
            this.nameView = itemView.findViewById(android.R.id.text1);
        }

        static PresetViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View presetView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            return new PresetViewHolder(presetView);
        }

        private void setName(CameraPresetEntity preset) {
            this.nameView.setText(preset.getName());
        }

        void bind(CameraPresetEntity preset) {
            if (preset == null) return;

            // The name is set in a runnable posted to the view's queue, so it appears after the
            // current bind returns. A null preset leaves a recycled row showing its old name.
            this.nameView.post(() -> setName(preset));
        }
    }
}
