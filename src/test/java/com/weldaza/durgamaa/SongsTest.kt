package com.weldaza.durgamaa

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.weldaza.durgamaa.adapter.SongAdapter
import com.weldaza.durgamaa.fragment.HindiSongFragment
import com.weldaza.durgamaa.model.SongItem
import com.weldaza.durgamaa.network.Constaint
import com.weldaza.durgamaa.network.DownloadService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 3-6: bundled and online audio, downloads and saved files, against a LocalHost file host. */
@RunWith(RobolectricTestRunner::class)
class SongsTest {
    private val amrit = "1jUFVDd_tEzOpImJB6_9wTtEKMEzzVlt1?alt=media&key=YOUR_API_KEY"
    private val song = "11EDuEJPThqasYgGoEuE0EQN45GmynaQW?alt=media&key=YOUR_API_KEY"
    private val wav = File("src/main/res/raw/arati.wav").readBytes()
    private val host = LocalHost(listOf(amrit, song, "x/y?a").associate { "/" + it.substringBefore('?') to wav })
    private val oldBase = Constaint.baseUrl
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(Environment.getExternalStorageDirectory(), "DurgaMaa")

    init {
        Constaint.baseUrl = host.url
    }

    @After
    fun tearDown() {
        Constaint.baseUrl = oldBase
        host.close()
    }

    private var top: ActivityController<out Activity>? = null

    /** Starts a screen as Android does: the one in front pauses first (they share one banner). */
    private fun <T : Activity> open(c: Class<T>, i: Intent? = null): T {
        top?.pause()
        return Robolectric.buildActivity(c, i).setup().also { top = it }.get()
    }

    private fun menu() = open(MenuActivity::class.java)

    private fun songRow(): Pair<Activity, View> {
        val list = open(SongListActiviy::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val hindi = list.supportFragmentManager.fragments.first { it is HindiSongFragment }
        val rv = hindi.view!!.findViewById<RecyclerView>(R.id.list)!!
        return list to rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun save(url: String) = File(dir, url.replace("/", "") + ".mp3").apply { dir.mkdirs(); writeBytes(wav) }

    /** Starts the player on the intent and waits until it has played the whole one-second sound. */
    private fun plays(i: Intent?) {
        val p = open(PlayGeetJavaActivity::class.java, i!!).player
        assertTrue(idleUntil(50) { p.playbackState == Player.STATE_ENDED || p.playerError != null })
        assertNull(p.playerError)
        assertEquals(1000L, p.currentPosition)
        top!!.pause().stop().destroy()
        top = null
    }

    private fun download(a: Activity, name: String) {
        val i = shadowOf(a).nextStartedService
        Robolectric.buildService(DownloadService::class.java, i).create().startCommand(0, 1)
        assertTrue(idleUntil(50) { ShadowToast.getTextOfLatestToast() == "$name डाउनलोड हो गया" })
    }

    @Test
    fun aratiAndChalisaPlayTheirBundledSounds() {
        for ((id, raw) in listOf(R.id.arati to R.raw.arati, R.id.chalish to R.raw.chalisa)) {
            val m = menu()
            val i = tap(m, m.findViewById(id)!!)!!
            assertEquals(raw, i.getIntExtra("key", 0))
            plays(i)
        }
        assertTrue(host.requests.isEmpty())
    }

    @Test
    fun menuAndSongRowStreamFromTheHostWhenOnline() {
        val m = menu()
        plays(tap(m, m.findViewById(R.id.amritwani)!!))
        val (list, row) = songRow()
        plays(tap(list, row))
        assertTrue(host.requests.containsAll(listOf("/$amrit", "/$song")))
    }

    @Test
    fun savedFilesHideTheirIconsAndPlayOffline() {
        save(amrit)
        save(song)
        goOffline()
        val m = menu()
        assertEquals(View.GONE, m.findViewById<View>(R.id.im_amritwani)!!.visibility)
        assertEquals(View.VISIBLE, m.findViewById<View>(R.id.im_mantra)!!.visibility)
        plays(tap(m, m.findViewById(R.id.amritwani)!!))
        val (list, row) = songRow()
        assertEquals(View.GONE, row.findViewById<View>(R.id.download)!!.visibility)
        plays(tap(list, row))
        assertTrue(host.requests.isEmpty())
    }

    @Test
    fun offlineAndNotSavedShowsTheSnackbarAndStartsNothing() {
        goOffline()
        val m = menu()
        assertNull(tap(m, m.findViewById(R.id.amritwani)!!))
        assertTrue(snackbarText(m)!!.startsWith("Internet not available"))
        val (list, row) = songRow()
        assertNull(tap(list, row))
        assertTrue(snackbarText(list)!!.startsWith("Internet not available"))
    }

    @Test
    fun menuIconAndSongRowIconDownloadTheHostsBytes() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val m = menu()
        val icon = m.findViewById<View>(R.id.im_amritwani)!!
        tap(m, icon)
        assertEquals(View.GONE, icon.visibility)
        download(m, "माँ  की अमृतवाणी")
        val (list, row) = songRow()
        val rowIcon = row.findViewById<View>(R.id.download)!!
        tap(list, rowIcon)
        assertEquals(View.GONE, rowIcon.visibility)
        download(list, "मां दुर्गा के 108 नाम")
        assertArrayEquals(wav, File(dir, "$amrit.mp3").readBytes())
        assertArrayEquals(wav, File(dir, "$song.mp3").readBytes())
        assertEquals(2, dir.list()!!.size)
    }

    @Test
    fun downloadIconsAskForPermissionOrWarnAndStartNothing() {
        val icons = listOf({ menu().let { it to it.findViewById<View>(R.id.im_amritwani)!! } },
            { songRow().let { (a, row) -> a to row.findViewById<View>(R.id.download)!! } })
        val full = {
            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0)
        }
        for ((setUp, message) in listOf({} to null, full to "आपकी डिवाइस स्टोरेज फुल है", ::goOffline to "Internet not available")) {
            setUp()
            for (open in icons) {
                val (a, icon) = open()
                tap(a, icon)
                if (message == null) {
                    assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
                } else {
                    assertTrue(snackbarText(a)!!.startsWith(message))
                }
                assertEquals(View.VISIBLE, icon.visibility)
                assertNull(shadowOf(a).nextStartedService)
            }
        }
    }

    @Test
    fun failedDownloadLeavesNoFileAndSlashesAreDroppedFromSavedNames() {
        val s = Robolectric.buildService(DownloadService::class.java, Intent().putExtra("url", "gone?a").putExtra("name", "n"))
        s.create().startCommand(0, 1)
        assertTrue(idleUntil(50) { ShadowToast.getTextOfLatestToast() == "n डाउनलोड नहीं हो सका" })
        assertEquals(0, dir.list()!!.size)
        Robolectric.buildService(DownloadService::class.java, Intent().putExtra("url", "x/y?a").putExtra("name", "m"))
            .create().startCommand(0, 1)
        assertTrue(idleUntil(50) { ShadowToast.getTextOfLatestToast() == "m डाउनलोड हो गया" })
        assertArrayEquals(wav, File(dir, "xy?a.mp3").readBytes())
        goOffline()
        val m = menu()
        assertTrue(m.getPathAvailable("x/y?a"))
        val adapter = SongAdapter(arrayListOf(SongItem("t", R.drawable.maa1, "x/y?a", 1f)), m)
        val h = adapter.onCreateViewHolder(FrameLayout(m), 0)
        adapter.onBindViewHolder(h, 0)
        assertEquals(View.GONE, h.mDownload.visibility)
        host.requests.clear()
        plays(Intent(m, PlayGeetJavaActivity::class.java).putExtra("key", 0).putExtra("url", "x/y?a"))
        assertTrue(host.requests.isEmpty())
    }
}
