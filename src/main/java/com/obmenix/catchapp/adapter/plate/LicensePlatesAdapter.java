/*
 * A RecyclerView list adapter that shows license plate images. It loads each item's local file
 * path through Glide into the row's ImageView and reports row taps to a RecyclerCallback.
 * ListAdapter works out list changes with diffCallback, so callers hand over whole lists rather
 * than notifying changes themselves. detachCallback clears the callback, and taps made after that
 * are ignored.
 */
package com.obmenix.catchapp.adapter.plate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity;

import java.util.Objects;

public class LicensePlatesAdapter extends ListAdapter<LicensePlateImageEntity, LicensePlatesAdapter.PlateViewHolder> {
    /**
     * Rows match by id. Contents count as equal when both the id and the local path match, so a
     * new path rebinds the row, while a change to any other field alone does not.
     */
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<LicensePlateImageEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull LicensePlateImageEntity oldItem, @NonNull LicensePlateImageEntity newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull LicensePlateImageEntity oldItem, @NonNull LicensePlateImageEntity newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId())
                    && Objects.equals(oldItem.getLocalPath(), newItem.getLocalPath());
        }
    };

    private final RequestManager glideManager;
    private RecyclerCallback callback;

    public LicensePlatesAdapter(RequestManager glideManager, RecyclerCallback callback) {
        super(diffCallback);
        this.glideManager = glideManager;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(PlateViewHolder holder, int position) {
        // The item is read at the holder's current absolute adapter position, not at the position
        // argument.
        holder.bindImage(glideManager, this.getItem(holder.getAbsoluteAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up again at tap time, so a row that moved since binding
            // reports its current item. NO_POSITION means the holder is no longer in the adapter,
            // so that tap is dropped.
            int clickedPosition = holder.getAbsoluteAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) return;
            // The third callback argument is always null from this adapter.
            if (this.callback != null) this.callback.onItemClick(
                this.getItem(clickedPosition),
                clickedPosition,
                    null);
        });
    }

    @Override
    public PlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PlateViewHolder.create(parent);
    }

    static class PlateViewHolder extends RecyclerView.ViewHolder {
        private final ImageView plateImage;

        public PlateViewHolder(View itemView) {
            super(itemView);
            this.plateImage = itemView.findViewById(R.id.plateImage);
        }

        static PlateViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View plateView = inflater.inflate(R.layout.row_plate, parent, false);
            return new PlateViewHolder(plateView);
        }

        void bindImage(RequestManager glideManager, LicensePlateImageEntity plate) {
            // With no RequestManager nothing is loaded, and a recycled view keeps the image it
            // last showed.
            if (glideManager == null) return;

            // A null path is replaced with an empty string so load() always gets a non-null model.
            // A path that cannot be loaded shows R.drawable.mcd_small.
            String localPath = plate.getLocalPath() != null ? plate.getLocalPath() : "";

            // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk. AT_MOST
            // downsampling decodes no larger than the target view.
            glideManager.load(localPath)
                    .error(R.drawable.mcd_small)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(this.plateImage);
        }
    }

    /**
     * After this call, onItemClick is no longer invoked for any row, including rows that are
     * already bound.
     */
    public void detachCallback() {
        this.callback = null;
    }
}
