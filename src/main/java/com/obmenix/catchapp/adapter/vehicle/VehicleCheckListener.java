package com.obmenix.catchapp.adapter.vehicle;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmenix.catchapp.db.entity.VehicleEntity;

import java.util.HashMap;

/**
 * The type Vehicle check listener.
 */
public final class VehicleCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Position captured when the listener was created; it is not re-read from the view holder when
     * the check state changes.
     */
    public final int position;

    /**
     * Held by reference, so this listener and whoever built it share the same map instance.
     */
    @NonNull
    public final HashMap checkedStates;
    @NonNull
    public final VehicleEntity vehicle;
    @Nullable
    public final VehiclesAdapter.VehicleAdapterCallback listener;
    @NonNull
    public final VehiclesViewHolder vehiclesViewHolder;

    /**
     * Instantiates a new Vehicle check listener.
     *
     * @param position            the position
     * @param checkedStates       the checked states
     * @param vehicle             the vehicle
     * @param listener            the listener
     * @param vehiclesViewHolder   the vehicles view holder
     */
    public VehicleCheckListener(int position, @NonNull HashMap checkedStates, @NonNull VehicleEntity vehicle, @Nullable VehiclesAdapter.VehicleAdapterCallback listener, @NonNull VehiclesViewHolder vehiclesViewHolder) {
        this.position = position;
        this.checkedStates = checkedStates;
        this.vehicle = vehicle;
        this.listener = listener;
        this.vehiclesViewHolder = vehiclesViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // All arguments except the button and its new state come from construction time.
        VehiclesViewHolder.onSelectionChanged(position, checkedStates, vehicle, listener, vehiclesViewHolder, compoundButton, isChecked);
    }
}
