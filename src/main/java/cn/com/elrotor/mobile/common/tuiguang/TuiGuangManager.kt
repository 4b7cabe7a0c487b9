/*
 * Reads the clipboard one second after checkCode is called and extracts a promotion code from it.
 * The code is either the whole text, when it is three letters then four digits, or the text
 * between the first two "##" markers. The code is passed to TuiGuangModel.loadTuiGuang on an io
 * thread. The result either opens its url in the web route at once or shows TuiGuangDialogV2,
 * whose confirm opens the same url. The clipboard is cleared when the lookup succeeds or fails.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/**
 * 类描述：推广，读取剪切板，如果有code。直接跳转webview或者弹窗展示推广
 */
class TuiGuangManager(val context: Context) {
    private var model: TuiGuangModel = TuiGuangModel()

    @SuppressLint("CheckResult")
    private fun showTuiGuangDialog(code: String, data: TuiGuangBean) {
        // Confirming the dialog uses the same web route and data.data.url as an immediate jump, so
        // both paths land on the same page.
        TuiGuangDialogV2.show(context, code, data, object : TuiGuangDialogV2.TuiGuangConfirm {
            override fun confirm() {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", data.data.url).navigation()
            }
        })
    }

    @SuppressLint("CheckResult")
    fun checkCode() {
        // Handler() binds to the calling thread's Looper, so checkCode needs a thread that has
        // one, such as the main thread.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                var code = ""
                val content = CommonTools.getClipboardText().trim()
                if (!TextUtils.isEmpty(content)) {
                    //七个字符，前三个字符是字母，后四个字符是数字
                    if (content.length == 7 && Pattern.matches(
                            "^[a-zA-Z]{3}\\d{4}$",
                            content
                        )
                    ) {
                        // Example: "Abc1234" matches the pattern and is used unchanged as the
                        // code.
                        code = content
                    } else if (content.contains("##")) {
                        try {
                            // Takes the text between the first and second "##", so
                            // "share##XYZ123##end" gives "XYZ123". With a single "##" the inner
                            // indexOf is -1, substring throws, and the empty catch leaves code as
                            // "".
                            code =
                                content.substring(content.indexOf("##") + 2).substring(
                                    0,
                                    content.substring(content.indexOf("##") + 2)
                                        .indexOf("##")
                                )
                        } catch (e: Exception) {
                        }
                    }
                    Log.e("TuiGuangManager", "substring code :" + code)
                    // Text that matched neither form leaves code empty, and then no lookup is
                    // made.
                    if (!TextUtils.isEmpty(code))
                        // observeOn moves the subscribe lambda, and with it the loadTuiGuang call,
                        // onto an io thread.
                        Observable.just(code).observeOn(Schedulers.io())
                            .subscribe {
                                model.loadTuiGuang(it, object : BaseCallbackInterface<TuiGuangBean> {
                                    override fun onFailure(cacheAndError: TuiGuangBean) {
                                        Log.e(
                                            "TuiGuangManager",
                                            " onFailure : " + cacheAndError.message
                                        )
                                        // Clearing the clipboard after each reported result keeps
                                        // the same text from being looked up again on a later
                                        // check.
                                        CommonTools.clearClipboard()
                                    }

                                    override fun onSuccess(data: TuiGuangBean) {
                                        CommonTools.clearClipboard()
                                        if (data.data.jumpNow == 1) {
                                            ARouter.getInstance().build("/social_sdk_library/web")
                                                .withString("url", data.data.url).navigation()
                                        } else {
                                            showTuiGuangDialog(it, data)
                                        }
                                    }

                                    override fun onFinish() {
                                    }
                                })
                            }

                }
            }
        }, 1000)

    }
}
