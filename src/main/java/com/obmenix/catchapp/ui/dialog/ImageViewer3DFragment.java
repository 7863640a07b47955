/*
 * Plays a vehicle's images as a looping slideshow in a dialog and lets the user step through them
 * by swiping. A view model, built from the ids in the arguments, sends progress to the bar and
 * then sends the image list. onImagesLoaded filters and sorts the list and starts a scheduler that
 * posts one step at a time to the main thread. A swipe stops the scheduler and steps once. Lifting
 * the finger starts a fresh scheduler that keeps stepping in the last swipe direction.
 */
package com.obmenix.catchapp.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmenix.catchapp.R;
import com.obmenix.catchapp.db.entity.ImageFileEntity;
import com.obmenix.catchapp.db.model.ProgressStatus;
import com.obmenix.catchapp.db.relation.VehicleWithFile;
import com.obmenix.catchapp.ui.custom.OnSwipeTouchListener;
import com.obmenix.catchapp.viewmodel.Vehicle3DViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class ImageViewer3DFragment extends DialogFragment {
    public enum Direction {LEFT, RIGHT}

    public static final String TAG = ImageViewer3DFragment.class.getName();
    private ImageView imageView;
    private LinearLayoutCompat loadingLayout;
    private LinearProgressIndicator progressBar;
    private Vehicle3DViewModel viewModel;
    private RequestManager glide;
    private final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    /**
     * All timings are in milliseconds. Frames advance every 600 ms, the first automatic step comes
     * 500 ms after loading, and stepping resumes 700 ms after a finger lifts.
     */
    private final int slideIntervalMs = 600;
    private final int initialDelayMs = 500;
    private final int swipeDelayMs = 700;
    /**
     * Each frame is decoded to fit 50x50 px bounds, through Glide's override and fitCenter.
     */
    private final int thumbnailSize = 50;

    private final List<ImageFileEntity> images = new ArrayList<>();

    private int index = 0;
    private Direction direction = Direction.RIGHT;

    /**
     * This executor is replaced on each finger lift, because a shut-down executor cannot schedule
     * again.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Holds the Glide target of the bitmap now on screen, so that it can be cleared once a newer
     * frame is shown.
     */
    private Target<Bitmap> shownTarget;


    private static boolean isSlideImage(ImageFileEntity image) {
        // Collage and gif images are left out of the slideshow, compared case-insensitively. An
        // image with a null type is kept.
        return !"collage".equalsIgnoreCase(image.getType()) && !"gif".equalsIgnoreCase(image.getType());
    }

    private void onImagesLoaded(List<ImageFileEntity> images) {
        loadingLayout.setVisibility(View.GONE);
        if (images != null && !images.isEmpty()) {
            final List<ImageFileEntity> filteredImages = images.stream().filter(ImageViewer3DFragment::isSlideImage).collect(Collectors.toList());
            // The sort uses ImageFileEntity's natural ordering, which sets the order of the
            // frames.
            Collections.sort(filteredImages);
            this.images.addAll(filteredImages);
            showCurrentImage();
            // First advance comes after 500 ms, then one frame every 600 ms. nextImage is posted to
            // the main thread.
            scheduler.scheduleAtFixedRate(() -> imageView.post(this::nextImage), initialDelayMs, slideIntervalMs, timeUnit);
        }
    }


    private void nextImage() {
        index++;
        // Wraps from the last frame to the first. With 4 images, index 3 steps to 0.
        if (index >= images.size()) {
            index = 0;
        }
        showCurrentImage();
    }

    private void previousImage() {
        index--;
        if (index < 0) {
            // Wraps from the first frame to the last. With 4 images, index 0 steps to 3.
            index = images.size() - 1;
        }
        showCurrentImage();
    }

    private void showCurrentImage() {
        // The bounds check covers an empty list, where index 0 fails the check and nothing loads.
        if (images.size() > index && index >= 0) {
            ImageFileEntity image = images.get(index);
            if (image != null) {
                // The request is submitted rather than loaded into the view. The listener
                // therefore sets the bitmap itself and returns true, so Glide does no further
                // handling of the target.
                glide.asBitmap().listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        imageView.setImageDrawable(null);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageBitmap(resource);
                        // The previous frame's target is cleared only after the new bitmap is on
                        // screen, so the view is not left showing a released bitmap.
                        if (shownTarget != null && shownTarget != target) glide.clear(shownTarget);
                        shownTarget = target;
                        return true;
                    }
                }).fitCenter().override(thumbnailSize).transition(GenericTransitionOptions.withNoTransition()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).load(image.getLocalPath()).submit();

            }
        }
    }

    /**
     * The three ids go into the arguments so they survive re-creation. onViewCreated reads them
     * back under the same keys.
     */
    public static ImageViewer3DFragment newInstance(VehicleWithFile vehicle) {
        ImageViewer3DFragment instance = new ImageViewer3DFragment();
        Bundle args = new Bundle();
        args.putString("vehicleId", vehicle.getVehicleId());
        args.putString("userId", vehicle.getVehicle().getUserId());
        args.putString("profileId", vehicle.getProfileId());
        instance.setArguments(args);
        return instance;
    }

    private void updateProgress(ProgressStatus status) {
        progressBar.setMax(status.getTotal());
        // total becomes the bar's maximum, and current moves the bar with animation. For example,
        // 3 of 12 fills a quarter.
        progressBar.setProgressCompat(status.getCurrent(), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_ImageViewer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_image_viewer_3d, container, false);
        imageView = view.findViewById(R.id.image_view);
        loadingLayout = view.findViewById(R.id.progress_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Shutting the scheduler down stops further automatic steps once the view is gone.
        if (scheduler != null) {
            if (!scheduler.isShutdown()) scheduler.shutdown();
            scheduler = null;
        }
        // Both the view's own request and the last submitted target are cleared, so Glide releases
        // their bitmaps along with the view.
        if (glide != null) glide.clear(imageView);
        if (glide != null && shownTarget != null) glide.clear(shownTarget);
        shownTarget = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.glide = Glide.with(this);
        final Bundle args = getArguments();
        if (args != null) {
            final String vehicleId = args.getString("vehicleId");
            final String userId = args.getString("userId");
            final String profileId = args.getString("profileId");
            // If any of the three ids is missing, no view model is built, so nothing loads and
            // swipes are not wired.
            if (vehicleId != null && userId != null && profileId != null) {
                final ViewModelProvider.Factory factory = new Vehicle3DViewModel.Factory(userId, vehicleId, profileId);
                this.viewModel = new ViewModelProvider(this, factory).get(Vehicle3DViewModel.class);
                this.viewModel.getVehicleModelLiveData().observe(getViewLifecycleOwner(), this::updateProgress);
                this.viewModel.getImagesLiveData().observe(getViewLifecycleOwner(), this::onImagesLoaded);


                imageView.setOnTouchListener(new OnSwipeTouchListener() {
                    @Override
                    public void onSwipeLeft() {
                        // shutdownNow cancels automatic stepping while the finger is down, so only
                        // swipes move frames until onTouchUp.
                        scheduler.shutdownNow();
                        direction = Direction.LEFT;
                        previousImage();
                    }

                    @Override
                    public void onSwipeRight() {
                        scheduler.shutdownNow();
                        direction = Direction.RIGHT;
                        nextImage();
                    }

                    @Override
                    public void onTouchUp() {
                        if (!scheduler.isShutdown()) scheduler.shutdownNow();
                        // A new executor is needed because a shut-down one rejects new tasks. It
                        // resumes in the direction of the last swipe, or right if there has been
                        // none.
                        scheduler = Executors.newSingleThreadScheduledExecutor();
                        scheduler.scheduleAtFixedRate(() -> imageView.post(() -> {
                            if (direction == Direction.RIGHT) {
                                nextImage();
                            } else {
                                previousImage();
                            }

                        }), swipeDelayMs, slideIntervalMs, timeUnit);
                    }
                });
            }
        }
    }
}
