/*
 * Builds a Material alert dialog that lists the app's support channels (e-mail, phone, chat) and
 * runs the one the user taps. The constructor fills an adapter from string resources and registers
 * a click handler. The handler reads the tapped row's numeric id and calls sendEmail, callSupport
 * or openChat. Each of these starts its action and sends a tracking bundle whose "name" value
 * tells which channel was used; sendEmail sends it only when it found recipients.
 * showSupportOptions is the static entry point that builds and shows the dialog.
 */
package com.obmenix.catchapp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obmenix.catchapp.R;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.service.tracker.Trackers;
import com.obmenix.catchapp.util.AppExecutors;
import com.obmenix.catchapp.util.ChatUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class SupportOptionsDialog extends MaterialAlertDialogBuilder {

    private final AppExecutors appExecutors = ServiceLocator.getInstance().getAppExecutors();

    public SupportOptionsDialog(Context context) {
        super(context);
        TextView customTitle = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_dialog_title, null, false);
        customTitle.setText(R.string.dialog_title_support);
        setCustomTitle(customTitle);

        SupportOptionsAdapter adapter = new SupportOptionsAdapter(context);
        // The adapter is captured so the handler can turn the clicked position back into its
        // SupportOption and branch on that option's stored id.
        setAdapter(adapter, (dialog, which) -> onOptionSelected(adapter, context, dialog, which));
    }

    private void onOptionSelected(SupportOptionsAdapter adapter, Context context, DialogInterface dialog, int which) {
        // which is a list position; the action is picked by the option's id, so the order of rows
        // in the adapter does not change which action each row runs.
        SupportOption option = (SupportOption) adapter.getItem(which);
        // 1 = e-mail, 2 = phone call, 3 = chat
        if (option.getId() == 1) {
            // Passing an empty subject makes sendEmail fall back to the default subject resource,
            // and the body text is empty.
            sendEmail(context, "", "");
        } else if (option.getId() == 2) {
            // The number dialled is the row's subtitle, i.e. the app_support_phone string shown to
            // the user.
            callSupport(context, option.getSubtitle());
        } else if (option.getId() == 3) {
            openChat();
        }
    }

    /**
     * Backs the dialog list with rows built once in the constructor; the ids 1, 2 and 3 it assigns
     * are the ones onOptionSelected branches on.
     */
    private static class SupportOptionsAdapter extends BaseAdapter {

        private final List<SupportOption> options = new ArrayList<>();

        public SupportOptionsAdapter(Context context) {
            // Any exception while reading resources leaves the list with only the rows added
            // before it, possibly none, and the dialog then shows that shorter list.
            try {

                String[] emails;
                String supportEmails = context.getString(R.string.app_support_emails);
                if (supportEmails != null) {
                    // Only the first entry of the ", "-separated value becomes the subtitle: for
                    // "first, second" the row shows "first", while sendEmail still addresses every
                    // entry.
                    emails = supportEmails.split(", ");
                    if (emails.length > 0) {
                        options.add(new SupportOption(1, context.getString(R.string.alert_send_email), emails[0], R.drawable.ic_round_mail_outline_24));
                    }
                }

                options.add(new SupportOption(2, context.getString(R.string.alert_call_us), context.getString(R.string.app_support_phone), R.drawable.ic_round_call_24));
                options.add(new SupportOption(3, context.getString(R.string.alert_chat_now), context.getString(R.string.app_support_online), R.drawable.ic_round_chat_24));
            } catch (Exception ignore) {
            }
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the option's own id (1, 2 or 3) rather than the position.
            return options.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; title, description and icon are all rebound
            // below, so no stale content from the previous row remains.
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alert_dialog_list_button, parent, false);
            }

            MaterialTextView titleTextView = v.findViewById(R.id.title);
            TextView detailsTextView = v.findViewById(R.id.description);
            ImageView imageView = v.findViewById(R.id.leftIcon);

            SupportOption option = options.get(position);

            titleTextView.setText(option.getTitle());
            detailsTextView.setText(option.getSubtitle());

            imageView.setImageResource(option.getIconRes());
            titleTextView.setCompoundDrawables(ContextCompat.getDrawable(parent.getContext(), option.getIconRes()), null, null, null);

            return v;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. A
     * launch failure, such as no dialer app, is shown as a short toast with the exception message.
     */
    private void callSupport(Context context, String phoneNumber) {
        try {
            // Intent implicit
            Uri uri = Uri.parse("tel:" + phoneNumber);
            context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } catch (Exception exception) {
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // The call_support event is sent whether or not the dialer launch succeeded.
        Bundle bundle = new Bundle();
        bundle.putString("name", "call_support");
        Trackers.getActionTracker().send(bundle);
    }

    /**
     * Holds one list row: id selects the action, title and subtitle are the two text lines, and
     * iconRes is a drawable resource id. Fields are set only in the constructor.
     */
    private static class SupportOption {

        private long id;
        private int iconRes;
        private String title;
        private String subtitle;


        public SupportOption(long id, String title, String details, int drawableRes) {
            super();
            this.id = id;
            this.title = title;
            this.subtitle = details;
            this.iconRes = drawableRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public long getId() {
            return id;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A null context is ignored: no dialog is shown and no error is raised.
     */
    public static void showSupportOptions(Context context) {
        if (context != null) {
            SupportOptionsDialog dialog = new SupportOptionsDialog(context);
            dialog.show();
        }
    }

    /**
     * Splits the support address resource on ", " into the full recipient list and opens an
     * ACTION_SENDTO intent with a bare "mailto:" URI, which restricts handlers to e-mail apps,
     * carrying the recipients, subject and body as extras.
     */
    public void sendEmail(final Context context, final String customSubject, final String extraText) {
        String[] recipients;
        String supportEmails = context.getString(R.string.app_support_emails);
        if (supportEmails != null) {
            recipients = supportEmails.split(", ");
        } else {
            recipients = null;
        }

        // A null or empty customSubject falls back to the default subject string; any other value
        // is used unchanged.
        String subject = (customSubject == null || customSubject.isEmpty()) ? context.getString(R.string.alert_email_pref_subject) : customSubject;

        if ((recipients != null) && (recipients.length > 0)) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("mailto:"));
            sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, extraText);

            try {
                // Starts the activity only when something resolves the intent; if nothing does, no
                // activity opens, but the tracking event below is still sent.
                if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(sendIntent);
                }
            } catch (Exception e) {
                // Launch errors are logged to Crashlytics rather than shown to the user.
                FirebaseCrashlytics.getInstance().log("sendEmail() - error: " + e.getMessage());
            }

            Bundle bundle = new Bundle();
            bundle.putString("name", "email_support");
            Trackers.getActionTracker().send(bundle);
        }
    }

    /**
     * Hands off to ChatUtil to show the chat screen, then sends the chat_support tracking event
     * unconditionally.
     */
    public void openChat() {
        ChatUtil.showChatScreen();

        Bundle bundle = new Bundle();
        bundle.putString("name", "chat_support");
        Trackers.getActionTracker().send(bundle);
    }
}
