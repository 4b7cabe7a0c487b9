/*
 * Turns every emoji tag in a text into an ImageSpan of its picture at one fixed size. The same
 * ordered tag table gives EmojiWidget its panel buttons.
 */
package cn.com.elrotor.mobile.emojilibrary.emojiutils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import cn.com.elrotor.mobile.base.R

/**
 * 评论里的表情：文字标记（如 [微笑]）显示成它的图
 */
object EmojiConversionUtils {
    /**
     * 表情面板上的表情，按顺序：标记和图
     */
    val emojis = linkedMapOf(
        "[微笑]" to R.mipmap.emoji_smile,
        "[大笑]" to R.mipmap.emoji_laugh,
        "[流泪]" to R.mipmap.emoji_cry,
        "[赞]" to R.mipmap.emoji_good
    )

    /**
     * Only spans are added and the characters never change, so each tag is found in the original
     * text. Example: "[赞][赞]" gets spans at 0–3 and 3–6, and null text gives an empty result.
     */
    fun getEmojiSpannable(context: Context, text: String?): SpannableString {
        val spannable = SpannableString(text ?: "")
        val size = context.resources.getDimensionPixelSize(R.dimen.emoji_size)
        for ((tag, icon) in emojis) {
            var start = spannable.indexOf(tag)
            while (start >= 0) {
                // Each match gets its own drawable, so the bounds set next belong to that span
                // alone. A missing resource throws here.
                val drawable = ContextCompat.getDrawable(context, icon)!!
                drawable.setBounds(0, 0, size, size)
                spannable.setSpan(ImageSpan(drawable), start, start + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = spannable.indexOf(tag, start + tag.length)
            }
        }
        return spannable
    }
}
