/*
 * Holds two LiveData streams together, the paged vehicles and Event-wrapped count strings, so one
 * call can return both. The getters return the same instances passed to the constructor.
 */
package com.obmenix.catchapp.adapter.vehicle;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.obmenix.catchapp.db.relation.VehicleWithFile;
import com.obmenix.catchapp.util.Event;

public class VehiclesResult {

    private LiveData<PagedList<VehicleWithFile>> vehiclesData;
    private LiveData<Event<String>> countData;


    public VehiclesResult(LiveData<PagedList<VehicleWithFile>> vehicles, LiveData<Event<String>> count){
        this.vehiclesData = vehicles;
        this.countData = count;
    }

    public LiveData<PagedList<VehicleWithFile>> getVehicles(){
        return this.vehiclesData;
    }

    public LiveData<Event<String>> getCount(){
        return this.countData;
    }

}
