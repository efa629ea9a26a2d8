package com.weldaza.durgamaa

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Menu jobs: picture, share / rate / other apps, audio song lists, shared banner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuTest {
    private val app = RuntimeEnvironment.getApplication()
    private val noNet = "Internet not available, Cross check your internet connectivity and try again."
    private val apps = listOf("hanumanchalisa", "bhojpuri", "nonstopvideo", "chhathpuja", "sampoornaaartisangrah")

    @After
    fun tearDown() = Glide.tearDown()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun menu() = Robolectric.buildActivity(MenuActivity::class.java).setup()
    private fun others() = Robolectric.buildActivity(OthersApp::class.java).setup().get()
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun buttons(a: Activity) = views(a.window.decorView).filterIsInstance<Button>()
    private fun tap(a: Activity, id: Int) = tap(a, a.findViewById<View>(id)!!)
    private fun handled(vararg schemes: String) {
        shadowOf(app).checkActivities(true)
        val pm = shadowOf(app.packageManager)
        for (s in schemes) {
            val c = ComponentName("store.$s", "store.$s.Main")
            pm.addActivityIfNotPresent(c)
            pm.addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(s)
            })
        }
    }

    /** Job 2: maa_image gets one of the five pictures (never maa1), and not always the same one. */
    @Test
    fun menuShowsOneOfTheFivePictures() {
        val five = listOf(R.drawable.maa5, R.drawable.maaa, R.drawable.maa2, R.drawable.maa3, R.drawable.maa4)
            .map { BitmapFactory.decodeResource(app.resources, it).getPixel(0, 0) }
        assertTrue(BitmapFactory.decodeResource(app.resources, R.drawable.maa1).getPixel(0, 0) !in five)
        val seen = HashSet<Int>()
        var starts = 0
        while (seen.size < 2 && starts++ < 30) {
            val m = menu()
            val image = m.get().findViewById<ImageView>(R.id.maa_image)!!
            idleUntil { image.drawable != null }
            val b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            image.drawable!!.apply { setBounds(0, 0, 4, 4) }.draw(Canvas(b))
            assertTrue(five.contains(b.getPixel(2, 2)))
            seen.add(b.getPixel(2, 2))
            m.pause().stop().destroy()
        }
        assertEquals(2, seen.size)
    }

    /** Job 7: share chooser with the store link; rating and the five other apps open market pages. */
    @Test
    fun shareRateAndOtherAppsOpenTheStore() {
        val m = menu().get()
        val chooser = tap(m, R.id.share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("https://play.google.com/store/apps/details?id=com.weldaza.durgamaa"))
        handled("market", "http")
        assertEquals("market://details?id=com.weldaza.durgamaa", tap(m, R.id.ratings)!!.dataString)
        val o = Robolectric.buildActivity(OthersApp::class.java, tap(m, R.id.others_app)).setup().get()
        assertEquals(apps.map { "market://details?id=com.weldaza.$it" }, buttons(o).map { tap(o, it)?.dataString })
    }

    /** Without an app for market://, rating and the other apps open the http store page. */
    @Test
    fun withoutAStoreAppTheWebPageOpens() {
        handled("http")
        assertEquals("http://play.google.com/store/apps/details?id=com.weldaza.durgamaa",
            menu().get().let { tap(it, R.id.ratings)!!.dataString })
        val o = others()
        assertEquals(apps.map { "http://play.google.com/store/apps/details?id=com.weldaza.$it" },
            buttons(o).map { tap(o, it)?.dataString })
    }

    /** Offline, share, rate and each other-app button show the Snackbar and open nothing. */
    @Test
    fun offlineStoreLinksShowTheSnackbar() {
        goOffline()
        for (id in listOf(R.id.share, R.id.ratings)) {
            val m = menu()
            assertNull(tap(m.get(), id))
            assertEquals(noNet, snackbarText(m.get()))
            m.pause()
        }
        for (i in apps.indices) {
            val o = others()
            assertNull(tap(o, buttons(o)[i]))
            assertEquals(noNet, snackbarText(o))
        }
    }

    /** Job 8: menu song opens the two tabs listing songs with name and size. */
    @Test
    fun songListShowsHindiAndBhojpuriSongs() {
        val m = menu()
        val song = tap(m.get(), R.id.song)
        m.pause()
        val list = Robolectric.buildActivity(SongListActiviy::class.java, song).setup().get()
        idle()
        val tabs = list.findViewById<TabLayout>(R.id.tabs_main)!!
        assertEquals(listOf("हिंदी", "भोजपुरी"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val texts = views(list.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(
            listOf("मां दुर्गा के 108 नाम", "File Size 26.33mb", "मनोज तिवारी", "File Size 68.5mb")))
    }

    /** Job 11: the one AdView goes menu -> song list -> menu with the screens' pause and resume. */
    @Test
    fun theSharedBannerMovesBetweenScreens() {
        val ad = AppApplication.AdViewObj.adView!!
        val menu = menu()
        assertSame(menu.get().findViewById(R.id.adViewMenuLayout), ad.parent)
        menu.pause()
        val list = Robolectric.buildActivity(SongListActiviy::class.java).setup()
        assertSame(list.get().findViewById(R.id.adViewLayout), ad.parent)
        list.pause()
        menu.resume()
        assertSame(menu.get().findViewById(R.id.adViewMenuLayout), ad.parent)
    }
}
