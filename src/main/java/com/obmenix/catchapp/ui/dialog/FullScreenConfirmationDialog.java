/*
 * Shows a full-screen prompt with a message resource and a count, and runs a callback when the
 * user confirms. The count and the message id survive re-creation through onSaveInstanceState and
 * onCreate. The callback is held only in a field and does not survive. onCreateView looks up the
 * views, and onViewCreated fills them and wires the two buttons.
 */
package com.obmenix.catchapp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obmenix.catchapp.R;

public class FullScreenConfirmationDialog extends DialogFragment {
    public static final String TAG = FullScreenConfirmationDialog.class.getName();
    /**
     * These are the bundle keys under which count and messageResId are saved, and onCreate reads
     * back the same keys.
     */
    private static final String STATE_COUNT = "count";
    private static final String STATE_MESSAGE_RES_ID = "message_res_id";
    private ConfirmationCallback callback;
    private int count;
    private int messageResId;

    private ImageButton confirmButton;
    private ImageButton cancelButton;
    private TextView countText;
    private TextView messageText;

    private void onConfirm(View v) {
        if (callback != null) callback.onConfirmed();
        // The callback runs first. Dismissal is skipped once the host has saved its state.
        if (!isStateSaved()) dismissAllowingStateLoss();
    }

    /**
     * Fragment re-creation uses this constructor. callback then stays null, and count and
     * messageResId are restored from the saved state, so confirm only dismisses.
     */
    public FullScreenConfirmationDialog() {
        super();
    }

    public FullScreenConfirmationDialog(int count, int messageResId, ConfirmationCallback callback) {
        this.callback = callback;
        this.count = count;
        this.messageResId = messageResId;
    }

    private void onCancel(View v) {
        if (!isStateSaved()) dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the fallback when a key is missing. For example, count
            // stays 0 after the no-argument constructor.
            count = savedInstanceState.getInt(STATE_COUNT, count);
            messageResId = savedInstanceState.getInt(STATE_MESSAGE_RES_ID, messageResId);
        }
        // The style is set in onCreate, before the dialog is built, so that the full-screen theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_FullScreen);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COUNT, count);
        outState.putInt(STATE_MESSAGE_RES_ID, messageResId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.item_dialog_delete, container, false);

        confirmButton = view.findViewById(R.id.done_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        countText = view.findViewById(R.id.count_text_view);
        messageText = view.findViewById(R.id.message_text_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageText.setText(messageResId);
        // The count goes through String.valueOf because setText with an int would look up a string
        // resource instead.
        countText.setText(String.valueOf(count));
        confirmButton.setOnClickListener(this::onConfirm);
        cancelButton.setOnClickListener(this::onCancel);
    }

    @FunctionalInterface
    public interface ConfirmationCallback {
        void onConfirmed();
    }
}
