/*
 * Dialog that lists uncompleted vehicles; tapping one passes it to the caller's callback and then
 * closes the dialog. The list and the callback come in through the constructor and are held in
 * fields. onViewCreated submits the list to a ListAdapter whose click handler is
 * onVehicleSelected.
 */
package com.obmenix.catchapp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.adapter.vehicle.UncompletedVehiclesAdapter;
import com.obmenix.catchapp.db.relation.VehicleUncompleted;

import java.util.List;

public class UncompletedVehiclesFragment extends DialogFragment {

    public static final String TAG = UncompletedVehiclesFragment.class.getName();

    private List vehicles;
    private RecyclerCallback<VehicleUncompleted> callback;

    public UncompletedVehiclesFragment() {
    }

    /**
     * The list and callback are kept only in fields, not in arguments. An instance that the
     * framework recreates through the empty constructor therefore submits a null list, which shows
     * no rows, and has no callback.
     */
    public UncompletedVehiclesFragment(List vehicles, RecyclerCallback<VehicleUncompleted> callback) {
        this.vehicles = vehicles;
        this.callback = callback;
    }

    /**
     * The callback runs before the dismissal, and is skipped once onDestroy has cleared it.
     */
    private void onVehicleSelected(VehicleUncompleted vehicle, int position, View view) {
        if (callback != null) {
            callback.onItemClick(vehicle, position, view);
        }

        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicles_uncompleted, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops the dialog from keeping a reference to its caller after
        // destruction.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ListAdapter recyclerViewAdapter = new UncompletedVehiclesAdapter(this::onVehicleSelected);

        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.submitList(vehicles);
    }
}
