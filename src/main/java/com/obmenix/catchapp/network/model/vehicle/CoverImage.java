/*
 * Wraps the FileInfo that Gson reads from the previewFile key; Vehicle holds one of these as its
 * coverImage.
 */
package com.obmenix.catchapp.network.model.vehicle;

import com.obmenix.catchapp.network.model.FileInfo;
import com.google.gson.annotations.SerializedName;

public class CoverImage {
  @SerializedName("previewFile")
  private FileInfo previewFile;

  public FileInfo getPreviewFile() {
    return previewFile;
  }

  public void setPreviewFile(FileInfo previewFile) {
    this.previewFile = previewFile;
  }
}
