/*
 * Shows an editable text field for each collage text preview and writes what the user types back
 * into that preview object. Each row's hint is the key name in upper case, marked when the preview
 * is required, and its suffix shows a used/maximum character count. onBindViewHolder first
 * detaches the row's old watcher, then fills the field through bind, then attaches a new watcher
 * tied to the current preview, so the filled-in text is not recorded as an edit. getPreviews
 * returns the live list, so callers can read the edited values.
 */
package com.obmenix.catchapp.adapter.collage;

import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.relation.CollageTextPreview;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class CollageTextPreviewAdapter extends RecyclerView.Adapter<CollageTextPreviewAdapter.TextPreviewsHolder> {
    /**
     * Holds the submitted preview objects themselves; the watchers change them in place.
     */
    private final List<CollageTextPreview> previews = new ArrayList<>();

    public List<CollageTextPreview> getPreviews() {
        return previews;
    }


    @Override
    public void onBindViewHolder(@NonNull TextPreviewsHolder holder, int position) {
        final CollageTextPreview preview = previews.get(position);
        // Removal must come first: bind calls setText, which would otherwise fire the old watcher
        // and write this row's text into the preview it was bound to before.
        if (holder.getEditText() != null && holder.textWatcher != null) {
            holder.getEditText().removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = null;
        holder.bind(preview);

        if (holder.getEditText() != null) {
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Store the trimmed text (null when empty) and refresh the character counter.
                    String value = s != null ? s.toString().trim() : null;
                    // Text that is empty after trimming is stored as null; for example, "   "
                    // becomes null and the counter shows 0.
                    preview.setValue(value == null ? null : value.isEmpty() ? null : value);
                    // Example: typing " ab " with a limit of 10 stores "ab" and shows 2/10. The
                    // count uses the trimmed length, while the length filter caps the untrimmed
                    // text.
                    String count_text = String.format("%s/%s",
                            value == null ? 0 : value.isEmpty() ? 0 : value.length(), preview.getMaxCharacters());
                    holder.getInputLayout().setSuffixText(count_text);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Attached after bind, so the setText call inside bind never reaches this watcher.
            holder.getEditText().addTextChangedListener(holder.textWatcher);
        }
    }

    @NonNull
    @Override
    public TextPreviewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextPreviewsHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    public void submitList(List<CollageTextPreview> list) {
        previews.clear();
        if (list != null) {
            if (!list.isEmpty()) {
                previews.addAll(list);
            }
        }
        notifyDataSetChanged();
    }


    static class TextPreviewsHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the input layout during bind, so it is null until the holder's first bind.
         */
        private EditText editText;
        private final TextInputLayout inputLayout;
        private final Resources resources;
        TextWatcher textWatcher;

        public TextPreviewsHolder(@NonNull View itemView) {
            super(itemView);

            this.inputLayout = itemView.findViewById(R.id.inputLayout);
            this.resources =itemView.getResources();
        }

        static TextPreviewsHolder create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_collage_text_preview, parent, false);

            return new TextPreviewsHolder(itemView);
        }


        EditText getEditText() {
            return editText;
        }

        TextInputLayout getInputLayout() {
            return inputLayout;
        }

        void bind(CollageTextPreview preview){
            if (preview == null) return;
            // The hint is the upper-cased key name, followed, for required previews, by the
            // lower-cased required string in parentheses.
            String text = preview.getKeyName().toUpperCase()+ ( preview.isRequired()
                    ?" ("+resources.getString(R.string.required).toLowerCase()+")"
                    : "");
            // Uses the stored value's length, or 0 when the value is null, in the same
            // used/maximum form the watcher writes.
            String count = String.format("%s/%s", preview.getValue() != null ? preview.getValue().length() : 0, preview.getMaxCharacters() );
            inputLayout.setHint(text);
            inputLayout.setSuffixText(count);

            editText = inputLayout.getEditText();

            if (editText != null){

                // Replaces any earlier filters on the field and blocks input beyond the preview's
                // maximum.
                InputFilter.LengthFilter maxCharacters = new InputFilter.LengthFilter(preview.getMaxCharacters());
                editText.setFilters(new InputFilter[]{maxCharacters});
                // Runs while no watcher is attached, so filling the field does not rewrite the
                // preview's value.
                editText.setText(preview.getValue());
            }

        }



    }
}
