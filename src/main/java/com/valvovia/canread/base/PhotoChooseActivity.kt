/*
 * Runs a photo-picking flow for subclasses. A dialog offers album or camera, and each choice first
 * checks or requests runtime permissions before launching a system activity whose result comes
 * back through onActivityResult. Album and camera results both go to cropImage. On Android 11 and
 * later the REQUEST_CORP result is copied to corpOutputFile, then it is compressed into
 * compressFile and uploaded. requestedPermissions remembers what has been asked, so a later
 * refusal can route to app settings, and subclasses get the uploaded URL through onUploaded.
 */
package com.valvovia.canread.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.PermissionUtils
import com.valvovia.canread.start.BannerManager
import com.valvovia.upload.UploadResult
import com.valvovia.upload.UploadType
import com.valvovia.util.ToastHelper
import com.valvovia.util.UriFileHelper
import com.valvovia.widget.dialog.AccessPhotoDialog
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.launch
import ext.TitleBarUtils
import java.io.File

abstract class PhotoChooseActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * REQUEST_ALBUM and REQUEST_CAMERA serve as both permission request codes and activity request
     * codes, so each is handled in onRequestPermissionsResult and in onActivityResult.
     */
    companion object {
        private const val REQUEST_ALBUM = 100
        private const val REQUEST_CAMERA = 101
        private const val REQUEST_CORP = 102
    }

    /**
     * Built on first use by showAccessPhotoDialog; its two buttons start the album and camera
     * permission checks.
     */
    private val accessPhotoDialog by lazy {
        object : AccessPhotoDialog(this) {
            override fun onAlbumClick() {
                requestAlbumPermission()
            }

            override fun onCameraClick() {
                requestCameraPermission()
            }
        }
    }
    /**
     * Fixed file names mean every pick reuses and overwrites the same photo, crop and compressed
     * files.
     */
    private val photoOutputUri by lazy {
        UriFileHelper.getFileUri(this, UriFileHelper.getPictureFile("photo.jpg"))
    }
    /**
     * Reading this forces corpOutputFile; both are lazy, so declaration order does not matter.
     */
    private val corpOutputUri by lazy {
        UriFileHelper.getFileUri(this, corpOutputFile)
    }
    private val corpOutputFile by lazy {
        UriFileHelper.getPictureFile("cropImg.jpg")
    }
    private val compressFile by lazy {
        UriFileHelper.getPictureFile("compress.jpg")
    }
    /**
     * On Android 11 (API 30) and later, WRITE_EXTERNAL_STORAGE is left out of the camera request.
     */
    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    /**
     * Permissions already passed to a request; only these can trigger the settings redirect, so a
     * first tap always gets a normal prompt.
     */
    private val requestedPermissions = HashSet<String>()

    /**
     * True when some permission was asked before, is still denied, and the system would show no
     * rationale for it, as after a permanent denial.
     */
    private fun shouldOpenSettings(perms: Array<String>): Boolean =
        perms.any {
            it in requestedPermissions && !PermissionUtils.isGranted(it) &&
                !shouldShowRequestPermissionRationale(it)
        }

    private fun requestAlbumPermission() {
        if (hasStoragePermission()) {
            openAlbum()
        } else {
            // Once a request has been made, if the system would not show a rationale for a missing
            // storage permission, the app settings screen opens instead of a request.
            if (shouldOpenSettings(arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ))
            ) {
                //拒绝多次相机或者存储权限 引导用户去开启权限
                BannerManager.openAppSettings(this)
            } else {
                // Recorded before the request so a second tap after a refusal can be told apart
                // from a first tap.
                requestedPermissions += listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,

                        ), REQUEST_ALBUM
                )
            }
        }
    }

    private fun requestCameraPermission() {
        // Every entry in permissions, storage included, must be granted before the camera opens.
        if (PermissionUtils.isGranted(*permissions)) {
            openCamera()
        } else {
            if (shouldOpenSettings(permissions)) {
                //拒绝多次相机或者存储权限 引导用户去开启权限
                BannerManager.openAppSettings(this)
            } else {
                requestedPermissions += permissions
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA)
            }
        }
    }

    private fun openCamera() {
        // The camera writes the full photo to photoOutputUri, so for REQUEST_CAMERA the result
        // intent's data is never read.
        val camIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        camIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri)
        startActivityForResult(camIntent, REQUEST_CAMERA)
    }

    private fun uploadImage(path: String) {
        showLoad()
        UploadType.IMAGE.uploadAsync(
            path,
            { result: UploadResult ->
                closeLoad()
                // Temporary files are removed whether or not the upload worked; a result without a
                // URL ends the flow with a toast and skips onUploaded.
                UriFileHelper.deleteFile(path)
                UriFileHelper.deleteFile(corpOutputFile.absolutePath)
                if (!result.hasUrl()) {
                    ToastHelper.showLong("Upload failed")
                    return@uploadAsync
                }
                onUploaded(result.url)
            }
        )
    }

    /**
     * Receives the uploaded image URL; called only when the upload result has one.
     */
    abstract fun onUploaded(portrait: String)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed activity ends the flow with no message.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CORP -> {
                //Android 11 将uri转为file保存
                lifecycleScope.launch {
                    // A null crop URI ends the flow silently.
                    val outUri = corpOutputUri ?: return@launch
                    // On Android 11 and later the crop writes through corpOutputUri, so its
                    // content is copied into corpOutputFile before compression reads that file;
                    // earlier versions crop straight into the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        UriFileHelper.copyUriToFile(
                            this@PhotoChooseActivity,
                            outUri,
                            corpOutputFile.absolutePath
                        )
                    }
                    // Compresses toward a size limit of 150 * 1024 = 153,600 bytes; compress
                    // suspends, which is why this runs inside lifecycleScope.
                    Compressor.compress(this@PhotoChooseActivity, corpOutputFile) {
                        default()
                        destination(compressFile)
                        size(150 * 1024)
                    }
                    uploadImage(compressFile.absolutePath)
                }
            }
            REQUEST_ALBUM -> {
                // ACTION_OPEN_DOCUMENT returns the chosen image URI in the result data; if it is
                // missing, the failure is shown and logged.
                val uri = data?.data
                if (uri == null) {
                    ToastHelper.showLong("Failed to read data from album")
                    Log.e(TitleBarUtils.getTag(this), "uri is empty")
                } else cropImage(uri)
            }
            REQUEST_CAMERA -> {
                val uri = photoOutputUri
                if (uri == null) {
                    ToastHelper.showLong("Failed to read data from camera")
                    Log.e(TitleBarUtils.getTag(this), "uri is empty")
                } else cropImage(uri)
            }
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA -> {
                // Uses this.permissions because the parameter of the same name shadows the field
                // and holds only what was just asked.
                if (PermissionUtils.isGranted(*this.permissions)) {
                    openCamera()
                } else ToastHelper.showLong("No permission")
            }
            REQUEST_ALBUM -> {
                if (hasStoragePermission()) {
                    openAlbum()
                } else ToastHelper.showLong("No permission")
            }
            else -> {
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        // From Android 11 on, storage counts as granted and no storage request is made, so the
        // album opens at once.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || PermissionUtils.isGranted(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    }

    private fun openAlbum() {
        val galIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        galIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(galIntent, REQUEST_ALBUM)
    }

    /**
     * Override to return true for a circular crop; the value is passed to the crop intent.
     */
    open fun isCircleCrop(): Boolean = false

    private fun cropImage(srcUri: Uri) {
        // Both branches target corpOutputFile, once through its helper URI and once through a
        // plain file URI, so REQUEST_CORP can read that file afterwards.
        val outUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) corpOutputUri
        else Uri.fromFile(corpOutputFile)
        // Without an output URI no crop starts, and the flow ends silently.
        if (outUri == null) return
        val intent = UriFileHelper.buildCropIntent(srcUri, outUri, isCircleCrop())
        startActivityForResult(intent, REQUEST_CORP)
    }

    /**
     * Public entry point that subclasses call to start the flow.
     */
    fun showAccessPhotoDialog() {
        accessPhotoDialog.show()
    }
}
