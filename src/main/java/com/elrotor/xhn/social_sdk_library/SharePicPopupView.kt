/*
 * Shows a bottom sheet that previews either a poster view or a ready bitmap, and lets the user
 * share that image to one of five social platforms or save it to storage. The constructor's
 * posterView decides the mode. When it is non-null, the poster layout is used, the view is
 * attached into content_layout, and it is drawn to a fresh bitmap on every share or save.
 * Otherwise longPicBitmap is shown in a zoomable image view. Views are looked up through a
 * per-instance id cache, and every click ends by dismissing the popup.
 */
package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

@SuppressLint("ViewConstructor")
class SharePicPopupView(context: Context, private val posterView: View?, private val longPicBitmap: Bitmap?) : BottomPopupView(context), View.OnClickListener {
    /**
     * The choice must agree with onCreate. The poster layout must contain content_layout, and the
     * long picture layout must contain both ivLongPic and content_layout, because that branch
     * looks up and hides content_layout too.
     */
    override fun getImplLayoutId(): Int {
        return if (posterView != null) {
            R.layout.item_share_pop_poster_layout
        } else {
            R.layout.item_share_pop_long_pic_layout
        }
    }

    override fun onCreate() {
        // A hidden entry still gets its click listener below; hiding it only stops the user from
        // tapping it. Each lookup uses !!, so every listed id must exist in both layouts.
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowWeiXin)) {
            findCachedView(R.id.wechat_ll)!!.visibility = View.GONE
            findCachedView(R.id.wechat_moments_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowQQ)) {
            findCachedView(R.id.qq_ll)!!.visibility = View.GONE
            findCachedView(R.id.qq_zone_ll)!!.visibility = View.GONE
        }
        if (!BaseApplication.INSTANCE.resources.getBoolean(R.bool.isShowSina)) {
            findCachedView(R.id.weibo_ll)!!.visibility = View.GONE
        }
        findCachedView(R.id.wechat_ll)!!.setOnClickListener(this)
        findCachedView(R.id.wechat_moments_ll)!!.setOnClickListener(this)
        findCachedView(R.id.qq_ll)!!.setOnClickListener(this)
        findCachedView(R.id.qq_zone_ll)!!.setOnClickListener(this)
        findCachedView(R.id.weibo_ll)!!.setOnClickListener(this)
        findCachedView(R.id.save_pic_ll)!!.setOnClickListener(this)
        findCachedView(R.id.btnCancel)!!.setOnClickListener(this)

        // MATCH_PARENT params let the poster fill content_layout, and they are cast to the
        // RelativeLayout type that content_layout must be.
        if (posterView != null) {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            posterView.layoutParams = layoutParams
            (findCachedView(R.id.content_layout) as RelativeLayout).addView(posterView)
        } else {
            // If both constructor arguments are null, nothing is added and content_layout stays
            // visible but empty.
            if (longPicBitmap != null) {
                (findCachedView(R.id.ivLongPic) as SubsamplingScaleImageView).visibility = View.VISIBLE
                (findCachedView(R.id.ivLongPic) as SubsamplingScaleImageView).setImage(
                        ImageSource.bitmap(
                                longPicBitmap
                        )
                )
                // Hiding content_layout leaves the zoomable long image as the only preview.
                findCachedView(R.id.content_layout)!!.visibility = View.GONE
            }
        }
    }

    //扫描文件并通知系统更新文件
    private fun notifyMediaScanner(file: String) {
        val fileUri = Uri.parse("file://$file")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
    }

    /**
     * This walks directories recursively and depth-first. A path that names a plain file rather
     * than a directory does nothing.
     */
    private fun scanJpgFiles(path: String) {
        val file = File(path)
        if (file.isDirectory) {
            val files = file.listFiles() // 获取目录下的所有文件和文件夹
            for (f in files) { // 遍历每个文件和文件夹
                if (f.isFile) { // 如果是文件
                    val filename = f.name
                    // The match is case-sensitive, so names ending ".JPG" or ".jpeg" are skipped.
                    if (filename.endsWith(".jpg")) { // 检查文件名是否以.jpg结尾
                        val jpgFilename = f.absolutePath
                        notifyMediaScanner(jpgFilename)
                    }
                } else { // 如果是文件夹，递归遍历
                    scanJpgFiles(f.absolutePath)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> {
                shareImage(SHARE_MEDIA.WEIXIN)
            }
            R.id.wechat_moments_ll -> {
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.qq_ll -> {
                shareImage(SHARE_MEDIA.QQ)
            }
            R.id.qq_zone_ll -> {
                shareImage(SHARE_MEDIA.QZONE)
            }
            R.id.weibo_ll -> {
                shareImage(SHARE_MEDIA.SINA)
            }
            R.id.save_pic_ll -> {
                val path: String
                // The poster is drawn to a new bitmap at save time, so it reflects the view's
                // current state rather than its state at construction.
                path = if (posterView != null) {
                    LongPicUtil.saveBitmap(context, LongPicUtil.getViewBitmap(posterView))
                } else {
                    LongPicUtil.saveBitmap(context, longPicBitmap)
                }
                scanJpgFiles(path)
            }
        }
        dismiss()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * This maps view ids to views and is created on first lookup. A null result is stored but
     * counts as a miss, so that id is searched again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * The poster image uses SCALE compression and the long picture uses QUALITY. The image also
     * serves as its own thumbnail. The cast requires the popup to be built with an Activity
     * context; any other context throws ClassCastException here.
     */
    private fun shareImage(platform: SHARE_MEDIA) {
        val image: UMImage
        if (posterView != null) {
            image = UMImage(context, LongPicUtil.getViewBitmap(posterView))
            image.compressStyle = UMImage.CompressStyle.SCALE
        } else {
            image = UMImage(context, longPicBitmap)
            image.compressStyle = UMImage.CompressStyle.QUALITY
        }
        image.setThumb(image)
        image.isLoadImgByCompress = false

        ShareAction(context as Activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(ShareCallback(""))
                .share()
    }
}
