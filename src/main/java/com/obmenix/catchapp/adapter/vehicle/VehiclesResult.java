package com.obmenix.catchapp.adapter.vehicle;

import androidx.lifecycle.LiveData;

/**
 * Pairs the vehicle list LiveData with the vehicle count LiveData so both can be returned from one
 * call.
 */
public class VehiclesResult {

    private LiveData vehiclesData;
    private LiveData countData;


    public VehiclesResult(LiveData vehicles, LiveData count){
        this.vehiclesData = vehicles;
        this.countData = count;
    }

    public LiveData getVehicles(){
        return this.vehiclesData;
    }

    public LiveData getCount(){
        return this.countData;
    }

}
