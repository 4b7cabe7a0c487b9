/*
 * Lays out one RatioImageView per URL in square cells and leaves picture loading and click
 * handling to subclasses. setUrlList rebuilds the children, and onMeasure and onLayout derive the
 * column count from how many children there are. isShowAll is only read inside setUrlList, so it
 * must be set before that call to take effect.
 */
package cn.com.elrotor.mobile.xhnnews.comment.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片：每行三张（四张时两行两张），最多显示九张，除非显示全部；图片的加载和点击由子类处理
 */
public abstract class NineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private float spacing;
    private boolean isShowAll = false;

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void loadPicture(int totalSize, RatioImageView imageView, String url);

    protected abstract void onPictureClick(int index, String url, List<String> urlList, ImageView imageView);

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * @param spacing 图片间距（dp）
     */
    public void setSpacing(float spacing) {
        // Converts dp to pixels, so 4 dp at density 3 gives 12 px.
        this.spacing = spacing * getResources().getDisplayMetrics().density;
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        // Twelve URLs give nine cells unless isShowAll is set.
        int count = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            final RatioImageView imageView = new RatioImageView(getContext());
            // The click handler receives the full urlList, including URLs past the ninth that have
            // no cell.
            imageView.setOnClickListener(v -> onPictureClick(index, urlList.get(index), urlList, imageView));
            addView(imageView);
            loadPicture(count, imageView, urlList.get(i));
        }
    }

    private int columns() {
        // One to three children give that many columns, four children give two, and five or more
        // give three.
        return getChildCount() == 4 ? 2 : Math.min(getChildCount(), 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int columns = columns();
        int rows = (count + columns - 1) / columns;
        // The cell is always a third of the inner width minus two gaps, whatever the column count.
        // Width 330 with no padding and 15 px spacing gives 100 px cells, so a lone picture is
        // also 100 px.
        int cell = (int) ((width - getPaddingLeft() - getPaddingRight() - spacing * 2) / 3);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Two rows of 100 px cells with 15 px spacing give 215 px plus the vertical padding.
        setMeasuredDimension(width, (int) (rows * cell + (rows - 1) * spacing) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // With three columns, child 4 sits in column 1, row 1, so with the numbers above its
            // left and top are both 115 px past the padding.
            int left = getPaddingLeft() + (int) ((i % columns) * (cell + spacing));
            int top = getPaddingTop() + (int) ((i / columns) * (cell + spacing));
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
