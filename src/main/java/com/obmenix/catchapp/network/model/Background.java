package com.obmenix.catchapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Background extends BaseModel {

    @SerializedName("active")
    private boolean active;

    @SerializedName("allowedTypes")
    private List<String> allowedTypes;

    @SerializedName("backgroundFiles")
    private List<BackgroundFile> backgroundFiles;

    @SerializedName("name")
    private String name;

    public List<String> getAllowedTypes() {
        return allowedTypes == null ? new ArrayList<>() : allowedTypes;
    }

    public List<BackgroundFile> getBackgroundFiles() {
        return backgroundFiles;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAllowedTypes(List<String> allowedTypes) {
        this.allowedTypes = allowedTypes == null ? new ArrayList<>() : allowedTypes;
    }

    public void setBackgroundFiles(List<BackgroundFile> backgroundFiles) {
        this.backgroundFiles = backgroundFiles;
    }

    public void setName(String name) {
        this.name = name;
    }

}
