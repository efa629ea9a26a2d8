package com.weldaza.durgamaa

import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.weldaza.durgamaa.model.ImageName
import com.weldaza.durgamaa.model.RingToneViewModel
import com.weldaza.durgamaa.model.VideoSongItem
import com.weldaza.durgamaa.model.VideoSongList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.InputStream

/** Nine forms, form details, ringtones, permission answer and ringtone holder. */
@RunWith(RobolectricTestRunner::class)
class NavRoopTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The forms' pictures are remote https urls: Glide gets no loader for them, so nothing leaves the machine. */
    @Before
    fun noRemoteImages() {
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java,
            object : ModelLoaderFactory<GlideUrl, InputStream> {
                override fun build(f: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                    override fun buildLoadData(m: GlideUrl, w: Int, h: Int, o: Options): ModelLoader.LoadData<InputStream>? = null
                    override fun handles(m: GlideUrl) = true
                }
                override fun teardown() {}
            })
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        VideoSongList.songList = arrayListOf()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun forms() = Robolectric.buildActivity(MaaKeNavRoopListActivity::class.java).setup().get()
    private fun row(a: Activity, list: Int, i: Int): View {
        val rv = a.findViewById<RecyclerView>(list)!!
        rv.scrollToPosition(i); idle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun tap(a: Activity, i: Int): Intent? {
        return tap(a, row(a, R.id.recycler_view, i).findViewById<View>(R.id.card_view)!!)
    }
    private fun player(): Activity {
        VideoSongList.songList = arrayListOf(VideoSongItem("t", "c", "http://127.0.0.1:9/v.mp4"))
        return Robolectric.buildActivity(PlaySongActivity::class.java,
            Intent(app, PlaySongActivity::class.java).putExtra("index", 0)).setup().get()
    }
    private fun answer(a: Activity, code: Int, p: Array<String>, r: IntArray): Intent? {
        a.onRequestPermissionsResult(code, p, r); return shadowOf(a).nextStartedActivity
    }

    /** Job 12: nine forms listed; a tap opens the details with that form's name, index and url. */
    @Test
    fun nineFormsAndATapOpensThatForm() {
        val a = forms()
        assertEquals(9, a.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount)
        assertEquals(listOf("माँ शैलपुत्री", "माँ सिद्धिदात्री"),
            listOf(0, 8).map { row(a, R.id.recycler_view, it).findViewById<TextView>(R.id.name)!!.text.toString() })
        val i = tap(a, 2)!!
        assertEquals(ShowNavRoopDetailsActivity::class.java.name, i.component!!.className)
        assertEquals("माँ चंद्रघंटा", i.getStringExtra("name"))
        assertEquals(2, i.getIntExtra("index", -1))
        assertTrue(i.getStringExtra("url")!!.endsWith("/chandraghanta-mata-1.jpg"))
    }

    /** Offline, a tap on a form shows the Snackbar and opens nothing. */
    @Test
    fun offlineFormTapShowsTheSnackbar() {
        goOffline()
        val a = forms()
        assertNull(tap(a, 0))
        assertEquals("Internet not available, Cross check your internet connectivity and try again.",
            snackbarText(a))
    }

    /** Job 13: the details of the tapped form show its name, its mantra and its text. */
    @Test
    fun formDetailsShowNameMantraAndText() {
        val d = Robolectric.buildActivity(ShowNavRoopDetailsActivity::class.java, tap(forms(), 4)).setup().get()
        assertEquals("माँ स्कंदमाता", d.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.title)
        assertEquals(d.getString(R.string.five), d.findViewById<TextView>(R.id.txt_slok)!!.text.toString())
        assertTrue(d.getString(R.string.five).contains("स्कन्दमाता"))
        assertTrue(d.findViewById<TextView>(R.id.txt_details)!!.text.startsWith("देवी माँ का पाँचवाँ रूप स्कंदमाता"))
    }

    /** Job 14: the three ringtone titles are listed. */
    @Test
    fun ringtonesListTheirThreeTitles() {
        val a = Robolectric.buildActivity(RingtoneActivity::class.java).setup().get()
        assertEquals(3, a.findViewById<RecyclerView>(R.id.songRecycler)!!.adapter!!.itemCount)
        assertEquals(listOf("Tere Sahare", "Ma ji", "Jai ho"),
            (0..2).map { row(a, R.id.songRecycler, it).findViewById<TextView>(R.id.title)!!.text.toString() })
    }

    /** Job 17: through PlaySongActivity, a denied answer to code 200 opens this app's settings page. */
    @Test
    fun deniedPermissionOpensTheAppSettings() {
        val p = player()
        assertNull(answer(p, 200, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_GRANTED)))
        val s = answer(p, 200, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.action)
        assertEquals("package:com.weldaza.durgamaa", s.dataString)
    }

    /** Settings open only for code 200 with a denied listed permission, whichever place it has. */
    @Test
    fun onlyADeniedListedPermissionOpensSettings() {
        val p = player()
        for ((code, perms, results) in listOf(
            Triple(200, arrayOf<String>(), intArrayOf()),
            Triple(1, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED)),
            Triple(200, arrayOf(INTERNET), intArrayOf(PERMISSION_DENIED)),
            Triple(200, arrayOf(RECORD_AUDIO, CAMERA), intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        )) assertNull(code.toString() + perms.toList(), answer(p, code, perms, results))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, answer(p, 200,
            arrayOf(RECORD_AUDIO, CAMERA, READ_PHONE_STATE),
            intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED))!!.action)
    }

    /** Job 18: ringtoneData gives its observers nothing until a value is set, then that value. */
    @Test
    fun ringtoneHolderDeliversTheSetValue() {
        val got = ArrayList<ImageName>()
        val vm = RingToneViewModel()
        vm.ringtoneData.observeForever { got.add(it) }
        assertTrue(got.isEmpty())
        val item = ImageName("Jai ho", "u")
        vm.ringtoneData.value = item
        assertEquals(listOf(item), got)
    }
}
