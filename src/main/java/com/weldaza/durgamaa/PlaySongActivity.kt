/*
 * A full-screen activity that plays videos from the shared VideoSongList.songList, starting at an
 * index passed in the intent extras. intiView builds the ExoPlayer and data source factory, then
 * resolves the chosen song's stream URL and plays it. When song.url is empty, it looks the URL up
 * through GetURL and caches the result in the song. The next button, and the end of playback when
 * playAllSongs is set, advance through the list and wrap to the start. Player states toggle the
 * progress bar, any player error closes the screen, and onDestroy releases the player.
 */
package com.weldaza.durgamaa

import android.net.Uri
import android.view.View

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.weldaza.durgamaa.model.GetURL
import com.weldaza.durgamaa.model.VideoSongItem
import com.weldaza.durgamaa.model.VideoSongList

import kotlinx.android.synthetic.main.activity_play_song.*

class PlaySongActivity : BaseActivity(),Player.EventListener {

    // Created in intiView and released in onDestroy; null before intiView runs.
    var player: SimpleExoPlayer? = null
    // Position in VideoSongList.songList; nextSong advances it and wraps past the last item to 0.
    var index: Int = 0
    // When true, reaching STATE_ENDED plays the next song; when false, it closes the activity.
    var playAllSongs: Boolean = false
    // Built once in intiView and dereferenced with !! in playSong, so intiView must run before any
    // song is played.
    var dataSourceFactory: DefaultDataSourceFactory? = null

    override fun isShowFullScreen(): Boolean {
        return true
    }

    override fun intiView(){
        // The player and factory are created before extractYoutubeUrl below, because playSong uses
        // both.
        player = SimpleExoPlayer.Builder(this).build()

        simpleExoPlayerView.player = player

        dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.weldaza.romanticsongs"))

        // The intent must carry extras or !! throws; a missing "index" reads as 0 and a missing
        // "playAllSongs" reads as false.
        intent.extras!!.let { bundle ->
            index = bundle.getInt("index")
            playAllSongs = bundle.getBoolean("playAllSongs")
            VideoSongList.songList.get(index).let {
                extractYoutubeUrl(it)
            }
        }
        // Returning true consumes the touch, so the controller and next button are shown here by
        // hand on every touch.
        simpleExoPlayerView.setOnTouchListener{ _,_->
            nextButtonAutoInvisible()
            simpleExoPlayerView.showController()
            return@setOnTouchListener true
        }
        nextButtonAutoInvisible()
        next.setOnClickListener {
            nextSong()
        }
    }

    // Each call shows the button and queues a hide 5000 ms later; hides queued by earlier calls
    // stay pending.
    fun nextButtonAutoInvisible() {
        next.visibility = View.VISIBLE
        next.postDelayed({
            next.visibility = View.GONE
        },5000)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> progressBar.visibility = View.VISIBLE
            Player.STATE_IDLE -> progressBar.visibility = View.GONE
            Player.STATE_READY -> progressBar.visibility = View.GONE
            // Playback finished: loop on to the next song in play-all mode, otherwise leave the
            // screen.
            Player.STATE_ENDED -> {
                if (playAllSongs) {
                    nextSong()
                } else {
                    finish()
                }
            }
        }
    }

    // Worked example with 3 songs and index 2: ++index gives 3, which is greater than 2, so index
    // becomes 0 and the first song is resolved and played.
    private fun nextSong() {
        if (player?.isPlaying!!) {
            player?.stop()
        }
        ++index
        if (index > VideoSongList.songList.size - 1) {
            index = 0
        }
        VideoSongList.songList.get(index).let {
            extractYoutubeUrl(it)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        finish()
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                val cause = error.sourceException
                if (cause is HttpDataSource.HttpDataSourceException) {
                    // An HTTP error occurred.
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                    }
                }
            }
        }
    }

    // When song.url is empty, the stream URL is resolved from the watch link built from song.code
    // and stored back in song.url, so later visits skip the lookup.
    private fun extractYoutubeUrl(song: VideoSongItem) {
        if (song.url.isEmpty()){
            val link = "http://youtube.com/watch?v=" + song.code
            GetURL.getURL(link, object : GetURL.GetURLPath {
                override fun getURL(url: String) {
                    song.url = url
                    // The GetURL callback starts playSong on a new thread; playSong itself hops
                    // back to the UI thread before touching the player.
                    Thread(Runnable {
                        playSong(song.url)
                    }).start()
                }
            })
        }else{
            playSong(song.url)
        }

    }

    // All player work runs inside runOnUiThread, so this may be called from any thread. A
    // progressive source is built from the URL, prepared and set to start playing, and this
    // activity is registered as the listener on each call.
    fun playSong(url: String) {
        runOnUiThread{
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory!!)
                    .createMediaSource(Uri.parse(url))
            player?.prepare(videoSource)
            player?.playWhenReady = true
            player?.addListener(this)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_play_song
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's decoders and resources after the base teardown; the player is not
        // used after this.
        player?.release()
    }
}
