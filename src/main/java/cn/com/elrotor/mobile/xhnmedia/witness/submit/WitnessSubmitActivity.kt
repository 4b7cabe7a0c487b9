/*
 * Records a short video, uploads it and reports the outcome on RxBus. The shoot button starts the
 * recorder, whose result comes back to onActivityResult under REQUEST_RECORD and hands the file to
 * upload. Upload first asks QiNiuModel for the upload settings, then gives the file, endpoint,
 * file name and token to ShortVideoUploader. Both upload outcomes and the back button go through
 * finishWith, which posts one ShortVideoCallbackEvent and closes the screen.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent
import cn.com.elrotor.mobile.qiniu.api.QiNiuModel
import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qiniu.shortvideo.ShortVideoRecorder
import com.qiniu.shortvideo.ShortVideoUploader
import java.io.File

/**
 * Shooting a short video: the shoot button records one, which is then uploaded with the cloud
 * platform's upload settings. The result goes out as a ShortVideoCallbackEvent (0 uploaded, with
 * its id and address; 2 cancelled; 3 failed) and the screen closes.
 */
@Route(path = "/video/witness/submit")
class WitnessSubmitActivity : BaseSlideBackActivity() {
    private val model = QiNiuModel()
    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_witness_submit)
        statusText = findViewById(R.id.tv_status)
        // Back reports the cancelled status with an empty id and address.
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finishWith(STATUS_CANCELED, "", "") }
        findViewById<TextView>(R.id.btn_shoot).setOnClickListener { ShortVideoRecorder.record(this, REQUEST_RECORD) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled recording, or the result of any other request, leaves the screen open with
        // nothing posted.
        if (requestCode != REQUEST_RECORD || resultCode != Activity.RESULT_OK) return
        val file = ShortVideoRecorder.recordedFile(this, data)
        if (file == null) {
            MyToast.show(this, "视频录制失败")
            return
        }
        upload(file)
    }

    private fun upload(file: File) {
        statusText.setText(R.string.witness_uploading)
        model.requestPLUploadConfig(object : BaseCallbackInterface<PLUploadConfigPackage> {
            override fun onSuccess(data: PLUploadConfigPackage) {
                // A settings reply without data takes the failure route and shows that reply's
                // message.
                val config = data.data ?: return onFailure(data)
                ShortVideoUploader.upload(file, config.endpoint, config.file_name, config.token, object : ShortVideoUploader.Callback {
                    override fun onUploaded(key: String) {
                        MyToast.show(this@WitnessSubmitActivity, getString(R.string.witness_uploaded))
                        // The address joins the settings' video host and the returned key with a
                        // slash: host h and key k give "h/k".
                        finishWith(STATUS_SUCCESS, key, config.videohost + "/" + key)
                    }

                    override fun onFailed(message: String) {
                        finishWith(STATUS_ERROR, "", "")
                    }
                })
            }

            // A failed settings request only shows its message in the status text and a toast. The
            // screen stays open and the shoot button still works.
            override fun onFailure(cacheAndError: PLUploadConfigPackage) {
                statusText.text = cacheAndError.message
                MyToast.show(this@WitnessSubmitActivity, cacheAndError.message)
            }

            override fun onFinish() {}
        })
    }

    private fun finishWith(status: Int, videoId: String, videoUrl: String) {
        // The fourth event argument is always empty here.
        RxBus.getDefault().post(ShortVideoCallbackEvent(status, videoId, videoUrl, ""))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model created with this screen is released with it.
        model.destroy()
    }

    companion object {
        /**
         * Must match the code given to ShortVideoRecorder.record, or onActivityResult ignores the
         * recording.
         */
        private const val REQUEST_RECORD = 3001
        private const val STATUS_SUCCESS = 0
        private const val STATUS_CANCELED = 2
        private const val STATUS_ERROR = 3
    }
}
