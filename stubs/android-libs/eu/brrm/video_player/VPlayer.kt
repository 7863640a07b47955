// Stand-in for eu.brrm.video_player.VPlayer, an outside video-player view that no registry
// serves. Written from the app's callers only (VehicleImagesAdapter); playback is handed to
// androidx.media3's ExoPlayer and PlayerView.
package eu.brrm.video_player

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class VPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val playerView = PlayerView(context)
    private var player: ExoPlayer? = null
    private var uri: Uri? = null
    private var playOnStart = false

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUri(uri: Uri) {
        this.uri = uri
        val p = player ?: ExoPlayer.Builder(context).build().also {
            player = it
            playerView.player = it
        }
        p.setMediaItem(MediaItem.fromUri(uri))
        p.playWhenReady = playOnStart
        p.prepare()
    }

    fun setShowControls(show: Boolean) {
        playerView.useController = show
    }

    fun setPlayOnStart(playOnStart: Boolean) {
        this.playOnStart = playOnStart
        player?.playWhenReady = playOnStart
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that a list detached and attached again gets its player back.
        if (player == null) uri?.let { setUri(it) }
    }

    override fun onDetachedFromWindow() {
        player?.release()
        player = null
        playerView.player = null
        super.onDetachedFromWindow()
    }
}
