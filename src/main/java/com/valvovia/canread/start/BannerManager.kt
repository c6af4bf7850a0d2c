/*
 * Keeps a banner model persisted as JSON in the shared MMKV store under the key "KEY_BANNER", and
 * gives the fixed image file beside it in the app's pictures directory. saveBanner, loadBanner and
 * clearBanner all act on that one key, so a load returns what the last save wrote unless a clear
 * came after it. Around this sit the storage permission helpers: requestPermission either returns
 * at once, shows the system prompt, or hands off to openAppSettings.
 */
package com.valvovia.canread.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.storage.CacheManager
import com.valvovia.storage.CanreadConfig

import java.io.File

object BannerManager {
    val instance get() = this
    /**
     * Only Android 9 (P) and below need WRITE_EXTERNAL_STORAGE; from Android 10 on, the array is
     * empty and hasStoragePermission checks nothing.
     */
    val STORAGE_PERMISSIONS = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    } else {
        arrayOf<String>()
    }

    fun requestPermission(context: Activity, permissions: String, reqCode: Int, shouldToAppSetting: Boolean = false) {
        if (PermissionUtils.isGranted(permissions)) {
            return
        }
        // shouldShowRequestPermissionRationale is false both before a first request and after a
        // permanent denial, so with shouldToAppSetting set, both cases open the settings screen
        // instead of the prompt.
        if (shouldToAppSetting && !ActivityCompat.shouldShowRequestPermissionRationale(context, permissions)) {
            openAppSettings(context)
        } else {
            ActivityCompat.requestPermissions(context, arrayOf(permissions), reqCode)
        }
    }

    fun clearBanner() {
        CanreadConfig.mmkvLazy.value.remove("KEY_BANNER")
    }

    fun saveBanner(banner: BannerModel) {
        CanreadConfig.mmkvLazy.value.putString("KEY_BANNER", GsonUtils.toJson(banner))
    }

    fun loadBanner(): BannerModel? {
        var model: BannerModel? = null
        val jsonStr = CanreadConfig.mmkvLazy.value.getString("KEY_BANNER", null)
        // A null or empty string skips parsing, and malformed JSON is caught; both return null.
        if (jsonStr?.isNotEmpty() == true) {
            model = try {
                GsonUtils.fromJson(jsonStr, BannerModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return model
    }

    fun getBannerFile(): File {
        return File(CacheManager.getExternalFilesDirOrDefault(Environment.DIRECTORY_PICTURES), "banner.jpg")
    }

    fun hasStoragePermission(): Boolean {
        return PermissionUtils.isGranted(*STORAGE_PERMISSIONS)
    }

    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
