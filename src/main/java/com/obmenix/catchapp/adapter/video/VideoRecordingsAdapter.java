/*
 * Shows recorded videos paired with their camera targets as a list with one highlighted row.
 * ListAdapter diffs each new list through diffCallback. onBindViewHolder hands each
 * RecordingHolder its item, the Glide RequestManager and the current selected position, and bind
 * derives the highlight, thumbnail, position label, status text and uploading indicator from them.
 * A row click goes through onRecordingClicked, which first notifies the callback, then moves the
 * shared selectedPosition and rebinds the old and new rows. getSelectedItem reads the selection
 * back and returns null when it is out of range.
 */
package com.obmenix.catchapp.adapter.video;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.def.VideoStatus;
import com.obmenix.catchapp.db.entity.CameraTargetEntity;
import com.obmenix.catchapp.db.relation.TargetAndVideo;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoRecordingsAdapter extends ListAdapter<TargetAndVideo, VideoRecordingsAdapter.RecordingHolder> {

    /**
     * Rows count as the same item only when they are the same object reference, so a list rebuilt
     * from new objects is diffed as removals and insertions rather than in-place changes.
     */
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<TargetAndVideo>() {
        @Override
        public boolean areContentsTheSame(TargetAndVideo oldItem, TargetAndVideo newItem) {
            // Objects.equals accepts nulls on either side, so missing paths, ids or URLs compare
            // without throwing.
            if (Objects.equals(oldItem, newItem)) {
                return true;
            } else if (!Objects.equals(oldItem.getLocalPath(), newItem.getLocalPath()) || !Objects.equals(oldItem.getCreatedAt(), newItem.getCreatedAt()) || !Objects.equals(oldItem.getVideoId(), newItem.getVideoId()) || !Objects.equals(oldItem.getStatus(), newItem.getStatus()) || !Objects.equals(oldItem.getServerUrl(), newItem.getServerUrl()) || !Boolean.valueOf(oldItem.isSelected()).equals(newItem.isSelected())) {
                return false;
            }

            return true;
        }

        @Override
        public boolean areItemsTheSame(TargetAndVideo oldItem, TargetAndVideo newItem) {
            return oldItem == newItem;
        }
    };

    private final RequestManager requestManager;
    private final RecyclerCallback<TargetAndVideo> recordingCallback;

    /**
     * Adapter position of the highlighted row, with RecyclerView.NO_POSITION (-1) meaning nothing
     * is selected; it is read by every bind and changed only by a click or setSelectedPosition.
     */
    private final AtomicInteger selectedPosition = new AtomicInteger(RecyclerView.NO_POSITION);

    public VideoRecordingsAdapter(@NonNull RequestManager requestManager, @Nullable RecyclerCallback<TargetAndVideo> recordingCallback) {
        super(diffCallback);
        this.requestManager = requestManager;
        this.recordingCallback = recordingCallback;
    }

    @Override
    public RecordingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecordingHolder.create(parent);
    }

    private void onRecordingClicked(RecordingHolder holder, View itemView) {
        // A holder whose item was removed but not yet laid out reports NO_POSITION, and
        // getItem(-1) would fail, so the click is ignored.
        if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The callback runs before the selection moves, so a getSelectedItem call made inside it
        // still returns the previously selected row.
        if (recordingCallback != null) {
            recordingCallback.onItemClick(getItem(holder.getAbsoluteAdapterPosition()), holder.getAbsoluteAdapterPosition(), holder.itemView);
        }

        // Both the old and the new row are rebound so the border moves: clicking row 3 while row 1
        // is selected redraws row 1 without the border and row 3 with it; clicking the already
        // selected row notifies the same position twice.
        int oldSelectedPosition = this.selectedPosition.get();
        this.selectedPosition.set(holder.getAbsoluteAdapterPosition());
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(holder.getAbsoluteAdapterPosition());
    }

    public TargetAndVideo getSelectedItem() {
        int selectedPosition = this.selectedPosition.get();
        // Returns null when nothing is selected, or when the list shrank below the stored index,
        // e.g. selection 4 after the list drops to 3 items.
        return selectedPosition >= 0 && selectedPosition < getItemCount() ? getItem(selectedPosition) : null;
    }

    @Override
    public void onBindViewHolder(RecordingHolder holder, int position) {
        // The item is fetched by the holder's absolute position rather than the position argument,
        // and the selected index is passed in so bind alone decides the highlight.
        holder.bind(getItem(holder.getAbsoluteAdapterPosition()), requestManager, selectedPosition.get());
        // The listener is replaced on every bind, and the holder's position is read only when the
        // click happens.
        holder.itemView.setOnClickListener(v -> onRecordingClicked(holder, v));
    }


    /**
     * The position is stored as given without a range check; a value outside the list makes
     * getSelectedItem return null.
     */
    public void setSelectedPosition(int position) {
        int oldPos = this.selectedPosition.get();
        this.selectedPosition.set(position);
        notifyItemChanged(oldPos);
        notifyItemChanged(position);
    }

    public static class RecordingHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView statusText, positionText;
        private final View uploadingIndicator;
        private final ConstraintLayout rootLayout;

        public RecordingHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.dashboard_layout);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            statusText = itemView.findViewById(R.id.status_text);
            positionText = itemView.findViewById(R.id.position_text);
            uploadingIndicator = itemView.findViewById(R.id.uploading_indicator);
        }

        public static RecordingHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_record, parent, false);
            return new RecordingHolder(view);
        }

        private void setPosition(final CameraTargetEntity target) {
            positionText.setText(String.valueOf(target.position));
        }

        /**
         * Writes the selection state into the item itself, which areContentsTheSame compares on
         * the next diff.
         */
        void bind(TargetAndVideo video, RequestManager requestManager, int selectedPosition) {
            CameraTargetEntity target = video.getTarget();

            video.setSelected(getAbsoluteAdapterPosition() == selectedPosition);
            String videoPath = video.getLocalPath() != null ? video.getLocalPath() : null;
            @Nullable File videoFile = videoPath != null ? new File(videoPath) : null;

            final Bitmap thumbnail;
            // A thumbnail is decoded only when the local file exists; a null path or a missing
            // file goes straight to the play-button drawable.
            if (videoFile != null && videoFile.exists()) {
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            } else {
                thumbnail = null;
            }

            if (thumbnail != null) {
                // The decoded frame is loaded through Glide with the play-button drawable as
                // placeholder, error and fallback image.
                requestManager.load(thumbnail).diskCacheStrategy(DiskCacheStrategy.ALL).fallback(R.drawable.video_play_button).error(R.drawable.video_play_button).placeholder(R.drawable.video_play_button).into(this.thumbnail);
            } else {
                requestManager.load(R.drawable.video_play_button).into(this.thumbnail);
            }

            // Resource id 0 clears the background, so unselected rows lose a border left over from
            // earlier binds.
            rootLayout.setBackgroundResource(video.isSelected() ? R.drawable.rectangle_border_teal : 0);

            // The label is set in a task posted to the view's queue, so it is applied after the
            // current bind returns.
            positionText.post(() -> setPosition(target));
            statusText.setText(VideoStatus.getName(statusText.getContext(), video.getStatus()));

            // Only the exact status string "uploading" shows the indicator; any other status,
            // including null, hides it.
            if (Objects.equals(video.getStatus(), "uploading")) {
                uploadingIndicator.setVisibility(View.VISIBLE);
            } else {
                uploadingIndicator.setVisibility(View.GONE);
            }
        }
    }
}
