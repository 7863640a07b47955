/*
 * Groups the TextConfig entries of one text area and finds an entry by key. Configuration calls it
 * only on its first area.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextArea {
    @SerializedName("texts")
    List<TextConfig> texts;

    public List<TextConfig> getTexts() {
        return texts;
    }

    /**
     * Scans linearly and returns the first entry whose key equals the argument, so with duplicate
     * keys the earliest entry wins. A null or empty key, or a null or empty list, returns null
     * without scanning.
     */
    public TextConfig getWithKey(String key) {
        if (texts == null || texts.isEmpty() || key == null || key.isEmpty())
            return null;
        for (TextConfig text : texts) {
            if (key.equals(text.getKey()))
                return text;
        }

        return null;
    }

    public void setTexts(List<TextConfig> texts) {
        this.texts = texts;
    }
}
