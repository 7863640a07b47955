/*
 * Inflates the vehicle-details layout and keeps a reference to its RecyclerView. No adapter or
 * layout manager is attached here, and onViewCreated only defers to the base fragment.
 */
package com.obmenix.catchapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;

public class VehicleDetailsFragment extends BaseFragment {

    /**
     * The runtime class name, so a subclass instance holds the subclass name.
     */
    private final String className = getClass().getName();
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_vehicle_details, container, false);
        recyclerView = view.findViewById(R.id.vehicle_details_recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
