/*
 * Shows unfinished vehicles as a list of VIN rows and passes row taps on to a RecyclerCallback.
 * ListAdapter diffs each submitted list with the callback below, onBindViewHolder puts the VIN on
 * the row and sets a click listener, and onItemClick looks up the tapped row's current item before
 * handing it to the callback.
 */
package com.obmenix.catchapp.adapter.vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.relation.VehicleUncompleted;

import java.util.Objects;

public class UncompletedVehiclesAdapter extends ListAdapter<VehicleUncompleted, UncompletedVehiclesAdapter.ViewHolder> {

    /**
     * Rows match only when they are the same object, so a list rebuilt from new objects replaces
     * every row. Contents compare vehicle id, local path, VIN and the missing value, although a
     * row shows only the VIN.
     */
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<VehicleUncompleted>() {
        @Override
        public boolean areItemsTheSame(@NonNull VehicleUncompleted oldItem, @NonNull VehicleUncompleted newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull VehicleUncompleted oldItem, @NonNull VehicleUncompleted newItem) {
            return Objects.equals(oldItem.getVehicleId(), newItem.getVehicleId())
                    && Objects.equals(oldItem.getLocalPath(), newItem.getLocalPath())
                    && Objects.equals(oldItem.getVin(), newItem.getVin())
                    && oldItem.getMissing() == newItem.getMissing();
        }
    };

    /**
     * May be null, and taps are then dropped.
     */
    private RecyclerCallback<VehicleUncompleted> callback;

    public UncompletedVehiclesAdapter(RecyclerCallback<VehicleUncompleted> callback) {
        super(diffCallback);
        this.callback = callback;
    }

    private void onItemClick(ViewHolder viewHolder, View view) {
        // A holder that was removed, or whose position is not known yet, reports NO_POSITION, and
        // getItem would fail on it, so the tap is ignored.
        if (viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        VehicleUncompleted vehicle = getItem(viewHolder.getAbsoluteAdapterPosition());

        if (callback != null) {
            callback.onItemClick(vehicle, viewHolder.getAbsoluteAdapterPosition(), view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is set again on every bind and reads the holder's position at tap time, so
        // a row that has moved since binding still reports its current item.
        holder.bind(getItem(holder.getAbsoluteAdapterPosition()));
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView vinView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.vinView = itemView.findViewById(R.id.txt_vin);
        }

        static ViewHolder create(ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.recycler_uncompleted_vehicle_image, parent, false);

            return new ViewHolder(view);
        }

        public void bind(VehicleUncompleted vehicleUncompleted) {
            this.vinView.setText(vehicleUncompleted.getVin());
        }
    }

}
