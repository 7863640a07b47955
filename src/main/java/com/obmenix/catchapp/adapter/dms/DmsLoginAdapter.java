/*
 * Shows one editable text field per DmsFieldLabel for entering DMS login settings. What the user
 * types is written straight back into the bound DmsFieldLabel objects, so the caller can read the
 * values from the items it submitted. ListAdapter's diffing decides which rows to rebind when a
 * new list arrives. Each binding swaps in a fresh TextWatcher, kept in the EditText's tag, so a
 * recycled field writes only into the item at its current position.
 */
package com.obmenix.catchapp.adapter.dms;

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
import com.obmenix.catchapp.db.entity.DmsFieldLabel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class DmsLoginAdapter extends ListAdapter<DmsFieldLabel, DmsLoginAdapter.ViewHolder> {

    public DmsLoginAdapter() {
        super(itemCallback);
    }

    /**
     * Items count as the same only when they are the same object. Contents count as equal when
     * their dmsId matches, so a changed label or value under the same dmsId does not cause a
     * rebind.
     */
    private static final DiffUtil.ItemCallback<DmsFieldLabel> itemCallback = new DiffUtil.ItemCallback<DmsFieldLabel>() {
        @Override
        public boolean areItemsTheSame(@NonNull DmsFieldLabel oldItem, @NonNull DmsFieldLabel newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull DmsFieldLabel oldItem, @NonNull DmsFieldLabel newItem) {
            return Objects.equals(oldItem.getDmsId(), newItem.getDmsId());
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextInputEditText editText;
        final TextInputLayout layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.field_layout);
            this.editText = itemView.findViewById(R.id.field_edit_text);
        }

        public static ViewHolder create(ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_dms_settings, parent, false);
            return new ViewHolder(view);
        }

        public void bind(DmsFieldLabel item) {
            editText.setHint(item.getLabel());
            editText.setText(item.getValue());
            // A type of "password" in any letter case gives a masked field with a visibility
            // toggle icon; any other type, null included, gives plain text.
            editText.setInputType("password".equalsIgnoreCase(item.getType()) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
            layout.setEndIconMode("password".equalsIgnoreCase(item.getType()) ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
            layout.setEndIconActivated(!"password".equalsIgnoreCase(item.getType()));
        }
    }

    @NonNull
    @Override
    public DmsLoginAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull DmsLoginAdapter.ViewHolder holder, int position) {
        // The watcher of a previous binding is kept in the tag so it can be detached
        if (holder.editText.getTag() != null) {
            if (holder.editText.getTag() instanceof TextWatcher) {
                holder.editText.removeTextChangedListener((TextWatcher) holder.editText.getTag());
            }
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the holder's position at the moment of the edit, not at
                // bind time, so an item that moved after binding still gets the value.
                String value = holder.editText.getText().toString();
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                // NO_POSITION means the holder has no current item, for example while its item is
                // being removed, and the edit is then dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                DmsFieldLabel dmsFieldLabel = getItem(adapterPosition);
                dmsFieldLabel.setValue(value);
            }
        };
        holder.editText.addTextChangedListener(textWatcher);
        // Kept so the next binding of this holder can detach it.
        holder.editText.setTag(textWatcher);
        // Binding runs after the watcher is attached, so setText in bind fires afterTextChanged
        // once and writes the item's own value back into it; a null value comes back as an empty
        // string.
        holder.bind(getItem(holder.getAbsoluteAdapterPosition()));
    }
}
