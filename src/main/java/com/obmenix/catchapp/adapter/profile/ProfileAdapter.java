/*
 * Fills the user-info row for the profile list on top of ProfileAdapterBase. The row shows the
 * user's name and email and the used and total credits, formatted with up to two decimal places.
 * The text is set in a runnable posted to the row view, not during the bind call itself.
 */
package com.obmenix.catchapp.adapter.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.adapter.RecyclerCallback;
import com.obmenix.catchapp.db.relation.UserAndSettings;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ProfileAdapter extends ProfileAdapterBase {
    public ProfileAdapter(RequestManager glideManager, RecyclerCallback callback) {
        super(glideManager, callback);
    }

    @Override
    protected void bindUserInfo(RecyclerView.ViewHolder holder, RequestManager glideManager, Profile.UserInfo item, UserAndSettings users) {
        ((UserInfoItemViewHolder) holder).bind(item);
    }

    public static class UserInfoItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView usedCreditsView;
        private final TextView emailView;
        private final TextView totalCreditsView;

        public UserInfoItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.userNameTxt);
            this.usedCreditsView = itemView.findViewById(R.id.usedCreditsTxt);
            this.emailView = itemView.findViewById(R.id.userEmailTxt);
            this.totalCreditsView = itemView.findViewById(R.id.totalCreditsTxt);
        }

        static UserInfoItemViewHolder create(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View profileView = inflater.inflate(R.layout.row_user_profile, parent, false);
            return new UserInfoItemViewHolder(profileView);
        }

        private void bindText(Profile.UserInfo item) {
            // A null item leaves the row's previous text in place.
            if (item == null || this.itemView.getContext() == null) return;

            // "0.##" drops trailing zeros: 12.5 prints "12.5" and 3.0 prints "3". A float is
            // widened to double before BigDecimal.valueOf, so 0.1f becomes 0.10000000149011612,
            // which still prints "0.1".
            DecimalFormat format = new DecimalFormat("0.##");
            this.nameView.setText(item.getUserName());
            this.usedCreditsView.setText(format.format(BigDecimal.valueOf(item.getUsedCredits())));
            this.emailView.setText(item.getUserEmail());
            this.totalCreditsView.setText(format.format(BigDecimal.valueOf(item.getTotalCredits())));
        }

        void bind(Profile.UserInfo item) {
            // Posting defers the text update until the view's queue runs it, after the current
            // bind.
            this.itemView.post(() -> bindText(item));
        }
    }
}
