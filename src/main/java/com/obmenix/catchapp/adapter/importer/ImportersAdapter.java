/*
 * Shows connected and available importers in one list split into two titled sections, with a
 * placeholder row when a section is empty. updateItems rebuilds the whole row list and redraws
 * everything. getItemViewType maps each row's class to a number, and onCreateViewHolder and
 * onBindViewHolder use the same numbers to build and fill the matching holder. Row actions go to
 * an optional ImporterCallback, which holders receive at bind time, so a newly set callback
 * reaches a row only when it is bound again.
 */
package com.obmenix.catchapp.adapter.importer;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity;
import com.obmenix.catchapp.db.entity.importer.ImporterHeader;
import com.obmenix.catchapp.db.entity.importer.ImporterItem;
import com.obmenix.catchapp.db.entity.importer.NoImporter;
import com.obmenix.catchapp.db.relation.ImporterWithFields;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class ImportersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null; each holder checks it before calling.
     */
    private ImporterCallback callback;
    private Resources resources;
    /**
     * A raw list mixing headers, placeholders and importer entries. Every element must implement
     * ImporterItem, since getItemViewType casts to it.
     */
    private final List items = new ArrayList();

    public ImportersAdapter(Resources resources) {
        this.resources = resources;
        // Fills the list before any data arrives, so the adapter starts with two headers, each
        // followed by a placeholder, four rows in all. Resources must be non-null at this point.
        updateItems(null, null);
    }

    public void setCallback(ImporterCallback callback) {
        this.callback = callback;
    }

    /**
     * Either list may be null or empty. For example, no connected importers and two available ones
     * give five rows: the connected header, a placeholder, the available header, then the two
     * entries. The list is rebuilt from scratch on each call, and notifyDataSetChanged redraws
     * every row without per-item animations.
     */
    public void updateItems(List connected, List available) {
        items.clear();
        items.add(new ImporterHeader(resources.getString(R.string.connected_importer_title)));
        if (connected == null || connected.isEmpty()) {
            items.add(new NoImporter());
        } else {
            items.addAll(connected);
        }
        items.add(new ImporterHeader(resources.getString(R.string.available_importer_title)));
        if (available == null || available.isEmpty()) {
            items.add(new NoImporter());
        } else {
            items.addAll(available);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row that is none of the four known classes ends in IllegalArgumentException. A row
        // that does not implement ImporterItem fails one step earlier with ClassCastException.
        ImporterItem item = (ImporterItem) items.get(position);
        if (item instanceof ConnectedImporterEntity) {
            return 0;
        } else if (item instanceof ImporterWithFields) {
            return 1;
        } else if (item instanceof ImporterHeader) {
            return 2;
        } else if (item instanceof NoImporter) {
            return 3;
        } else {
            throw new IllegalArgumentException("Not supported item type: " + (item != null ? item.getClass() : "null"));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed rather than read from the holder. The casts below rely on
        // onCreateViewHolder having built the holder class paired with the same number.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((ConnectedImporterViewHolder) holder).bind((ConnectedImporterEntity) items.get(position), callback);
                break;
            case 1:
                ((AvailableImporterViewHolder) holder).bind((ImporterWithFields) items.get(position), callback);
                break;
            case 2:
                ((HeaderImporterViewHolder) holder).bind((ImporterHeader) items.get(position));
                break;
            case 3:
                ((NoItemsViewModel) holder).bind();
                break;
            default:
                throw new IllegalArgumentException("Not supported item type.");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // These numbers must match getItemViewType: 0 connected, 1 available, 2 header, 3
        // placeholder.
        switch (viewType) {
            case 0:
                holder = ConnectedImporterViewHolder.create(parent);
                break;
            case 1:
                holder = AvailableImporterViewHolder.create(parent);
                break;
            case 2:
                holder = HeaderImporterViewHolder.create(parent);
                break;
            case 3:
                holder = NoItemsViewModel.create(parent);
                break;
            default:
                throw new IllegalArgumentException("Not supported item type: " + viewType);
        }
        return holder;
    }

    public static class ConnectedImporterViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView statusView;
        private final MaterialButton actionButton;
        private final SwitchCompat autoImportSwitch;

        public ConnectedImporterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            statusView = itemView.findViewById(R.id.status_view);
            actionButton = itemView.findViewById(R.id.action_button);
            autoImportSwitch = itemView.findViewById(R.id.switcher);
        }

        static ConnectedImporterViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_connected_importer, parent, false);
            return new ConnectedImporterViewHolder(view);
        }

        /**
         * The listeners capture this item, so a recycled view that is rebound to another row gets
         * fresh listeners here.
         */
        void bind(ConnectedImporterEntity item, ImporterCallback callback) {
            nameView.setText(item.getName());
            statusView.setText(item.isAutoImport() ? R.string.auto_import_status : R.string.not_auto_import_status);

            actionButton.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onConnectedItemClick(item);
                }
            });

            // The old listener is removed before setChecked. Otherwise, restoring the stored state
            // on a recycled view would run the previous row's listener, changing that item and
            // reporting a change the user never made.
            autoImportSwitch.setOnCheckedChangeListener(null);
            autoImportSwitch.setChecked(item.isAutoImport());
            autoImportSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The entity is updated in place before the callback is told, so the callback sees
                // the new value.
                item.setAutoImport(isChecked);
                if (callback != null) {
                    callback.onAutoImportChanged(item);
                }
            });
        }
    }

    public static class HeaderImporterViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public HeaderImporterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        static HeaderImporterViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_importer_header, parent, false);
            return new HeaderImporterViewHolder(view);
        }

        void bind(ImporterHeader item) {
            titleView.setText(item.getName());
        }
    }

    /**
     * Holder for the placeholder row of an empty section.
     */
    public static class NoItemsViewModel extends RecyclerView.ViewHolder {

        private final TextView messageView;

        public NoItemsViewModel(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.empty_message);
        }

        static NoItemsViewModel create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_no_items, parent, false);
            return new NoItemsViewModel(view);
        }

        /**
         * The same message appears under both section headers.
         */
        void bind() {
            messageView.setText(R.string.no_importers);
        }
    }

    public static class AvailableImporterViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final MaterialButton connectButton;

        public AvailableImporterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            connectButton = itemView.findViewById(R.id.connect_button);
        }

        static AvailableImporterViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_available_importer, parent, false);
            return new AvailableImporterViewHolder(view);
        }

        void bind(ImporterWithFields item, ImporterCallback callback) {
            // The name comes from the nested importer record, and the connect button hands the
            // whole ImporterWithFields to the callback.
            nameView.setText(item.getImporter().getName());
            connectButton.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onAvailableItemClick(item);
                }
            });
        }
    }

    /**
     * Receives row actions: a tap on a connected importer's action button, a flip of its
     * auto-import switch after the entity has been updated, and a tap on an available importer's
     * connect button.
     */
    public interface ImporterCallback {
        void onConnectedItemClick(ConnectedImporterEntity importer);

        void onAutoImportChanged(ConnectedImporterEntity importer);

        void onAvailableItemClick(ImporterWithFields importer);
    }
}
