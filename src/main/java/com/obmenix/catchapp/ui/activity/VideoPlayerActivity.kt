/*
 * Plays one video, taken from the launching Intent's data URI, in an ExoPlayer bound to the
 * layout's player view. onCreate builds the player and queues the item; onResume attaches the
 * listener, restores the saved item index, position and play flag, and prepares; onPause saves
 * those three values and pauses; onDestroy releases the player. The shared listener logs state
 * changes, refreshes the time controls once playback is ready and closes the screen when the video
 * ends.
 */
package com.obmenix.catchapp.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.databinding.ActivityVideoPlayerBinding
import com.obmenix.catchapp.ui.fragment.VideoPlayerFragment
import com.obmenix.catchapp.util.StringUtils

class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private var player: Player? = null
    private var mediaItemIndex: Int = 0
    private var playbackPosition: Long = 0L
    private var playWhenReady: Boolean = true
    /**
     * Registered only between attachPlayer and onPause, so no callbacks reach this screen while it
     * is paused.
     */
    private val playerListener =object  : Player.Listener {

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Logger.logDebug(
                    VideoPlayerFragment.tag,
                    "onIsPlayingChanged: $isPlaying"
                )
            }

            override fun onPlaybackStateChanged(playbackState: Int) {

                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_IDLE")
                    }
                    Player.STATE_BUFFERING -> {
                        Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_BUFFERING")
                    }
                    Player.STATE_READY -> {
                        Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_READY")

                        Logger.logDebug(
                            VideoPlayerFragment.tag,
                            "Video duration: ${player!!.duration}"
                        )
                        updateControls(playbackState)
                    }
                    Player.STATE_ENDED -> {
                        Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_ENDED")
                        // Resets the saved state to the start, paused, before closing the screen.
                        mediaItemIndex = 0
                        playbackPosition = 0L
                        playWhenReady = false
                        finish()
                    }
                }
            }

            override fun onEvents(player: Player, events: Player.Events) {
                Logger.logDebug(
                    VideoPlayerFragment.tag,
                    "onEvents: Current position: ${player.currentPosition}"
                )
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing puts content under the system bars, so the root is padded by their
        // insets; returning the insets unchanged lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Initialize the player
        player = ExoPlayer.Builder(this)
            .setUseLazyPreparation(true)
            .build()

        // Toggle playback on click and bind the player to the view
        binding.playButton.setOnClickListener {
            togglePlayback()
        }
        // The view renders this player until onDestroy detaches it after release.
        binding.playerView.player = player

        // Load the video using the URI from the Intent
        intent.data?.let { uri ->
            loadMedia(uri)
        }

        // Configure the player view
        configurePlayerView()
    }

    /**
     * Pausing clears playWhenReady and seeks to the current position; resuming only sets
     * playWhenReady; with a null player nothing happens.
     */
    private fun togglePlayback() {
        player?.let { player ->
            if (player.isPlaying) {
                // Pause the player
                player.playWhenReady = false

                player.seekTo(player.currentPosition)
            } else {
                // Play the player
                player.playWhenReady = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the defaults (item 0, position 0, playWhenReady true) start the
        // video from the beginning on its own.
        attachPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener first, then snapshots index, position and play flag for the next
        // attachPlayer.
        player?.let { player ->
            player.removeListener(playerListener)
            playbackPosition = player.currentPosition
            mediaItemIndex = player.currentMediaItemIndex
            playWhenReady = player.playWhenReady
            player.pause()
        }
    }

    private fun attachPlayer() {
        player?.also { player ->
            player.addListener(
                playerListener
            )
            player.playWhenReady = playWhenReady
            // Seeking before prepare makes playback begin at the saved point, e.g. item 0 at 42000
            // ms after a pause there.
            player.seekTo(mediaItemIndex, playbackPosition)
            player.prepare()
        }
    }

    private fun loadMedia(uri: Uri) {
        // Clears any queued items so the player holds only this URI; on a fresh player the count
        // is 0 and nothing is removed.
        val mediaItemCount = player?.mediaItemCount ?: 0
        if (mediaItemCount > 0) {
            player?.removeMediaItems(0, mediaItemCount)
        }

        val mediaItem = MediaItem.fromUri(uri)

        player?.addMediaItem(mediaItem)
    }

    private fun configurePlayerView() {
        binding.playerView.apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            setShowNextButton(false)
            setShowPreviousButton(false)
            setShowFastForwardButton(false)
            setShowRewindButton(false)
        }
    }

    /**
     * Only called from the STATE_READY branch, so the controls end up hidden there.
     */
    private fun updateControls(playbackState: Int) {
        player?.also { player ->
            binding.seekBar.apply {
                // Progress is the position in tenths of a second, e.g. 12345 ms gives 123.
                progress = (player.currentPosition / 100).toInt()
            }
            binding.durationText.text = StringUtils.formatElapsed(player.duration)
            binding.currentTimeText.text = StringUtils.formatElapsed(player.currentPosition)
        }
        binding.controlsLayout.visibility = when (playbackState) {
            Player.STATE_READY -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Stops and releases the player, then clears both references so the view never keeps a
        // released player.
        player?.also { player ->
            player.stop()
            player.release()
        }
        player = null
        binding.playerView.player = null
        super.onDestroy()
    }

    companion object {
        /**
         * NO_HISTORY drops the screen once the user leaves it, NEW_TASK allows starting from a
         * non-activity context, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
         */
        fun start(context: Context, uri: Uri) {
            Intent(context, VideoPlayerActivity::class.java).apply {
                data = uri
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
            }.also {
                context.startActivity(it)
            }
        }
    }
}
