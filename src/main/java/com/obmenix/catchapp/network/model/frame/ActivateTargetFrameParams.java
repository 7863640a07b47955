/*
 * Gson-mapped request body with one flag, sent under the JSON key "useFrame"; it stays false until
 * set.
 */
package com.obmenix.catchapp.network.model.frame;

import com.google.gson.annotations.SerializedName;

public class ActivateTargetFrameParams {
    @SerializedName("useFrame")
    private boolean useFrame;

    public boolean isUseFrame() {
        return useFrame;
    }

    public void setUseFrame(boolean useFrame) {
        this.useFrame = useFrame;
    }
}
