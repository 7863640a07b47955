/*
 * Builds a Material alert dialog that shows an image file in a cropper and delivers the cropped
 * bitmap through a ResultCallback. The constructor decodes the file, sizes the crop view once the
 * layout is known, and wires the buttons. Pressing confirm starts an asynchronous crop. The
 * completion listener, not the button handler, reports the result.
 */
package com.obmenix.catchapp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.repository.Result;
import com.obmenix.catchapp.repository.ResultCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ImageCropDialog extends MaterialAlertDialogBuilder {


    public ImageCropDialog(Context context, String imagePath, ResultCallback callback) {
        super(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final TextView titleView = (TextView) layoutInflater.inflate(R.layout.item_title_simple, null, false);
        titleView.setText(R.string.choose_picture);
        setCustomTitle(titleView);
        View view = layoutInflater.inflate(R.layout.item_dialog_image_crop, null, false);
        setView(view);
        final CropImageView cropImageView = view.findViewById(R.id.crop_image_view);
        // The whole file is decoded at full size for display. The bounds-only decode further down
        // reads just the image dimensions.
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        cropImageView.setImageBitmap(bitmap);

        final ViewTreeObserver observer = view.getViewTreeObserver();

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the sizing run only once, on the first layout
                // pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                final int viewWidth = view.getWidth();
                final ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();

                float ratio = (float) options.outHeight / (float) options.outWidth;
                layoutParams.width = viewWidth;
                // The height is the view width times the image's height-to-width ratio, doubled.
                // For example, a 1000x500 image in a 720 px view gives a ratio of 0.5 and a height
                // of 720.
                layoutParams.height = (int) (viewWidth * ratio) * 2;

                cropImageView.setLayoutParams(layoutParams);
            }
        });


        cropImageView.setOnCropImageCompleteListener((view1, result) -> onCropComplete(callback, view1, result));
        setPositiveButton(R.string.confirm, (dialog, which) -> onCropConfirm(cropImageView, dialog, which));
        setNegativeButton(R.string.cancel, null);
    }

    private static void onCropComplete(ResultCallback callback, CropImageView view, CropImageView.CropResult result) {
        // The bitmap from the crop result is wrapped as a success, and nothing is reported when
        // callback is null.
        if (callback != null) callback.onResult(Result.success(result.getBitmap()));
    }

    private static void onCropConfirm(CropImageView cropImageView, DialogInterface dialog, int which) {
        // Starts an asynchronous crop to JPEG at quality 90. The bitmap then arrives at
        // onCropComplete through the listener set in the constructor.
        cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
    }
}
