/*
 * Gives subclass screens a common start-up order: optional full screen, a hidden action bar, the
 * subclass layout, the permission hook and then intiView. The hook runs again on each onRestart.
 * Subclasses supply the layout id, the full-screen choice and the view setup through the three
 * abstract methods. When a result for REQUEST_CODE_ASK_PERMISSIONS arrives, five permissions are
 * checked in a fixed order, and this app's system settings page opens if one is missing and some
 * permission was denied.
 */
package com.weldaza.durgamaa

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Bace activity for base
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Only results carrying this code are examined in onRequestPermissionsResult; results with any
     * other code go to super and nothing else.
     */
    val REQUEST_CODE_ASK_PERMISSIONS = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isShowFullScreen()) {
            // Window features must be requested before setContentView adds content, so this branch
            // has to stay ahead of it.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        supportActionBar?.hide()
        setContentView(setLayout())
        checkPermissions()
        // Runs after setContentView, so subclasses can look up their views here.
        intiView()

    }

    abstract fun setLayout(): Int

    abstract fun isShowFullScreen(): Boolean

    abstract fun intiView()

    override fun onRestart() {
        super.onRestart()
        checkPermissions()
    }

    /**
     * Hook for run time permission checks; currently does nothing
     */
    protected fun checkPermissions() {
    }

    /**
     * Call back if the the user accept the permissio
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                // An interrupted request comes back with empty arrays, and nothing is checked
                // then.
                if (permissions.isEmpty()) return
                // Each flag starts false, so a permission that was not part of this request counts
                // as not accepted.
                var isRecordAudioAccepted = false
                var isCameraAccepted = false
                var isWriteStorageAccepted = false
                var isReadPhoneStateAccepted = false
                var isReadStorageAccepted = false
                // set once any requested permission is denied
                var isDenied = false
                // grantResults[i] is the outcome for permissions[i]; names other than the five
                // below are skipped.
                for (i in permissions.indices) {
                    val permission = permissions[i]
                    when (permission) {
                        Manifest.permission.RECORD_AUDIO -> {
                            isRecordAudioAccepted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            if (!isRecordAudioAccepted) isDenied = true
                        }
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            isWriteStorageAccepted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            if (!isWriteStorageAccepted) isDenied = true
                        }
                        Manifest.permission.READ_EXTERNAL_STORAGE -> {
                            isReadStorageAccepted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            if (!isReadStorageAccepted) isDenied = true
                        }
                        Manifest.permission.CAMERA -> {
                            isCameraAccepted = grantResults[i] == PackageManager.PERMISSION_GRANTED

                            if (!isCameraAccepted) isDenied = true
                        }
                        Manifest.permission.READ_PHONE_STATE -> {
                            isReadPhoneStateAccepted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            if (!isReadPhoneStateAccepted) isDenied = true
                        }
                    }
                }

                // The checks run in this order, and the first missing permission ends the method.
                // Example: a request for CAMERA alone that is granted leaves isRecordAudioAccepted
                // false and isDenied false, so the method returns here without opening settings.
                // If CAMERA was denied, isDenied is true and settings opens here.
                if (!isRecordAudioAccepted) {
                    if (isDenied) openSettings()
                    return
                }
                if (!isCameraAccepted) {
                    if (isDenied) openSettings()
                    return
                }

                if (!isReadStorageAccepted) {
                    if (isDenied) openSettings()
                    return
                }

                if (!isReadPhoneStateAccepted) {
                    if (isDenied) openSettings()
                    return
                }


                // Getting past this check means all five were granted, and nothing more happens.
                if (!isWriteStorageAccepted) {
                    if (isDenied) openSettings()
                    return
                }

            }
        }
    }


    /**
     * Open the Settings if user is denied permission
     */
    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: URI picks this app's own details page rather than the general settings
        // list.
        intent.data = Uri.parse("package:" + packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NO_HISTORY drops the settings screen from the back stack once the user leaves it, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }
}
