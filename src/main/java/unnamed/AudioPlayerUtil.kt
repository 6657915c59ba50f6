package unnamed

import android.media.MediaPlayer
import android.net.Uri

import com.blankj.utilcode.util.Utils

/** One MediaPlayer at a time, for the song pages and the practice screen. */
object AudioPlayerUtil {

    private var player: MediaPlayer? = null

    /** Plays [url] once, starting at once when [autoPlay]; [onCompletion] runs when it ends. */
    fun play(url: String, onCompletion: (MediaPlayer) -> Unit, autoPlay: Boolean) {
        release()
        player = MediaPlayer().apply {
            setDataSource(Utils.getApp(), Uri.parse(url))
            setOnCompletionListener(onCompletion)
            prepare()
            if (autoPlay) start()
        }
    }

    fun stop() {
        player?.takeIf { it.isPlaying }?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
