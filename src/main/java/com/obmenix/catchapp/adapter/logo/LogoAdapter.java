/*
 * Shows logo images loaded from their local file paths through a Glide RequestManager and reports
 * taps to a RecyclerCallback. The diff callback keys rows by id and redraws a row only when its id
 * or local path changes. Each bind starts an image load into the row's view and sets a click
 * listener that looks up the row's position at the moment of the tap.
 */
package com.obmenix.catchapp.adapter.logo;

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
import com.obmenix.catchapp.db.entity.LogoEntity;

import java.util.Objects;

public class LogoAdapter extends ListAdapter<LogoEntity, LogoAdapter.LogoViewHolder> {

    private final static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<LogoEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull LogoEntity oldItem, @NonNull LogoEntity newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull LogoEntity oldItem, @NonNull LogoEntity newItem) {
            // A change to any other field of LogoEntity leaves the row as drawn.
            return Objects.equals(oldItem.getId(), newItem.getId()) && Objects.equals(oldItem.getLocalPath(), newItem.getLocalPath());
        }
    };

    /**
     * Either may be null: with a null callback taps are ignored, and with a null request manager
     * the image view is left as it is.
     */
    private final RecyclerCallback<LogoEntity> callback;
    private final RequestManager requestManager;

    public LogoAdapter(RequestManager requestManager, RecyclerCallback<LogoEntity> callback) {
        super(diffCallback);
        this.callback = callback;
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return LogoViewHolder.create(parent);
    }

    private void onItemClick(LogoViewHolder holder, View view) {
        // The position is read at tap time, so after the list shifts a tap reports the item shown
        // now. Taps while the holder has no position are ignored, and the third argument is always
        // null here.
        int position = holder.getAbsoluteAdapterPosition();
        if (callback != null && position != RecyclerView.NO_POSITION) {
            callback.onItemClick(getItem(position), position, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LogoViewHolder holder, int position) {
        holder.loadLogo(requestManager, getItem(holder.getAbsoluteAdapterPosition()));
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    static class LogoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public LogoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }

        static LogoViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_logo, parent, false);
            return new LogoViewHolder(view);
        }

        /**
         * A failed load shows the loading drawable. Results are cached on disk both as fetched and
         * as transformed, the memory cache stays on, and the decoded bitmap is downsampled to at
         * most the target size.
         */
        void loadLogo(RequestManager requestManager, LogoEntity logoEntity) {
            if (requestManager != null) {
                requestManager.load(logoEntity.getLocalPath()).error(R.drawable.ic_loading).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).downsample(DownsampleStrategy.AT_MOST).into(imageView);
            }
        }
    }
}
