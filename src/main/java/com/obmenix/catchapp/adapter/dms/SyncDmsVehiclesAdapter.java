/*
 * Lists counts of new vehicles waiting for upload to a DMS. Each row shows the count plus an
 * upload button, a progress bar or a result label, depending on the item's status. The adapter
 * keeps a list of the submitted items and passes its current RecyclerCallback into each bind, so
 * clearCallback affects only rows bound afterwards. A tap marks the item as loading and reports it
 * with its position. The row's look changes only when the item is bound again, for example through
 * submitList.
 */
package com.obmenix.catchapp.adapter.dms;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.network.model.vehicle.NewVehicleCount;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SyncDmsVehiclesAdapter extends RecyclerView.Adapter<SyncDmsVehiclesAdapter.SyncDmsVehiclesViewHolder> {
    private final List<NewVehicleCount> items = new ArrayList<>();
    /**
     * Not final, so clearCallback can drop it; rows bound before the drop keep the callback their
     * click listener captured.
     */
    private RecyclerCallback callback;

    public SyncDmsVehiclesAdapter(RecyclerCallback callback) {
        this.callback = callback;
    }

    static class SyncDmsVehiclesViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView countView;
        private final TextView statusView;
        private final Resources resources;

        private final MaterialButton actionButton;
        private final ProgressBar progressIndicator;

        public SyncDmsVehiclesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.resources = itemView.getContext().getResources();
            this.titleView = itemView.findViewById(R.id.name_view);
            this.countView = itemView.findViewById(R.id.count_view);
            this.statusView = itemView.findViewById(R.id.status_view);

            this.actionButton = itemView.findViewById(R.id.upload_button);
            this.progressIndicator = itemView.findViewById(R.id.progressBar);
        }

        static SyncDmsVehiclesViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View item = inflater.inflate(R.layout.item_sync_dms_vehicles, parent, false);
            return new SyncDmsVehiclesViewHolder(item);
        }

        void bind(NewVehicleCount vehicle, RecyclerCallback callback) {
            // Status 0 shows the button, 1 the progress, 2 an error and 3 a success label
            boolean isError = vehicle.getStatus() == 2;
            boolean isUploaded = vehicle.getStatus() == 3;
            titleView.setText(itemView.getContext().getText(R.string.new_vehicle_list_lbl));
            countView.setText(String.valueOf(vehicle.getCount()));
            actionButton.setOnClickListener(v -> onActionClicked(vehicle, callback, v));
            // The button shows only for DEFAULT and the progress bar only for LOADING; the other
            // statuses hide both.
            actionButton.setVisibility(vehicle.getStatus() == NewVehicleCount.DEFAULT ? View.VISIBLE : View.GONE);
            progressIndicator.setVisibility(vehicle.getStatus() == NewVehicleCount.LOADING ? View.VISIBLE : View.GONE);
            statusView.setVisibility(isError || isUploaded ? View.VISIBLE : View.GONE);
            // Text, colour and icon are set on every bind but show only when the label is visible;
            // any status other than the error one gets the success styling.
            statusView.setText(resources.getText(isError ? R.string.upload_err_lbl : R.string.uploaded_lbl));
            statusView.setTextColor(ContextCompat.getColor(itemView.getContext(), isError ? R.color.red_color : R.color.success_green));
            statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), isError ? R.drawable.alert_red_circle : R.drawable.check_circle_success_green), null);
        }

        private void onActionClicked(NewVehicleCount vehicle, RecyclerCallback callback, View v) {
            // The status is changed on the item itself before the callback runs, so the next bind
            // of this item shows the progress bar even if the callback does nothing.
            vehicle.setStatus(NewVehicleCount.LOADING);
            // With a null callback the item is still marked as loading but nothing is reported.
            if (callback != null)
                callback.onItemClick(vehicle, getAdapterPosition(), null);
        }
    }


    @NonNull
    @Override
    public SyncDmsVehiclesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SyncDmsVehiclesViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SyncDmsVehiclesViewHolder holder, int position) {
        holder.bind(items.get(position), callback);
    }

    /**
     * After this call, rows bound later still mark their item as loading on a tap but report
     * nothing.
     */
    public void clearCallback() {
        this.callback = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null input clears the rows. The list holds the caller's own objects, so status changes made
     * by taps can be seen through the caller's list.
     */
    public void submitList(List<NewVehicleCount> vehicles) {
        items.clear();
        if (vehicles != null) {
            items.addAll(vehicles);
        }
        notifyDataSetChanged();
    }
}
