/*
 * Feeds a ViewPager one new ImageView per list item. instantiateItem builds the view, has the
 * subclass's displayImage fill it, wires taps to onImageClick and adds it to the container;
 * destroyItem removes it again. No view is reused. The adapter keeps the caller's list, not a
 * copy, so changes to that list need notifyDataSetChanged.
 */
package cn.com.elrotor.mobile.commonutil.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * A banner's pages, one picture each: subclasses show an item's picture and open it when tapped.
 */
public abstract class AutoScrollBaseAdapter<T> extends PagerAdapter {
    private final Context context;
    private final List<T> data;

    public AutoScrollBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    protected abstract void displayImage(int position, View view, ImageView imageView, T item);

    protected abstract void onImageClick(List<T> data, int position, ImageView imageView);

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no item and data.get is never
        // reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        displayImage(position, imageView, imageView, data.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the page was built, and the list passed is
                // the adapter's live list.
                onImageClick(data, position, imageView);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
