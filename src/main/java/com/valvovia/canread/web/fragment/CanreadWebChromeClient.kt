/*
 * Passes a web page's JavaScript alerts and confirms, page titles and file chooser requests to a
 * fragment that it holds only weakly. Image picking is a chain of activity-result launchers
 * registered in the constructor: onShowFileChooser stores the page's callback, then opens the
 * gallery picker or first asks for storage permission, whose result then opens the picker. Picked
 * images are compressed in a coroutine on the fragment's lifecycle scope and returned as file
 * URIs; cancel, denial and non-image requests return null.
 */
package com.valvovia.canread.web.fragment

import android.Manifest
import android.os.Build
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore.Images
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.valvovia.util.ToastHelper
import com.valvovia.util.UriFileHelper
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

internal class CanreadWebChromeClient(fragment: BaseWebFragment<*>) : WebChromeClient() {
    /**
     * Replaced on each onShowFileChooser call; the launcher callbacks answer whichever one is
     * stored when their result arrives.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Weak so the client does not keep a closed fragment alive; once it is cleared, dialogs and
     * titles are dropped.
     */
    private val fragmentRef = WeakReference(fragment)

    override fun onJsAlert(
        view: WebView?, url: String?, message: String, result: JsResult
    ): Boolean {
        fragmentRef.get()?.showOneButtonDialog(result, message)
        // Returning true stops the WebView's own dialog; result goes to the fragment's dialog
        // instead.
        return true
    }

    override fun onJsConfirm(
        view: WebView?, url: String?, message: String, result: JsResult
    ): Boolean {
        fragmentRef.get()?.showTwoButtonDialog(result, message)
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Skips blank titles and ones starting with http, such as a page whose title is just its
        // address.
        if (!title.isNullOrBlank() && !title.startsWith("http")) {
            fragmentRef.get()?.showTitle(title)
        }
    }


    override fun onCloseWindow(window: WebView?) {

    }

    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var imageLauncher: ActivityResultLauncher<String>? = null

    class PickImageContract : ActivityResultContract<String, ClipData>() {
        @CallSuper
        override fun createIntent(
            context: Context, input: String
        ): Intent {
            val uri = Images.Media.EXTERNAL_CONTENT_URI
            return Intent(Intent.ACTION_PICK, uri).addFlags(
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            ).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).setDataAndType(uri, input)
        }

        override fun getSynchronousResult(
            context: Context, input: String
        ): ActivityResultContract.SynchronousResult<ClipData>? {
            return null
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ClipData? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                // Several picks arrive in clipData; a single pick may come only as data, so it is
                // wrapped in a one-item ClipData to give both the same shape.
                intent.clipData ?: intent.data?.let { ClipData.newRawUri(null, it) }
            } else {
                null
            }
        }
    }

    init {
        val fragment = fragmentRef.get()
        // Registered in init because launchers must exist before the fragment is started, so the
        // client has to be built early.
        imageLauncher = fragment?.registerForActivityResult(
            PickImageContract()
        ) { data ->
            if (data == null) {
                filePathCallback?.onReceiveValue(null)
                return@registerForActivityResult
            }
            // 在图片选择成功后会回调到此处
            fragment.lifecycleScope.launch {
                val list = ArrayList<Uri>()
                val count = data.itemCount
                for (i in 0 until count) {
                    // Indices 0 to 3 are taken, so six picked images yield four.
                    if (i > 3) {
                        // 最多取前4张
                        break
                    }
                    val item = data.getItemAt(i)
                    val file = fragment.context?.let {
                        val filePath = UriFileHelper.getFilePath(it, item.uri)
                        // compress suspends, which is why the loop runs in a coroutine; size
                        // targets files of at most 1,048,576 bytes.
                        Compressor.compress(it, File(filePath)) {
                            size(1024 * 1024L)
                            // 设置压缩后文件大小
                        }
                    }
                    // Items are skipped when the fragment has no context, so the array can be
                    // shorter than the selection, even empty.
                    if (file != null) {
                        list.add(Uri.fromFile(file))
                    }
                }
                filePathCallback?.onReceiveValue(list.toTypedArray())
            }
        }
        permissionLauncher = fragment?.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // A grant goes straight on to the picker; a denial still answers the callback so the
            // page's chooser is released.
            if (it) {
                // 有权限
                imageLauncher?.launch("image/*")
            } else {
                // 没有权限 弹出一个toast
                ToastHelper.showLong("No permission")
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        if (fileChooserParams?.acceptTypes?.contains("image/*") == true) {
            // With the permission granted, or from Android 13, where it is never granted and the
            // picker needs none, the picker opens directly. Otherwise it opens only after a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                imageLauncher?.launch("image/*")
            } else {
                permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // True keeps the WebView from handling the request itself; the callback is answered here
        // or by a launcher result.
        return true
    }
}
