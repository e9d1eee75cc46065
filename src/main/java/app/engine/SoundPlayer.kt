/*
 * Plays one audio resource in a continuous loop by chaining two players: the current one hands
 * over to a prepared next one. On completion the finished player is released, the next becomes
 * current and a fresh next is created. play, pause and isPlaying act on whichever player is
 * current, and release frees both.
 */
package app.engine

import android.content.Context
import android.media.MediaPlayer

class SoundPlayer private constructor(private var context: Context, private var resId: Int) {
    private var currentPlayer: MediaPlayer? = null
    private var nextPlayer: MediaPlayer? = null
    private val completionListener = MediaPlayer.OnCompletionListener { onCompletion(it) }

    init {
        currentPlayer = MediaPlayer.create(context, resId)
        prepareNext()
    }

    private fun onCompletion(player: MediaPlayer) {
        player.release()
        currentPlayer = nextPlayer
        prepareNext()
    }

    /**
     * Needs currentPlayer to be set already, as the constructor and onCompletion ensure.
     */
    fun prepareNext() {
        nextPlayer = MediaPlayer.create(context, resId)
        currentPlayer!!.setNextMediaPlayer(nextPlayer)
        currentPlayer!!.setOnCompletionListener(completionListener)
    }

    fun isPlaying(): Boolean {
        return currentPlayer!!.isPlaying
    }

    fun pause() {
        currentPlayer!!.pause()
    }

    fun play() {
        currentPlayer!!.start()
    }

    fun release() {
        currentPlayer?.release()
        nextPlayer?.release()
    }

    companion object Factory {
        fun create(context: Context, resId: Int) = SoundPlayer(context, resId)
    }
}
