/*
 * Downloads welcome videos in a parallel queue and remembers where each one landed. A private
 * SharedPreferences file maps each video URL to its local path. startDownload skips any URL that
 * already has a saved path, and the listener's completed callback writes the path when a task
 * finishes, so a later call fetches only what is still missing. removeDownloadedFile deletes the
 * files and the stored entry.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome

import android.content.Context
import android.text.TextUtils
import android.util.Log

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils

import java.io.File

class DownloadManager {
    companion object {
        private var tag = "DownloadManager"
        /**
         * Name of the preference file that holds the URL-to-path entries; every read and write in
         * this class goes through it.
         */
        private var prefsName = "sp_download_manager"

        //创建下载监听器
        private fun createDownloadListener(): FileDownloadListener =
                object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    }

                    // Only success is recorded; a task that fails or warns leaves no entry, so the
                    // next startDownload queues its URL again.
                    override fun completed(task: BaseDownloadTask) {
                        val url = task.url
                        val path = task.targetFilePath
                        saveFilePath(url, path)
                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun warn(task: BaseDownloadTask) {
                        Log.e(tag, "download warn")
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable?) {
                        Log.e(tag, "error : " + e?.message)
                    }

                }

        //开始下载队列
        fun startDownload(context: Context, videoList: ArrayList<WelcomeVideo>) {
            // This must run before FileDownloader.getImpl() creates the tasks below.
            FileDownloader.setup(context)
            val queueSet = FileDownloadQueueSet(createDownloadListener())
            val tasks: MutableList<BaseDownloadTask> = ArrayList()

            for (video in videoList){
                // An empty result means no download is recorded, so a video that was already saved
                // is left out of the queue.
                if (TextUtils.isEmpty(getSavedPath(video.videoUrl)))
                        tasks.add(FileDownloader.getImpl().create(video.videoUrl))
            }
            queueSet.disableCallbackProgressTimes()
            queueSet.setAutoRetryTimes(1) /*设置失败后重试次数*/
            // downloadTogether runs the tasks in parallel rather than one after another.
            queueSet.downloadTogether(tasks)
            queueSet.start()
        }

        //判断是否符合最大文件限制
        fun isWithinSizeLimit(size: Int): Boolean {
            // Integer division floors twice, so anything under 31 whole megabytes passes:
            // 32,000,000 bytes gives 31250 KB, then 30 MB, and is accepted, while 33,554,432 bytes
            // gives 32 MB and is rejected.
            val mb = size / 1024 / 1024
            return mb <= 30
        }

        //根据URL获取下载过的路径地址
        fun getSavedPath(url: String): String? =
                BaseApplication.INSTANCE.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(url, "")

        //删除下载文件
        fun removeDownloadedFile(url: String) {
            if (!TextUtils.isEmpty(url)) {
                Log.e(tag, "remove file url :" + url)
                val path = getSavedPath(url)
                // The stored entry is removed only when a path was found; a URL with no entry
                // leaves the preferences untouched.
                if (!TextUtils.isEmpty(path)) {
                    try {
                        File(path!!).delete()
                        // The temp file from FileDownloadUtils.getTempPath is deleted along with the file itself;
                        // a delete failure is only logged.
                        File(FileDownloadUtils.getTempPath(path)).delete()
                    } catch (e: Exception) {
                        Log.e(tag, "remove file error :" + e.message)
                    }
                    val editor =
                            BaseApplication.INSTANCE.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    editor.remove(url)
                    editor.commit()
                }
            }
        }

        //保存下载路径
        fun saveFilePath(url: String, path: String) {
            Log.e(tag, "url=$url ,path=$path")
            val editor =
                    BaseApplication.INSTANCE.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            // The entry is keyed by URL, so downloading the same URL again overwrites the earlier
            // path.
            editor.putString(url, path)
            editor.commit()
        }
    }
}
