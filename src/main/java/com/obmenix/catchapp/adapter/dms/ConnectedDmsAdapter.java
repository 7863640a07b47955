/*
 * Renders connected DMS records as rows showing name, username, auto-upload state, location and
 * whether the record is a client or system one. Each record is a DmsAndFiles that pairs a
 * DmsEntity with optional settings. submitList copies the records in, onBindViewHolder hands each
 * one to its holder, and the holder wires its buttons and switch to the shared DmsCallback. Client
 * records are shown read-only, because their edit and delete buttons and the auto-upload switch
 * are disabled. Toggling the switch writes the new flag straight into the bound DmsEntity before
 * the callback sees it.
 */
package com.obmenix.catchapp.adapter.dms;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.DmsEntity;
import com.obmenix.catchapp.db.relation.DmsAndFiles;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class ConnectedDmsAdapter extends RecyclerView.Adapter<ConnectedDmsAdapter.ConnectedDmsViewHolder> {
    private final List<DmsAndFiles> items = new ArrayList<>();
    private DmsCallback callback;
    private final RequestManager requestManager;

    public ConnectedDmsAdapter(RequestManager requestManager, DmsCallback callback) {
        this.callback = callback;
        this.requestManager = requestManager;
    }

    static class ConnectedDmsViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView usernameView;
        private final TextView autoUploadLabel;
        private final TextView locationView;
        private final ConstraintLayout container;
        private final DmsCallback callback;
        private final Resources resources;
        private final MaterialButton editButton;
        private final MaterialButton deleteButton;
        private final SwitchCompat autoUploadSwitch;
        private final TextView clientLabel;

        public ConnectedDmsViewHolder(@NonNull View itemView, DmsCallback callback) {
            super(itemView);
            this.callback = callback;
            resources = itemView.getResources();
            container = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.dms_name_view);
            usernameView = itemView.findViewById(R.id.username_view);
            autoUploadLabel = itemView.findViewById(R.id.auto_upload_label);
            locationView = itemView.findViewById(R.id.location_view);
            editButton = itemView.findViewById(R.id.edit_button);
            deleteButton = itemView.findViewById(R.id.delete_button);
            autoUploadSwitch = itemView.findViewById(R.id.auto_upload_switch);
            clientLabel = itemView.findViewById(R.id.client_label_view);
        }

        static ConnectedDmsViewHolder create(ViewGroup parent, DmsCallback callback) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View item = inflater.inflate(R.layout.item_connected_dms, parent, false);
            return new ConnectedDmsViewHolder(item, callback);
        }

        void bind(RequestManager requestManager, DmsAndFiles dms) {
            DmsEntity dmsEntity = dms.getDms();
            nameView.setText(dmsEntity.getName());
            usernameView.setText(dmsEntity.getUsername());
            // The label follows the stored flag: an entity with auto-upload on shows on_lbl,
            // otherwise off_lbl.
            autoUploadLabel.setText(resources.getString(dmsEntity.isAutoUpload() ? R.string.on_lbl : R.string.off_lbl));
            // The location block shows only when the supports collection contains "locations"; a
            // null supports value hides it instead of throwing.
            container.setVisibility(dmsEntity.getSupports() != null && dmsEntity.getSupports().contains("locations") ? View.VISIBLE : View.GONE);
            // Without settings the location reads not_select_lbl; with settings it shows the
            // stored location name.
            locationView.setText(dms.getSettings() != null ? dms.getSettings().getLocationName() : resources.getText(R.string.not_select_lbl));
            // The old listener is removed before setChecked, so restoring the stored state on a
            // recycled row cannot fire the previous row's listener and write this value into that
            // row's entity.
            autoUploadSwitch.setOnCheckedChangeListener(null);
            autoUploadSwitch.setChecked(dmsEntity.isAutoUpload());
            // A client record gets the client label and disabled controls; a system record gets
            // the system label and enabled controls.
            clientLabel.setText(dmsEntity.isClientDms() ? R.string.client_lbl : R.string.system_lbl);
            editButton.setEnabled(!dmsEntity.isClientDms());
            deleteButton.setEnabled(!dmsEntity.isClientDms());
            autoUploadSwitch.setEnabled(!dmsEntity.isClientDms());
            editButton.setOnClickListener(v -> onEditClicked(dmsEntity, v));
            deleteButton.setOnClickListener(v -> onDeleteClicked(dmsEntity, v));
            // Attached only after setChecked, so only later user toggles reach the callback.
            autoUploadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoUploadChanged(dmsEntity, buttonView, isChecked));
        }

        private void onEditClicked(DmsEntity entity, View v) {
            if (this.callback != null) {
                this.callback.onDisconnect(entity);
            }
        }

        private void onDeleteClicked(DmsEntity entity, View v) {
            if (this.callback != null) {
                this.callback.onSelectLocation(entity);
            }
        }

        private void onAutoUploadChanged(DmsEntity entity, CompoundButton buttonView, boolean isChecked) {
            if (this.callback != null) {
                // The flag is set on the entity before the callback is told, so the callback
                // receives the new value. With a null callback the switch moves but the entity
                // keeps its old flag.
                entity.setAutoUpload(isChecked);
                this.callback.onAutoUploadToggled(entity);
            }
        }
    }

    @NonNull
    @Override
    public ConnectedDmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ConnectedDmsViewHolder.create(parent, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectedDmsViewHolder holder, int position) {
        holder.bind(this.requestManager, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void submitList(List<DmsAndFiles> dmsList) {
        items.clear();
        if (dmsList != null && !dmsList.isEmpty()) {
            items.addAll(dmsList);
        }
        notifyDataSetChanged();
    }
}
