/*
 * Lists preset and collage pairs, showing the preset name, the collage name and a preview image
 * loaded through Glide. submitList replaces all rows at once and redraws the list. Each tap passes
 * the row's item and its bound position to the callback. The two names are posted to their text
 * views and set on a later pass of the main loop, while the image request starts during binding
 * itself.
 */
package com.obmenix.catchapp.adapter.collage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.relation.PresetAndCollage;

import java.util.ArrayList;
import java.util.List;

public class PresetsCollageAdapter extends RecyclerView.Adapter<PresetsCollageAdapter.PresetsCollageViewHolder> {
    private final List<PresetAndCollage> items = new ArrayList<>();

    private final RequestManager requestManager;
    /**
     * May be null; taps are then ignored because of the check in onBindViewHolder.
     */
    private RecyclerCallback<PresetAndCollage> callback;

    public PresetsCollageAdapter(RequestManager requestManager, RecyclerCallback<PresetAndCollage> callback) {
        this.callback = callback;
        this.requestManager = requestManager;

    }

    @Override
    public void onBindViewHolder(@NonNull PresetsCollageAdapter.PresetsCollageViewHolder holder, int position) {
        holder.bind(requestManager, items.get(position));

        holder.itemView.setOnClickListener(v -> {
            if (callback != null) callback.onItemClick(
                    items.get(position), position, null);
        });
    }

    @NonNull
    @Override
    public PresetsCollageAdapter.PresetsCollageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PresetsCollageAdapter.PresetsCollageViewHolder.create(parent);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void submitList(List<PresetAndCollage> list) {
        // The caller's elements are copied, so changes to that list afterwards don't affect the
        // rows until the next submitList.
        items.clear();
        if (list != null) {
            if (!list.isEmpty()) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    static class PresetsCollageViewHolder extends RecyclerView.ViewHolder {
        private TextView
                presetNameView,
                collageNameView,
                detailView;

        private ImageView previewView;

        public PresetsCollageViewHolder(@NonNull View itemView) {
            super(itemView);
            presetNameView = itemView.findViewById(R.id.presetNameView);
            collageNameView = itemView.findViewById(R.id.collageNameView);
            detailView = itemView.findViewById(R.id.detailView);
            previewView = itemView.findViewById(R.id.previewView);
        }

        static PresetsCollageAdapter.PresetsCollageViewHolder create(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_preset_collage, parent, false);
            return new PresetsCollageAdapter.PresetsCollageViewHolder(itemView);
        }

        private void bindPresetName(PresetAndCollage collage){
            presetNameView.setText(collage.getPresetName());
        }

        private void bindCollageName(PresetAndCollage collage){
            collageNameView.setText(collage.getCollageName());
        }

        void bind(RequestManager requestManager, PresetAndCollage preset) {
            // A null item returns early, so the row keeps the names and image from its previous
            // bind.
            if (preset == null) return;
            // Each name is posted to its own text view, so it appears after this method returns
            // rather than during the bind.
            presetNameView.post(() -> bindPresetName(preset));
            collageNameView.post(() -> bindCollageName(preset));

            if (requestManager != null){
                // When the preview URL is null, the placeholder drawable itself is loaded as the
                // image, so the row still shows the skeleton instead of an empty view.
                requestManager.load(preset.getPreviewUrl() != null
                                ? preset.getPreviewUrl() : R.drawable.placeholder_skeleton)
                        .error(R.drawable.placeholder_skeleton)
                        .placeholder(R.drawable.placeholder_skeleton)
                        .into(previewView);
            }
        }
    }
}
