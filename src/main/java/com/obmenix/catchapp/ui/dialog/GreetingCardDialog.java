/*
 * Shows a greeting image with a close button, taking the image as a drawable id from the
 * "drawable" argument. The dialog is made non-cancelable each time getDialog is called, so closing
 * it goes through the close button, which dismisses it.
 */
package com.obmenix.catchapp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.obmenix.catchapp.R;

public class GreetingCardDialog extends DialogFragment {
    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }



    @Override
    public Dialog getDialog() {
        final Dialog dialog = super.getDialog();
        // Each call reapplies setCancelable(false) before returning the dialog, so back presses
        // and outside touches do not close it.
        dialog.setCancelable(false);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_GreetingCard);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_dialog_greeting_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle or a missing key gives 0. That skips the Glide load and
        // leaves the layout's own image in place.
        final int drawable = getArguments() != null ? getArguments().getInt("drawable") : 0;
        if (drawable != 0) {
            final ImageView imageView = view.findViewById(R.id.greeting_image_view);
            Glide.with(this).load(drawable).into(imageView);
        }
        final ImageButton closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this::onCloseClicked);
    }
}
