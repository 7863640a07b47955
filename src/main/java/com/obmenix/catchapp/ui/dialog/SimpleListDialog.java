/*
 * Builds a Material alert dialog that lists strings, taken either from a string array resource or
 * from a List. The tapped item and its position are reported through SimpleListCallback.
 */
package com.obmenix.catchapp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.obmenix.catchapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class SimpleListDialog extends MaterialAlertDialogBuilder {

    public SimpleListDialog(Context context, int titleResId, int stringsResId, SimpleListCallback callback) {
        super(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final TextView titleView = (TextView) layoutInflater.inflate(R.layout.item_title_simple, null, false);
        titleView.setText(titleResId);
        setCustomTitle(titleView);
        // Only the resource id is captured here, and the array is read again on each tap to find
        // the chosen string.
        setItems(stringsResId, (dialog, which) -> onArrayItemSelected(context, stringsResId, callback, dialog, which));

    }

    private static void onArrayItemSelected(Context context, int stringsResId, SimpleListCallback callback, DialogInterface dialog, int which) {
        // which is the tapped row. For example, 2 picks the third string of the array.
        final String selectedResource = context.getResources().getStringArray(stringsResId)[which];
        // callback must not be null, because it is called without a check.
        callback.onItemSelected(selectedResource, which);
    }

    public SimpleListDialog(Context context, int titleResId, List<String> items, SimpleListCallback callback) {
        super(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final TextView titleView = (TextView) layoutInflater.inflate(R.layout.item_title_simple, null, false);
        titleView.setText(titleResId);
        setCustomTitle(titleView);
        // The list is copied into an array for display, while the tap handler reads the chosen
        // item from the list itself.
        setItems(items.toArray(new CharSequence[0]), (dialog, which) -> onItemSelected(callback, items, dialog, which));
    }

    private static void onItemSelected(SimpleListCallback callback, List<String> items, DialogInterface dialog, int which) {
        callback.onItemSelected(items.get(which), which);
    }

    @FunctionalInterface
    public interface SimpleListCallback {
        void onItemSelected(String item, int position);
    }
}
