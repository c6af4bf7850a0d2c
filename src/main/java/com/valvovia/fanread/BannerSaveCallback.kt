/*
 * Download callback for a banner picture: on success it logs the banner's content type and passes
 * the model to BannerManager.saveBanner, while on failure it only logs.
 */
package com.valvovia.fanread

import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.start.BannerManager
import logging.Logger
import net.DownloadCallback
import java.io.File

class BannerSaveCallback(private val model: BannerModel) : DownloadCallback {
    override fun onSuccess(file: File) {
        Logger.info("[banner] save picture success, type: ${model.contentType}")
        BannerManager.saveBanner(model)
    }

    override fun onFailed(url: String) {
        Logger.info("[banner] save picture failed, type: ${model.contentType}")
    }
}
