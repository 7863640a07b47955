/*
 * Pages VehicleWithFile rows into a list that has an optional multi-select mode. Rows get stable
 * ids from their vehicle UUID, and each bind gives the holder the selection flag and the selection
 * map. setSelectionMode changes flags on the loaded items, then posts a full redraw and a callback
 * to the main executor. Selected vehicles live in a static map that every instance of this adapter
 * shares.
 */
package com.obmenix.catchapp.adapter.vehicle;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.db.entity.UserEntity;
import com.obmenix.catchapp.db.entity.VehicleEntity;
import com.obmenix.catchapp.db.relation.VehicleWithFile;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.util.AppExecutors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class VehiclesAdapter extends PagedListAdapter<VehicleWithFile, VehiclesViewHolder> {

    public interface VehicleAdapterCallback {
        void onItemClick(int position, VehicleWithFile item);

        void onDecodeVin(int position, VehicleEntity item);

        void onOpenVideo(int position, VehicleEntity item);

        boolean onToggleSelect(int position, boolean isSelected);

        void onSelectionUpdated(HashMap<String, VehicleEntity> selectedItems);

        void onSelectionModeChanged(boolean isEnabled);

        void onItemLongClick(int position, VehicleWithFile item);
    }

    private VehicleAdapterCallback callback;
    private final Typeface typeface;
    private UserEntity user;

    private final RequestManager glide;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy. HH:mm", Locale.getDefault());

    private final AppExecutors executors = ServiceLocator.getInstance().getAppExecutors();

    private static final String logTag = VehiclesAdapter.class.getName();

    private boolean selectionMode = false;
    /**
     * Static, so all adapters share one map. release, or leaving selection mode, in any of them
     * empties it for all of them.
     */
    private static final HashMap<String, VehicleEntity> selectionMap = new HashMap<>();

    public VehiclesAdapter(RequestManager glide, Typeface typeface, final VehicleAdapterCallback callback) {
        // Row identity and content comparison come from VehicleWithFile.DIF_UTIL.
        super(VehicleWithFile.DIF_UTIL);

        this.glide = glide;
        this.typeface = typeface;
        this.callback = callback;

        // Stable ids keep a row's views tied to its vehicle across full refreshes, so getItemId
        // must return a distinct value for each row.
        setHasStableIds(true);
    }

    private void onSelectionModeChanged(final boolean enabled) {
        notifyDataSetChanged();

        if (this.callback != null) {
            this.callback.onSelectionModeChanged(enabled);
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public HashMap<String, VehicleEntity> getSelectionMap() {
        return selectionMap;
    }

    @Override
    public long getItemId(int position) {
        try {
            VehicleWithFile vehicleWithFile = getItem(position);
            if (vehicleWithFile != null) {
                // The UUID's 32-bit hash is widened to long, so loaded vehicles always get ids
                // within the int range.
                return UUID.fromString(vehicleWithFile.getVehicleId()).hashCode();
            } else {
                // Null items are paging placeholders for rows not yet loaded. Each position gets
                // its own id, outside the int range used for loaded vehicles.
                return Long.MIN_VALUE + position;
            }
        } catch (Exception ex) {
            // A vehicle id that UUID.fromString cannot parse ends up here, and the exception is
            // recorded and logged.
            FirebaseCrashlytics.getInstance().recordException(ex);

            Logger.logInfo(logTag, ex.getMessage());

            return UUID.randomUUID().node();
        }
    }

    @Override
    public void onBindViewHolder(VehiclesViewHolder holder, int position) {
        VehicleWithFile vehicleWithFile = getItem(holder.getAbsoluteAdapterPosition());

        // Placeholder rows are not bound.
        if (vehicleWithFile == null) return;

        holder.bind(glide, user, vehicleWithFile, callback, dateFormat, selectionMode, selectionMap);
    }

    @NonNull
    @Override
    public VehiclesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VehiclesViewHolder.create(parent, typeface);
    }

    public void release() {
        callback = null;
        selectionMap.clear();
    }

    public void setSelectionMode(boolean enabled) {
        // Without a current list nothing changes, not even the selectionMode flag.
        PagedList<VehicleWithFile> list = getCurrentList();
        if (list != null) {
            this.selectionMode = enabled;

            for (VehicleWithFile item : list) {
                if (item != null) {
                    item.selectionVisible = enabled;

                    // Leaving selection mode empties the shared map and clears each loaded item's
                    // selected flag. Entering it keeps any existing selections.
                    if (!enabled) {
                        selectionMap.clear();
                        item.selected = false;
                    }
                }
            }

            // The redraw and the callback run on the main executor, after the flags above have
            // been set.
            executors.getMainExecutor().execute(() -> onSelectionModeChanged(enabled));
        }
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
