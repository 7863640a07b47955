/*
 * Shows a full-screen preview of a tutorial feature: an image loaded from a URL with Glide,
 * together with the feature's title. newInstance copies the Feature fields into the fragment
 * arguments, so the framework can recreate the dialog from them. onViewCreated reads the arguments
 * back and keeps the content hidden behind a progress bar. The content is revealed once Glide
 * reports that the image is ready or has failed. The splitPreview flag decides whether the title,
 * text and detail views are all shown, or only the text view, which then carries the title.
 */
package com.obmenix.catchapp.ui.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.model.Feature;

public class TutorialPreviewDialog extends DialogFragment {

    public static final String TAG = TutorialPreviewDialog.class.getName();

    private TextView titleView;
    private TextView textView;
    private TextView detailView;

    /**
     * The isAdded check stops a late click on a detached fragment from reaching the fragment
     * manager. dismissAllowingStateLoss also works after the state has been saved.
     */
    private void onCloseClicked(View view) {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Values go into an arguments Bundle rather than into fields, so they survive recreation of
     * the fragment; both "feature" and "id" hold the feature id.
     */
    public static TutorialPreviewDialog newInstance(Feature feature) {
        TutorialPreviewDialog dialog = new TutorialPreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", feature.getImageUrl());
        bundle.putString("title", feature.getTitle());
        bundle.putString("feature", feature.getId());
        bundle.putString("id", feature.getId());
        bundle.putBoolean("splitPreview", feature.isSplitPreview());
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * In split mode all three views are made visible, and titleView keeps the title set just
     * before this call. Otherwise only textView stays visible, and it receives the title.
     */
    private void updateContent(String title, boolean splitPreview) {
        if (splitPreview) {
            titleView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            textView.setText(title);
            detailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is in onCreate.
        // STYLE_NO_TITLE drops the dialog's own title bar, and the custom style supplies the
        // full-screen look.
        setStyle(STYLE_NO_TITLE, R.style.AppFullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.close).setOnClickListener(this::onCloseClicked);

        ImageView imageView = view.findViewById(R.id.imageView);
        titleView = view.findViewById(R.id.titleView);
        textView = view.findViewById(R.id.textView);
        detailView = view.findViewById(R.id.textView2);
        ConstraintLayout contentLayout = view.findViewById(R.id.contentLayout);
        ProgressBar progressBar = view.findViewById(com.microsoft.identity.msal.R.id.progressBar);

        // INVISIBLE keeps the content measured, so the layout does not shift when it appears after
        // the image request finishes.
        contentLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Without arguments nothing is loaded, so the progress bar stays visible and the content
        // hidden.
        Bundle args = getArguments();
        if (args != null) {
            String imageUrl = args.getString("imageUrl");
            String title = args.getString("title");
            boolean splitPreview = args.getBoolean("splitPreview");

            titleView.setText(title);
            updateContent(title, splitPreview);

            // Glide.with(this) ties the request to this fragment's lifecycle. error shows the
            // placeholder when a load fails, and fallback shows it when imageUrl is null.
            Glide.with(this)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                            contentLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            // Both callbacks return false, so Glide still does its own handling:
                            // it sets the loaded image or the error placeholder on the ImageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            contentLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .error(R.drawable.image_placeholder)
                    .fallback(R.drawable.image_placeholder)
                    .into(imageView);

        }
    }
}
