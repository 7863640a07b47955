/*
 * Text-layout settings read from the JSON key "text_areas". Lookups by key use only the first
 * TextArea, so any later areas are reachable only through getTextAreas.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configuration {
    @SerializedName("text_areas")
    List<TextArea> textAreas;

    /**
     * Returns null instead of throwing when the list is null or empty.
     */
    public TextArea getFirstTextArea() {
        if (textAreas == null || textAreas.isEmpty())
            return null;
        return textAreas.get(0);
    }

    public List<TextArea> getTextAreas() {
        return textAreas;
    }

    /**
     * Returns null when there is no first area, or when that area holds no entry for the key.
     */
    public TextConfig getTextConfig(String key) {
        TextArea firstTextArea = getFirstTextArea();
        if (firstTextArea != null) {
            return firstTextArea.getWithKey(key);
        }
        return null;
    }

    public void setTextAreas(List<TextArea> textAreas) {
        this.textAreas = textAreas;
    }
}
