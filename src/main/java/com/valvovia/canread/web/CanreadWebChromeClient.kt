package com.valvovia.canread.web

import android.Manifest
import android.os.Build
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.PermissionUtils
import com.valvovia.util.ToastHelper
import com.valvovia.util.UriFileHelper

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size

import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference

class CanreadWebChromeClient constructor(activity: BaseWebActivity<*>) : WebChromeClient() {

    /**
     * Held weakly, so the client does not keep a finished activity alive, and every use tolerates
     * it being gone.
     */
    private val activityRef = WeakReference(activity)

    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var pickImageLauncher: ActivityResultLauncher<String>? = null
    /**
     * Set by onShowFileChooser and answered later by the picker or permission result; a newer
     * chooser request replaces an unanswered one.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Maps a gallery pick to a ClipData and yields null when the pick is cancelled or has no data.
     */
    class ImagePickContract : ActivityResultContract<String, ClipData?>() {
        @CallSuper
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input)
        }

        /**
         * Returning null means the picker activity is always launched rather than answered
         * immediately.
         */
        override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<ClipData?>? = null

        override fun parseResult(resultCode: Int, intent: Intent?) : ClipData? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                // Multi-select results arrive as clipData; a single pick arrives only as data and
                // is wrapped in a one-item ClipData so both cases share one path.
                intent.clipData ?: intent.data?.let { ClipData.newRawUri("", it) }
            } else null
        }
    }

    init {
        pickImageLauncher = activityRef.get()?.run {
            registerForActivityResult(ImagePickContract()) { clipData ->
                clipData?.let {
                    // Compression runs in the activity's lifecycleScope, so leaving the activity
                    // cancels it before the callback is answered.
                    lifecycleScope.launch {
                        val photos = arrayListOf<Uri>()
                        // 最多取前 4 张图片
                        for (index in 0 until it.itemCount) {
                            // Keeps indices 0..3; picking 6 images returns 4.
                            if (index > 3) break
                            val item = it.getItemAt(index)

                            val file = File(UriFileHelper.getFilePath(this@run, item.uri))
                            val fileCompressed = Compressor.compress(activity, file) {
                                // Compressor's size constraint is in bytes, so each image targets
                                // about 1 MiB (1048576 = 1024 × 1024).
                                size(1048576)
                            }
                            photos.add(fileCompressed.toUri())
                        }

                        fileCallback?.onReceiveValue(photos.toTypedArray())
                    }
                } ?: run {
                    // Cancelling the picker must still answer the WebView, which otherwise keeps
                    // waiting on this callback.
                    fileCallback?.onReceiveValue(null)
                }
            }
        }


        permissionLauncher = activityRef.get()?.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Permission granted opens the same picker the direct path in onShowFileChooser
                // uses.
                pickImageLauncher?.launch("image/*")
            } else {
                ToastHelper.showLong("No permission")
                fileCallback?.onReceiveValue(null)
            }
        }
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String, result: JsResult): Boolean {
        activityRef.get()?.showDialogOneButton(result, message)
        // Returning true tells the WebView the app shows the dialog itself and handles the
        // JsResult.
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String, result: JsResult): Boolean {
        activityRef.get()?.showDialogTwoButton(result, message)
        return true
    }

    override fun onCloseWindow(window: WebView?) {
        activityRef.get()?.finish()
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        if (title.isNullOrBlank()) return
        if (title.startsWith("http")) return
        activityRef.get()?.setWebTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        // Returning true below commits the client to answering this callback, so every branch
        // either launches a picker or passes null.
        fileCallback = filePathCallback


        fileChooserParams?.acceptTypes?.let {
            if (it.contains("image/*")) {


                // From Android 13 the storage permission is never granted, and the picker needs none.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pickImageLauncher?.launch("image/*")
                } else {
                    permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            } else {
                // Non-image types are not supported and are answered with null at once.
                fileCallback?.onReceiveValue(null)
            }
        } ?: fileCallback?.onReceiveValue(null)

        return true
    }

}
