/*
 * Limits for one text slot, found by key through TextArea.getWithKey. The JSON
 * "max_line_characters" is read into maxCharacters and "max_lines" into maxLines.
 */
package com.obmenix.catchapp.network.model.dms;

import com.google.gson.annotations.SerializedName;

public class TextConfig {
    @SerializedName("key")
    private String key;

    /**
     * Bound to max_line_characters although the Java name leaves out "line". Like maxLines, it
     * reads 0 when the key is absent, so a real 0 cannot be told apart from a missing value.
     */
    @SerializedName("max_line_characters")
    private int maxCharacters;

    @SerializedName("max_lines")
    private int maxLines;

    public String getKey() {
        return key;
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
