/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served): the view that the
 * POI row's layout holds for a place's rating; nothing sets a rating, so it stays blank.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ignores its XML attributes, unlike the library, which reads its stars and rating from them.
 */
public class SimpleRatingBar extends View {
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
