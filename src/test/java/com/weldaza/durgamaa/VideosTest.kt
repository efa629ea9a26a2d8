/*
 * Robolectric tests that drive the video lists, the tabbed list screen, PlaySongActivity and
 * CustomDialog against LocalHost servers, reached through the static YouTubeExtractor.videoHost of
 * the extractor stub. Each test that needs videos calls host() before building any screen, so the
 * extraction that screen starts asks the new server. The paths the server is asked for collect in
 * its requests, which the assertions compare. Static state that outlives a test (the host address,
 * VideoSongList.songList, Glide and the proxy properties) is put back in reset, and the dialog
 * callbacks collect into calls.
 */
package com.weldaza.durgamaa

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import at.huber.youtubeExtractor.YouTubeExtractor
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.material.tabs.TabLayout
import com.weldaza.durgamaa.fragment.BhojpuriSongFragment
import com.weldaza.durgamaa.fragment.HindiSongFragment
import com.weldaza.durgamaa.fragment.VideoBangaliSongFragment
import com.weldaza.durgamaa.fragment.VideoGujratiSongFragment
import com.weldaza.durgamaa.model.GetURL
import com.weldaza.durgamaa.model.VideoSongItem
import com.weldaza.durgamaa.model.VideoSongList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Video jobs 9, 10, 15, 16; LocalHost serves 1 s of silent MP3 as each video; thumbnails meet a dead local proxy. */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /**
     * Kept so reset can put the stub's static host back after a test has pointed it elsewhere.
     */
    private val videoHost = YouTubeExtractor.videoHost
    private val hosts = ArrayList<LocalHost>()
    /**
     * 28 blocks of 144 bytes, 4032 in all, each opening with the same four header bytes with zeros
     * after; every video the host serves and the dialog saves is compared against this exact
     * array.
     */
    private val mp3 = ByteArray(144 * 28).also { for (f in 0 until 28) byteArrayOf(-1, -5, 0x18, -64).copyInto(it, 144 * f) }
    /**
     * Records each dialog callback with the dialog that made it, so a test can check both which
     * event came and from which dialog.
     */
    private val calls = ArrayList<Pair<String, Dialog>>()
    private val events = object : CustomDialog.ButtonEvents {
        override fun downloadCompletedEvent(dialog: Dialog) { calls += "done" to dialog }
        override fun errorEvent(dialog: Dialog) { calls += "error" to dialog }
    }

    /**
     * Java applies these properties only to https connections, so plain http requests still go
     * direct while https ones meet the closed port.
     */
    @Before fun proxy() { System.setProperty("https.proxyHost", "127.0.0.1"); System.setProperty("https.proxyPort", "1") }

    /**
     * Closing the hosts and restoring the two statics keeps one test's server and song list from
     * leaking into the next; Glide.tearDown drops Glide's singleton.
     */
    @After fun reset() {
        Glide.tearDown()
        hosts.forEach { it.close() }
        YouTubeExtractor.videoHost = videoHost
        VideoSongList.songList = arrayListOf()
        System.clearProperty("https.proxyHost"); System.clearProperty("https.proxyPort")
    }

    /**
     * Must run before a screen is built, since extraction reads videoHost when it runs; the host
     * is also kept for closing in reset.
     */
    private fun host(files: Map<String, ByteArray>) = LocalHost(files).also { hosts += it; YouTubeExtractor.videoHost = it.url }

    /**
     * Fails the test with "timed out" when idleUntil returns false before ok holds.
     */
    private fun waitFor(stepMs: Long = 0, ok: () -> Boolean) = assertTrue("timed out", idleUntil(stepMs, ok))

    /**
     * Only rows laid out as children are read, so this is the visible part of the list, not every
     * adapter item.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }

    /**
     * Defaults to the Gujarati list; commitNow attaches the fragment at once, and the idle then
     * runs anything it posted to the main looper.
     */
    private fun hosted(f: Fragment = VideoGujratiSongFragment()) = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun videoTabsListTheirVideos() {
        val a = Robolectric.buildActivity(VideoSongListActiviy::class.java).setup().get()
        val vp = a.findViewById<ViewPager>(R.id.viewpager_main)!!
        val tabs = a.findViewById<TabLayout>(R.id.tabs_main)!!
        val expected = listOf(Triple("हिंदी", 49, "जय अम्बे गौरी आरती"), Triple("বাংলা", 25, "দুর্জ দুর্জ দুর্গাটিনাশিনী"),
            Triple("भोजपुरी", 44, "तेरी महिमा है सब निराली"))
        // Back to the first tab and on to the last: the pager has rebuilt their views meanwhile.
        for (i in listOf(0, 1, 2, 0, 2)) {
            val (tab, count, first) = expected[i]
            vp.currentItem = i
            shadowOf(Looper.getMainLooper()).idle()
            // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>,
            // so this finds the fragment for tab i.
            val rv = a.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager_main}:$i")!!.view as RecyclerView
            assertEquals(tab, tabs.getTabAt(i)!!.text)
            assertEquals(count, rv.adapter!!.itemCount)
            assertEquals(first, names(rv)[0])
            // More than one child shows that rows were actually laid out, not just counted.
            assertTrue(rv.childCount > 1)
        }
    }

    @Test fun gujaratiFragmentListsItsThreeVideos() {
        assertEquals(listOf("અંબે માં આરતી", "મદ્યા માં ના આશીર્વાદ", "માતા તમારા આશીર્વાદ"), names(hosted().findViewById(R.id.list)!!))
    }

    /**
     * Detaching and attaching again destroys and rebuilds each fragment's view; an unchanged item
     * count shows the entries were not added a second time.
     */
    @Test fun aListWhoseViewIsBuiltAgainShowsEachEntryOnce() {
        for (f in listOf(VideoBangaliSongFragment(), VideoGujratiSongFragment(), HindiSongFragment(), BhojpuriSongFragment())) {
            val fm = hosted(f).supportFragmentManager
            val count = (f.view as RecyclerView).adapter!!.itemCount
            fm.beginTransaction().detach(f).commitNow()
            fm.beginTransaction().attach(f).commitNow()
            assertEquals(count, (f.view as RecyclerView).adapter!!.itemCount)
        }
    }

    @Suppress("DEPRECATION")
    @Test fun rowPlaysItsVideoNextMovesOnAndWrapsAndTheEndCloses() {
        val ids = listOf("SU8aghkgeCQ", "e_gFKDMb0FQ", "Lhlo4T31TTw")
        // Each id is served the MP3 at /<id>.mp4, the path the extractor stub asks for.
        val h = host(ids.associate { "/$it.mp4" to mp3 })
        val a = hosted()
        // Child 1 is the second row, so the started intent must carry index 1.
        a.findViewById<RecyclerView>(R.id.list)!!.getChildAt(1)!!.findViewById<View>(R.id.mainLayout).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(1, intent.getIntExtra("index", -1))
        val screen = Robolectric.buildActivity(PlaySongActivity::class.java, intent).setup()
        val p = screen.get()
        val bar = p.findViewById<View>(R.id.progressBar)!!
        val seen = ArrayList<Int>()
        // Index 1 plays first, one next moves to 2, and a second next wraps to 0.
        for (i in listOf(1, 2, 0)) {
            if (i != 1) p.findViewById<View>(R.id.next)!!.performClick()
            waitFor(20) { p.player!!.playbackState == Player.STATE_READY }
            val path = "/${ids[i]}.mp4"
            // Two requests per video: the extractor stub's HEAD check, then the player's fetch of
            // the same path.
            assertEquals(listOf(path, path), h.requests.takeLast(2))
            assertEquals(h.url + ids[i] + ".mp4", p.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
            assertEquals(View.GONE, bar.visibility)
            // The listener is added only after the first video, so buffering is seen for the two
            // later ones, and the bar must be visible at those moments.
            if (i == 1) p.player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(w: Boolean, s: Int) { if (s == Player.STATE_BUFFERING) seen += bar.visibility }
            })
        }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), seen)
        // Once the last started video plays to its end, the screen finishes by itself.
        waitFor(20) { p.isFinishing }
        // The playback thread is taken before destroy; if it is still alive 5 s after destroy, the
        // player was not released.
        val playback = p.player!!.playbackLooper.thread
        screen.pause().stop().destroy()
        playback.join(5000)
        assertFalse("player released", playback.isAlive)
    }

    @Test fun playAllSongsGoesOnAtTheEndAndAPlayerErrorCloses() {
        val h = host(mapOf("/ok.mp4" to mp3, "/bad.mp4" to "not a video".toByteArray()))
        // ok is a playable MP3; bad is on the host, so it passes the extractor's check, but its
        // bytes are not a video, so the player fails on it.
        VideoSongList.songList = arrayListOf(VideoSongItem("a", "ok", ""), VideoSongItem("b", "bad", ""))
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaySongActivity::class.java)
            .putExtra("index", 0).putExtra("playAllSongs", true)
        val p = Robolectric.buildActivity(PlaySongActivity::class.java, intent).setup().get()
        waitFor(20) { p.isFinishing }
        // ok's two requests, then, after it ends, bad's two; nothing follows the error because the
        // screen has closed.
        assertEquals(listOf("/ok.mp4", "/ok.mp4", "/bad.mp4", "/bad.mp4"), h.requests)
    }

    @Test fun dialogShowsTheNameDownloadsTheVideoAndCancels() {
        val h = host(mapOf("/vid1.mp4" to mp3))
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val d = CustomDialog(a, "माँ का गीत", "vid1", events).apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("माँ का गीत", d.findViewById<TextView>(R.id.name)!!.text)
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("done" to d), calls)
        // The HEAD check from extraction, then the download itself.
        assertEquals(listOf("/vid1.mp4", "/vid1.mp4"), h.requests)
        // The saved file is named after the id and must hold the served bytes unchanged.
        assertArrayEquals(mp3, File(Utils.getRootDirPath(a), "vid1.mp4").readBytes())
        d.findViewById<View>(R.id.cancelButton)!!.performClick()
        assertFalse(d.isShowing)
    }

    @Test fun unknownVideoDeliversNothingAndAFailedDownloadCallsError() {
        var heads = 0
        val h = host(object : HashMap<String, ByteArray>() {
            // Only the first lookup of /half.mp4 finds it, so the extractor's HEAD check succeeds
            // and the download that follows gets nothing; every other path is absent.
            override fun get(key: String) = if (key == "/half.mp4" && heads++ == 0) mp3 else null
        })
        var delivered = false
        // nope is not on the host, so this callback must never fire.
        GetURL.getURL("http://youtube.com/watch?v=nope", object : GetURL.GetURLPath {
            override fun getURL(url: String) { delivered = true }
        })
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // nope2 fails extraction, and no callback at all is expected for it.
        CustomDialog(a, "n", "nope2", events).show()
        val half = CustomDialog(a, "h", "half", events).apply { show() }
        waitFor { calls.isNotEmpty() && h.requests.containsAll(listOf("/nope.mp4", "/nope2.mp4")) }
        var n = 0
        // Idles about ten more rounds so that a late callback for nope or nope2 would show before
        // the checks.
        waitFor { ++n > 10 }
        assertEquals(listOf("error" to half), calls)
        assertFalse(delivered)
        assertEquals(listOf("/half.mp4", "/half.mp4"), h.requests.filter { it == "/half.mp4" })
        // Neither the failed download nor the missing video leaves a file behind.
        assertFalse(File(Utils.getRootDirPath(a), "half.mp4").exists())
        assertFalse(File(Utils.getRootDirPath(a), "nope2.mp4").exists())
    }
}
