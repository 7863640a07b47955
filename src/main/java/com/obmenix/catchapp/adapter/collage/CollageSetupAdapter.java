/*
 * Shows collage entities in a RecyclerView, loading each preview image through Glide and
 * highlighting the row whose id matches the selected id. Callers replace the whole list with
 * submitList and move the highlight with setSelectedId, and both redraw every row. Binding is
 * posted to each row view, so text, background and image are set on a later pass of the main loop.
 * Taps go to the callback until clearCallback drops it.
 */
package com.obmenix.catchapp.adapter.collage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.entity.CollageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollageSetupAdapter extends RecyclerView.Adapter<CollageSetupAdapter.CollageSetupViewHolder> {

    /**
     * Id of the highlighted collage; it is null until setSelectedId runs and is never null after
     * that.
     */
    private String selectedId;

    private final List<CollageEntity> items = new ArrayList<>();

    private RecyclerCallback<CollageEntity> callback;

    private RequestManager requestManager;

    public CollageSetupAdapter(RequestManager requestManager, RecyclerCallback<CollageEntity> callback) {
        this.callback = callback;
        this.requestManager = requestManager;

    }

    @Override
    public void onBindViewHolder(@NonNull CollageSetupAdapter.CollageSetupViewHolder holder, int position) {
        // The selected id is captured now, so a later change reaches this row only through the
        // full refresh that setSelectedId triggers.
        holder.bindDeferred(requestManager, items.get(position), selectedId);

        holder.itemView.setOnClickListener(v -> {
            // The null check lets clearCallback silence taps without touching listeners already
            // set on rows.
            if (callback != null) callback.onItemClick(
                    items.get(position), position, null);
        });
    }

    @NonNull
    @Override
    public CollageSetupAdapter.CollageSetupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CollageSetupViewHolder.create(parent);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearCallback(){
        this.callback = null;
    }

    public void setSelectedId(String selectedId) {
        // A null id is stored as "0", so afterwards only a collage whose id equals "0" is
        // highlighted.
        this.selectedId = selectedId == null ? "0" : selectedId;
        notifyDataSetChanged();
    }

    public void submitList(List<CollageEntity> list) {
        // The caller's elements are copied into items, so later changes to the caller's list don't
        // show until the next submitList.
        items.clear();
        if (list != null) {
            if (!list.isEmpty()) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    static class CollageSetupViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        private ImageView previewView;

        private ConstraintLayout rootLayout;

        public CollageSetupViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            previewView = itemView.findViewById(R.id.previewView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }

        static CollageSetupViewHolder create(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_preview_collage, parent, false);
            return new CollageSetupViewHolder(itemView);
        }

        private void bindEntity(CollageEntity collageEntity,
                                String selectedId,
                                RequestManager requestManager) {

            nameView.setText(collageEntity.getName() != null
                    ? collageEntity.getName() : "");

            // Objects.equals compares ids without failing on null; a match gets the medium
            // background, and any other row gets the light one.
            rootLayout.setBackgroundResource(
                    Objects.equals(collageEntity.getId(), selectedId)
                            ? R.drawable.bg_medium_blue_rounded_10 :
                            R.drawable.bg_light_blue_rounded_10);

            // Without a request manager, the image view keeps whatever it showed from an earlier
            // bind.
            if (requestManager != null){
                requestManager.load(collageEntity.getPreviewUrl())
                        .placeholder(R.drawable.placeholder_skeleton)
                        .error(R.drawable.placeholder_skeleton)
                        .into(previewView);
            }
        }

        void bindDeferred(RequestManager requestManager, CollageEntity collageEntity, String selectedId) {
            // A null entity leaves the row unchanged, including content from its previous bind.
            if (collageEntity == null) return;
            itemView.post(() -> bindEntity(
                    collageEntity,
                    selectedId,
                    requestManager));
        }

    }
}
