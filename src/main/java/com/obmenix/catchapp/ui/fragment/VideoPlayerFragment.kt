/*
 * Plays one locally stored video in a Media3 player and lets the user upload or delete it.
 * onViewCreated builds the view model and an ExoPlayer from the navigation arguments, then
 * observes the video, which loadVideo turns into the player's media item. onPause saves the
 * position, item index and play intent into fields and detaches the listener. onResume reattaches
 * the player and listener, and preparePlayer restores that saved state. While the player is
 * playing, a Timer loop posts progressRunnable to the main thread to refresh the seek bar and time
 * labels; stopping playback or destroying the view cancels it.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentVideoPlayerBinding
import com.obmenix.catchapp.db.entity.VideoEntity
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.util.StringUtils
import com.obmenix.catchapp.viewmodel.VideoPlayerViewModel
import com.obmenix.catchapp.worker.UploadVideoWorker
import com.google.gson.GsonBuilder
import java.io.File
import java.util.Timer
import java.util.TimerTask

class VideoPlayerFragment : BaseFragment() {

    // ___________________________________________________________________________________
    companion object {
        val tag: String = VideoPlayerFragment::class.java.name
    }

    // ___________________________________________________________________________________
    private var binding: FragmentVideoPlayerBinding? = null
    /**
     * Non-null access to binding; throws if used before onCreateView or after onDestroyView clears
     * it.
     */
    private val requireBinding get() = binding!!

    private lateinit var viewModel: VideoPlayerViewModel

    /**
     * Built in onViewCreated and released in onDestroyView; stays null if the fragment has no
     * arguments.
     */
    private var player: Player? = null
    /**
     * Saved in onPause and applied by preparePlayer. The initial values mean item 0 at 0 ms,
     * paused, and STATE_ENDED resets them to these values.
     */
    private var playWhenReady = false
    private var currentMediaItemIndex = 0
    private var playbackPosition = 0L

    /**
     * Replaced on every tick by scheduleProgressTimer, so only the latest Timer holds a pending
     * task.
     */
    private var progressTimer: Timer? = null

    /**
     * Timer tasks run on a background thread and post here, so views are touched only on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val gson = GsonBuilder().create()

    // ___________________________________________________________________________________
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoPlayerBinding.inflate(layoutInflater)

        // Only onStopTrackingTouch acts, so the player seeks once when the thumb is released
        // rather than on every drag step.
        requireBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seek bar progress is in milliseconds, as set in updateProgressViews()
                player?.seekTo(currentMediaItemIndex, seekBar.progress.toLong())
            }
        })

        return requireBinding.root
    }

    /**
     * Order matters: the player is released and detached and the progress loop stopped, so no
     * queued tick reaches the views. Binding is cleared last because the earlier steps still read
     * it.
     */
    override fun onDestroyView() {
        player?.run {
            stop()
            release()
        }
        player = null
        requireBinding.playerView.player = null

        progressTimer?.cancel()
        handler.removeCallbacks(progressRunnable)

        binding = null
        super.onDestroyView()
    }

    /**
     * Snapshots position, item index and play intent before pausing, and removes the listener so
     * player callbacks stop updating views while paused.
     */
    override fun onPause() {
        super.onPause()

        player?.let {
            playbackPosition = it.currentPosition
            currentMediaItemIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            it.pause()
            it.removeListener(playerListener)
        }
    }

    /**
     * Runs after onViewCreated, so on first show this is where the player is attached to the view
     * and prepared. On later resumes it restores the snapshot taken in onPause.
     */
    override fun onResume() {
        super.onResume()
        requireBinding.playerView.player = player
        player?.addListener(playerListener)
        preparePlayer()
    }

    // ___________________________________________________________________________________
    // LOCAL METHODS
    // ___________________________________________________________________________________
    private fun preparePlayer() {
        // Restores the saved item and position before prepare(). With the initial values this is
        // item 0 at 0 ms, not auto-playing.
        player?.run {
            playWhenReady = this@VideoPlayerFragment.playWhenReady
            seekTo(this@VideoPlayerFragment.currentMediaItemIndex, playbackPosition)
            prepare()
        }
    }

    /**
     * Replaces the playlist with the given video. Old items are always removed first, and a new
     * item is added only if localPath is set and that file exists, so a null video or a missing
     * file leaves the player empty.
     */
    private fun loadVideo(video: VideoEntity?) {
        player?.run {
            // REMOVE OLD VIDEOS IF THEY EXIST
            if (mediaItemCount > 0) {
                removeMediaItems(0, mediaItemCount)
            }
        }

        if (video?.localPath != null) {
            val file = video.localPath?.let { File(it) }
            if ((file != null) && file.exists()) {
                val mediaItem = MediaItem.fromUri(file.absolutePath)
                player?.addMediaItem(mediaItem)

                Logger.logDebug(logTag, "VIDEO LOADED: " + file.absolutePath)
            }
        }
    }

    // ___________________________________________________________________________________
    private val playerListener: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_IDLE -> Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_IDLE")

                Player.STATE_BUFFERING -> Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_BUFFERING")

                // The seek bar range and time labels are set here, even before playback starts.
                Player.STATE_READY -> {
                    Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_READY")
                    Logger.logDebug(VideoPlayerFragment.tag, "Video duration: " + player!!.duration)
                    updateProgressViews()
                }

                // Rewinds to item 0 at 0 ms and prepares again with play intent off, so pressing
                // play after the end replays from the start.
                Player.STATE_ENDED -> {
                    Logger.logDebug(VideoPlayerFragment.tag, "Playback state: STATE_ENDED")
                    currentMediaItemIndex = 0
                    playbackPosition = 0
                    playWhenReady = false
                    preparePlayer()
                }

                else -> {}
            }
        }

        // Drives the progress loop. Starting to play schedules an immediate tick; stopping cancels
        // both the timer and any tick already posted to the handler.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            Logger.logDebug(logTag, "onIsPlayingChanged: " + isPlaying)

            val resid = if (isPlaying) R.drawable.ic_pause_circle else R.drawable.ic_play_circle
            requireBinding.playPauseButton.setImageResource(resid)
            if (isPlaying) {
                scheduleProgressTimer(0)
            } else {
                progressTimer?.cancel()
                handler.removeCallbacks(progressRunnable)
            }
        }

        override fun onEvents(player: Player, events: Player.Events) {
            Logger.logDebug(VideoPlayerFragment.tag, "onEvents: Current position: " + player.currentPosition)
        }
    }

    // ___________________________________________________________________________________
    private fun onPlayPauseClicked(view: View) {
        player?.run {
            if (this.isPlaying) {
                this.playWhenReady = false
                this.seekTo(this.currentPosition)
            } else {
                this.playWhenReady = true
            }
        }
    }

    /**
     * Acts only when the observed video is present. The status is set to uploading before
     * serialization, so both the updated row and the JSON handed to UploadVideoWorker carry it.
     */
    private fun onUploadClicked(view: View) {
        viewModel.getVideos().value?.let {
            it.status = "uploading"

            // UPDATE VIDEO STATUS...
            this.viewModel.updateVideo(it)

            // PREPARE FOR UPLOAD
            val videoJson = gson.toJson(it, VideoEntity::class.java)

            // CREATE JOB FOR UPLOADING VIDEO
            UploadVideoWorker.enqueue(context, 1, videoJson)
        }
    }

    /**
     * Deletion runs only after the user confirms. invokeContainerActionOnUI runs on confirm even
     * when there is no video.
     */
    private fun onDeleteClicked(view: View) {
        ConfirmationDialog(
            requireContext(), R.string.fragment_video_player_delete_dialog_title, R.string.fragment_video_player_delete_dialog_question
        ) {
            viewModel.getVideos().value?.let {
                // DELETE VIDEO
                this.viewModel.deleteVideo(it)
            }
            this@VideoPlayerFragment.invokeContainerActionOnUI()
        }.show()
    }

    // ___________________________________________________________________________________

    private fun updateProgressViews() {
        // Seek bar units are milliseconds, each narrowed to Int. For example, a 90000 ms video at
        // 45000 ms puts the thumb halfway.
        player?.let {
            requireBinding.seekBar.max = it.duration.toInt()
            requireBinding.seekBar.progress = it.currentPosition.toInt()

            requireBinding.durationText.text = StringUtils.formatElapsed(it.duration)
            requireBinding.currentTimeText.text = StringUtils.formatElapsed(it.currentPosition)
        }
    }

    private val progressRunnable = Runnable { onProgressTick() }

    /**
     * Each tick refreshes the views and schedules the next one 200 ms later, giving about five
     * updates a second while playing.
     */
    private fun onProgressTick() {
        updateProgressViews()
        scheduleProgressTimer(200)
    }

    /**
     * Cancels the previous Timer before creating a new one. The task only posts progressRunnable,
     * leaving all view work to the main thread.
     */
    private fun scheduleProgressTimer(delay: Int) {
        progressTimer?.cancel()
        progressTimer = Timer("TIMER_PROGRESS")
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(progressRunnable)
            }
        }, delay.toLong())
    }

    private fun configureControls() {
        requireBinding.playerView.setShowNextButton(false)
        requireBinding.playerView.setShowPreviousButton(false)
        requireBinding.playerView.setShowFastForwardButton(false)
        requireBinding.playerView.setShowRewindButton(false)
    }

    // ___________________________________________________________________________________
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments none of this runs: viewModel stays uninitialized, player stays null
        // and the buttons get no listeners.
        arguments?.run {
            VideoPlayerFragmentArgs.fromBundle(this).run {
                this@VideoPlayerFragment.viewModel = ViewModelProvider(
                    this@VideoPlayerFragment.viewModelStore, VideoPlayerViewModel.Factory(
                        userId, vehicleId, presetId, targetId
                    )
                )[VideoPlayerViewModel::class.java]

                // OBSERVE VIDEOS
                this@VideoPlayerFragment.viewModel.getVideos().observe(this@VideoPlayerFragment.viewLifecycleOwner) { video ->
                    // LOAD VIDEO
                    if (video != null) {
                        loadVideo(video)

                        // status is true when the video is not uploading. Then the upload and
                        // delete buttons are enabled and leftLayout and titleText are hidden.
                        // During an upload the buttons are disabled and both views are shown.
                        val status = video.status != "uploading"

                        this@VideoPlayerFragment.requireBinding.nextButton.isEnabled = status
                        this@VideoPlayerFragment.requireBinding.previousButton.isEnabled = status

                        val visibility = if (status) View.GONE else View.VISIBLE
                        this@VideoPlayerFragment.requireBinding.leftLayout.visibility = visibility
                        this@VideoPlayerFragment.requireBinding.titleText.visibility = visibility
                    } else {
                        // With no video, the title is shown and the action layout and player
                        // controls are hidden.
                        this@VideoPlayerFragment.requireBinding.titleText.visibility = View.VISIBLE
                        this@VideoPlayerFragment.requireBinding.rightLayout.visibility = View.GONE
                        this@VideoPlayerFragment.requireBinding.controls.visibility = View.GONE
                    }
                }

                this@VideoPlayerFragment.player = ExoPlayer.Builder(requireContext())
                    .setUseLazyPreparation(true).build()

                this@VideoPlayerFragment.requireBinding.playPauseButton.setOnClickListener { onPlayPauseClicked(it) }
                // nextButton uploads and previousButton deletes; the observer above enables or
                // disables these two by upload status.
                this@VideoPlayerFragment.requireBinding.nextButton.setOnClickListener{ onUploadClicked(it) }
                this@VideoPlayerFragment.requireBinding.previousButton.setOnClickListener{ onDeleteClicked(it) }

                configureControls()
            }
        }
    }
}
