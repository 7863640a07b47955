/*
 * Shows a list of available DMS entries in a RecyclerView, each row with a name and an action
 * button. The adapter keeps its own list filled by submitList and builds rows from
 * item_available_dms. It passes its one DmsCallback into every view holder, so a tap on a row's
 * button reports that row's entity through onAvailableDmsSelected.
 */
package com.obmenix.catchapp.adapter.dms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.AvailableDmsEntity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class AvailableDmsAdapter extends RecyclerView.Adapter<AvailableDmsAdapter.AvailableDmsViewHolder> {
    /**
     * The adapter's own list, whose contents submitList replaces, so adding to or removing from
     * the caller's list later does not change the rows until that list is submitted again.
     */
    private final List<AvailableDmsEntity> items = new ArrayList<>();
    private DmsCallback callback;

    public AvailableDmsAdapter(DmsCallback callback) {
        this.callback = callback;
    }

    static class AvailableDmsViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final MaterialButton actionButton;
        private final DmsCallback callback;

        public AvailableDmsViewHolder(@NonNull View itemView, DmsCallback callback) {
            super(itemView);
            this.callback = callback;
            nameView = itemView.findViewById(R.id.name_view);
            actionButton = itemView.findViewById(R.id.action_button);
        }

        static AvailableDmsViewHolder create(ViewGroup parent, DmsCallback callback) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View item = inflater.inflate(R.layout.item_available_dms, parent, false);
            return new AvailableDmsViewHolder(item, callback);
        }

        void bind(AvailableDmsEntity entity) {
            nameView.setText(entity.getName());
            // The listener is set again on every bind, so a recycled row reports the entity it
            // shows now and not one it showed earlier.
            actionButton.setOnClickListener(v -> onEntityClicked(entity, v));
        }

        private void onEntityClicked(AvailableDmsEntity entity, View v) {
            // With a null callback the button does nothing instead of throwing.
            if (callback != null) {
                this.callback.onAvailableDmsSelected(entity);
            }
        }
    }


    @NonNull
    @Override
    public AvailableDmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return AvailableDmsViewHolder.create(parent, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableDmsViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty input leaves the adapter empty, and the whole list is redrawn because no
     * per-item change is worked out.
     */
    public void submitList(List<AvailableDmsEntity> availableDms) {
        items.clear();
        if (availableDms != null && !availableDms.isEmpty()) {
            items.addAll(availableDms);
        }
        notifyDataSetChanged();
    }
}
