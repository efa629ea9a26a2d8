/*
 * Shows a splash layout for three seconds and then opens MenuActivity. onCreate posts mRunnable on
 * a Handler with SPLASH_DELAY. onDestroy removes any pending post, so the jump to the menu cannot
 * happen after this activity is gone.
 */
package com.weldaza.durgamaa

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

/**
 * Displays a splash screen on launch.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * Created in onCreate. onDestroy uses the same instance to cancel the delayed post.
     */
    private var mDelayHandler: Handler? = null
    private val SPLASH_DELAY = 3000L //delay of three second

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()

        //Initialize the Handler
        mDelayHandler = Handler()

        //Navigate with delay
        mDelayHandler!!.postDelayed(mRunnable, SPLASH_DELAY)
    }

    internal val mRunnable: Runnable = object : Runnable {
        override fun run() {
            // If the activity is already finishing, for example because the user pressed back
            // during the delay, it does not navigate.
            if (!isFinishing) {
                val intent = Intent(applicationContext, MenuActivity::class.java)
                startActivity(intent)

                // Finishing keeps the splash off the back stack, so pressing back from the menu
                // does not come back here.
                this@SplashActivity.finish()
            }
        }
    }

    public override fun onDestroy() {
        if (mDelayHandler != null) {
            mDelayHandler!!.removeCallbacks(mRunnable)
        }
        super.onDestroy()
    }
}
