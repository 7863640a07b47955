/*
 * Shows the fields of a decoded VIN as key and value rows. submitDecodeInfo turns a DecodeInfo
 * into five pairs and submits them, ListAdapter diffs them against the previous list, and each row
 * prints the key and the value as text.
 */
package com.obmenix.catchapp.adapter.vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.network.model.vehicle.vin.DecodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VinDecodeAdapter extends ListAdapter<Pair<String, Object>, VinDecodeAdapter.VinDecodeViewHolder> {

    /**
     * Pairs match only when they are the same object, and submitDecodeInfo builds new pairs every
     * time, so each submission replaces every row even when the values are unchanged.
     */
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<Pair<String, Object>>() {
        @Override
        public boolean areItemsTheSame(@NonNull Pair<String, Object> oldItem, @NonNull Pair<String, Object> newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Pair<String, Object> oldItem, @NonNull Pair<String, Object> newItem) {
            return Objects.equals(oldItem.first, newItem.first)
                    && Objects.equals(oldItem.second, newItem.second);
        }
    };

    /**
     * The list stays empty until submitDecodeInfo is called.
     */
    public VinDecodeAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull VinDecodeViewHolder holder, int position) {
        holder.bind(getItem(holder.getAbsoluteAdapterPosition()));
    }

    @NonNull
    @Override
    public VinDecodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VinDecodeViewHolder.create(parent);
    }

    public void submitDecodeInfo(DecodeInfo info) {
        List pairs = new ArrayList();
        // Row order is fixed: VIN, manufacturer, make, model, year. Each value is added as
        // returned, including null.
        pairs.add(Pair.create("VIN", info.getVin()));
        pairs.add(Pair.create("Manufacturer", info.getManufacturer()));
        pairs.add(Pair.create("Make", info.getMake()));
        pairs.add(Pair.create("Model", info.getModel()));
        pairs.add(Pair.create("Year", info.getModelYear()));

        // ListAdapter diffs the new list on a background thread and applies it afterwards, so the
        // rows do not change at once.
        submitList(pairs);
    }

    public static class VinDecodeViewHolder extends RecyclerView.ViewHolder {

        private final TextView keyView;
        private final TextView valueView;

        public VinDecodeViewHolder(View itemView) {
            super(itemView);

            this.keyView = itemView.findViewById(R.id.txtKey);
            this.valueView = itemView.findViewById(R.id.txtValue);
        }

        static public VinDecodeViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.recycler_item_vin_decode, parent, false);

            return new VinDecodeViewHolder(view);
        }

        public void bind(Pair<String, Object> pair) {
            this.keyView.setText(pair.first);
            // String.valueOf accepts a value of any type, and a null value shows as the text
            // "null".
            this.valueView.setText(String.valueOf(pair.second));
        }
    }
}
