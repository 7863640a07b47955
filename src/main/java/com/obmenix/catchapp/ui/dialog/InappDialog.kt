/*
 * Shows a single in-app message in a dialog, with an optional headline and a body that is plain
 * text, an image, a GIF or a video. The arguments bundle built by newInstance gives onViewCreated
 * the ids for an InappViewModel, whose message LiveData drives rendering. Each non-null message
 * goes to exactly one loader, chosen by content type, and then to the optional Callback. Glide and
 * the ExoPlayer are tied to the views bound in onCreateView and are released in onDismiss, which
 * onPause also triggers.
 */
package com.obmenix.catchapp.ui.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.def.InappContentType
import com.obmenix.catchapp.db.entity.InappMessage
import com.obmenix.catchapp.util.ViewExtensions
import com.obmenix.catchapp.viewmodel.InappViewModel
import com.obmenix.catchapp.viewmodel.InappViewModelFactory
import kotlinx.coroutines.launch

class InappDialog : DialogFragment() {
    interface Callback {
        fun onMessage(message: InappMessage)
    }

    private lateinit var headlineView: AppCompatTextView
    private lateinit var contentView: AppCompatTextView
    private lateinit var imageView: ImageView
    private lateinit var playerView: PlayerView
    private lateinit var closeButton: ImageButton
    private lateinit var glide: RequestManager
    private lateinit var progressBar: ProgressBar
    /**
     * Set by the host; while it is null, messages are still shown but nobody is notified.
     */
    var callback: Callback? = null
    private val className = InappDialog::class.java.name

    // Shows the progress bar while media loads and hides it once content is ready.
    private val progressListener = object : ProgressListener() {
        override fun onProgress() {
            progressBar.visibility = View.GONE
        }

        fun showProgress() {
            progressBar.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The bundle keys written here must match the keys that onViewCreated reads.
         */
        fun newInstance(
            messageId: String,
            notificationId: String,
            cancelable: Boolean
        ): InappDialog {
            return InappDialog().apply {
                this.arguments = Bundle().apply {
                    putBoolean("cancelable", cancelable)
                    putString("messageId", messageId)
                    putString("notificationId", notificationId)
                }
            }
        }
    }

    @OptIn(UnstableApi::class)
    private fun playVideo(inappMessage: InappMessage) {
        // With no URL the method returns before changing any visibility, so the progress bar stays
        // in its current state.
        val url = inappMessage.content ?: return

        imageView.visibility = View.GONE
        contentView.visibility = View.GONE

        progressListener.showProgress()

        // With lazy preparation, media sources load only when prepare is called.
        val player =
            ExoPlayer.Builder(requireContext()).setUseLazyPreparation(true).build()
        // Any player from an earlier emission is released before the new one replaces it, so the
        // view never holds two players.
        playerView.player?.release()
        playerView.player = player
        player.addMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // The player can become ready after the fragment is detached, so playback
                        // is stopped instead of touching views that are no longer on screen.
                        if (!this@InappDialog.isAdded) {
                            playerView.player?.stop()
                        } else {
                            playerView.visibility = View.VISIBLE
                            progressListener.onProgress()
                        }
                    }
                }
            }
        })

        // Playback starts on its own as soon as the player reaches STATE_READY.
        player.playWhenReady = true
    }

    private fun loadGif(inappMessage: InappMessage) {
        val cornerRadius =
            ViewExtensions.dpToPx(requireContext(), 30.0f).toInt()
        // FitCenter runs before RoundedCorners, so the corners are cut from the scaled bitmap. The
        // view is made visible at once, and the progress bar stays up until the listener reports
        // the load.
        glide.asGif().load(inappMessage.content).transforms(FitCenter(), RoundedCorners(cornerRadius)).listener(GifListener(progressListener)).into(imageView)
        imageView.visibility = View.VISIBLE
    }

    private fun loadImage(inappMessage: InappMessage) {
        val cornerRadius =
            ViewExtensions.dpToPx(requireContext(), 30.0f).toInt()

        // Same pipeline as loadGif, but the result is decoded as a general drawable.
        glide.asDrawable().load(inappMessage.content).transforms(FitCenter(), RoundedCorners(cornerRadius)).listener(DrawableListener(progressListener)).into(imageView)
        imageView.visibility = View.VISIBLE
    }

    private fun setContentText(inappMessage: InappMessage) {
        contentView.text = inappMessage.content
        contentView.visibility = View.VISIBLE
        // Text needs no loading, so the progress bar is hidden at once.
        progressListener.onProgress()
    }

    private fun onCloseClicked(view: View) {
        // The state-loss variant avoids an exception if the host has already saved its state.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_inapp, container, false)
        headlineView = view.findViewById(R.id.headline_view)
        contentView = view.findViewById(R.id.content_view)
        imageView = view.findViewById(R.id.image)
        closeButton = view.findViewById(R.id.close_button)
        playerView = view.findViewById(R.id.video_view)
        progressBar = view.findViewById(R.id.progress_bar)
        // Requests bound to the image view follow the lifecycle of that view's host.
        glide = Glide.with(imageView)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The dialog can be dismissed before onCreateView runs, so each lateinit field is checked
        // before use.
        if (::glide.isInitialized) {
            glide.onStop()
            // Clearing the target cancels any pending load into the image view.
            glide.clear(imageView)
        }

        // The player is stopped only if it is playing, then released and detached from the view.
        if (::playerView.isInitialized) {
            playerView.player?.apply {
                if (isPlaying)
                    stop()
                release()
            }

            playerView.player = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog never outlives a pause. Dismissing it here runs onDismiss, which releases the
        // player and Glide.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle makes the dialog non-cancelable, which shows the close
        // button.
        val cancelable = arguments?.getBoolean("cancelable") ?: false
        this.setCancelable(cancelable)

        // The close button is only needed when the dialog can't be cancelled otherwise.
        closeButton.visibility = if (cancelable) View.GONE else View.VISIBLE

        // Without both ids no view model is created and no message is loaded.
        val messageId = arguments?.getString("messageId") ?: return
        val notificationId = arguments?.getString("notificationId") ?: return

        // The provider uses the fragment's own store, so the view model and its message survive a
        // view recreation.
        val vm = ViewModelProvider(
            viewModelStore, InappViewModelFactory(messageId, notificationId)
        )[InappViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val observer = Observer<InappMessage?> { inappMessage ->
                    if (inappMessage != null) {
                        val headline = inappMessage.headline.trim()
                        headlineView.text = headline
                        // A headline of only whitespace trims to empty, so the view is hidden.
                        headlineView.visibility =
                            if (headline.isEmpty()) View.GONE else View.VISIBLE

                        when (inappMessage.contentType) {
                            InappContentType.STRING -> setContentText(inappMessage)
                            InappContentType.IMAGE -> loadImage(inappMessage)
                            InappContentType.GIF -> loadGif(inappMessage)
                            InappContentType.VIDEO -> playVideo(inappMessage)
                            else -> {}
                        }

                        callback?.onMessage(inappMessage)
                    }
                }

                // The observer is bound to the view lifecycle, so updates stop when the view is
                // destroyed.
                vm.getMessage().observe(viewLifecycleOwner, observer)
            }
        }
        closeButton.setOnClickListener(this::onCloseClicked)
    }
}
