/*
 * Shows each importer field as a text input and writes what the user types straight back into the
 * field entity held in the list, so the list itself carries the entered login values. Binding
 * first detaches the text watcher left by an earlier binding of the recycled view. It then
 * attaches a new watcher, stores it in the view's tag for the next rebind, and finally fills the
 * view from the entity.
 */
package com.obmenix.catchapp.adapter.importer;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class ImporterLoginAdapter extends ListAdapter<ImporterFieldsEntity, ImporterLoginAdapter.ViewHolder> {


    /**
     * Items count as the same only when they are the same object, and their contents are then
     * compared by importer id alone, so a change to a field's value by itself does not trigger a
     * rebind.
     */
    private final static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<ImporterFieldsEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull ImporterFieldsEntity oldItem, @NonNull ImporterFieldsEntity newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ImporterFieldsEntity oldItem, @NonNull ImporterFieldsEntity newItem) {
            return Objects.equals(oldItem.getImporterId(), newItem.getImporterId());
        }
    };

    public ImporterLoginAdapter() {
        super(diffCallback);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Drop the watcher left on this recycled view by its previous binding
        if (holder.editText.getTag() != null && holder.editText.getTag() instanceof TextWatcher) {
            holder.editText.removeTextChangedListener((TextWatcher) holder.editText.getTag());
        }

        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text stays null when the widget has no Editable, and the entity's value is then
                // set to null.
                String text = null;
                Editable edit = holder.editText.getText();
                if (edit != null) {
                    text = edit.toString();
                }
                // The position is read when the text changes rather than captured at bind time, so
                // the write goes to the item the holder shows now. NO_POSITION means the holder is
                // no longer tied to a row, and the edit is dropped.
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                ImporterFieldsEntity entity = getItem(adapterPosition);
                entity.setValue(text);
            }
        };

        holder.editText.addTextChangedListener(inputWatcher);
        // Kept in the tag so the next onBindViewHolder on this holder can remove it.
        holder.editText.setTag(inputWatcher);

        // Because bind runs after the watcher is attached, the setText inside bind also fires the
        // watcher and writes the shown value back into the entity; a null value comes back as an
        // empty string.
        holder.bind(getItem(holder.getAbsoluteAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextInputEditText editText;
        final TextInputLayout textInputLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textInputLayout = itemView.findViewById(R.id.text_input_layout);
            editText = itemView.findViewById(R.id.edit_text);

        }

        public static ViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.holder_importer_field, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The type is compared ignoring case with the literal first, so "PASSWORD" counts and a
         * null type falls through to plain text. Password fields get masked input and a visibility
         * toggle icon; other fields get plain text and no end icon.
         */
        public void bind(ImporterFieldsEntity entity) {
            editText.setHint(entity.getLabel());
            editText.setText(entity.getValue());
            editText.setInputType("password".equalsIgnoreCase(entity.getType()) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
            textInputLayout.setEndIconMode("password".equalsIgnoreCase(entity.getType()) ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
            textInputLayout.setEndIconActivated(!"password".equalsIgnoreCase(entity.getType()));
        }
    }

}
