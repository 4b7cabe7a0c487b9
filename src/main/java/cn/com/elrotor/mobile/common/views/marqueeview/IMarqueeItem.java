/*
 * Supplies the text that MarqueeView turns into one flipping line.
 */
package cn.com.elrotor.mobile.common.views.marqueeview;

/**
 * An item the MarqueeView shows as one of its turning lines.
 */
public interface IMarqueeItem {
    CharSequence getMarqueeText();
}
