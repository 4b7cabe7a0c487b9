/*
 * Shows an auto-scrolling, endlessly looping banner of editor items, with a row of dots under it
 * and a placeholder image when there are no items. Construction inflates the layout and then
 * configures the pager; the pager is looked up inside the inflated tree, so the layout must be
 * inflated first. setData hands the view model's list to a new EditorBannerViewAdapter, builds one
 * dot per item and marks the current page, and later page changes restyle the dots through the
 * same method. The header height follows the global text-size setting and is re-applied on
 * construction, on attach and on every change of the application-wide progress observable.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.EditorListItemBannerViewBinding
import com.tmall.ultraviewpager.BannerViewPager
import com.tmall.ultraviewpager.UltraViewPager

class EditorBannerView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), IView<BaseViewModel> {
    /**
     * Pixel unit for the dots, read from the x5 dimension in initViewPager. A selected dot is
     * twice this wide, and every dot gets half of it as its left and right margin.
     */
    private var indicatorSize: Int = 0
    private var viewModel: BaseViewModel? = null
    private var binding: EditorListItemBannerViewBinding? = null
    /**
     * Assigned only in setData. The page listener, createIndicators and setIndicatorPosition all
     * read it, so they must not run before setData, or the lateinit access throws.
     */
    private lateinit var bannerAdapter: EditorBannerViewAdapter
    private var actionListener: IActionListener? = null

    /**
     * Kept in a field so the same callback instance is registered on the global text-size
     * progress while attached and removed on detach, so the application-level observable does not
     * keep a reference to this view.
     */
    var onPropertyChangedCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // 字体大小变化时刷新头部布局高度
            updateHeadLayoutHeight()
        }
    }

    init {
        // initBinding adds the inflated layout as a child, and only after that can initViewPager
        // find ultra_viewpager.
        initBinding(context)
        initViewPager()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(onPropertyChangedCallback)
        // Re-applying the height here catches any text-size change made while the view was
        // detached and not listening.
        updateHeadLayoutHeight()
    }

    override fun onDetachedFromWindow() {
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(onPropertyChangedCallback)
        super.onDetachedFromWindow()
    }

    private fun initBinding(context: Context?) {
        // Inflated with attachToParent false and then added explicitly, so the binding root
        // becomes this LinearLayout's child.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.editor_list_item_banner_view,
                this,
                false
        )
        addView(binding?.root)
        updateHeadLayoutHeight()
    }

    private fun createIndicators() {
        var imageView: ImageView
        // Cleared first, so a second call to setData does not append another set of dots.
        findViewById<LinearLayout>(R.id.indicator_ll).removeAllViews()
        for (i in 0 until bannerAdapter.getItemList().size) {
            if (i == 0) {
                imageView = ImageView(context)
                imageView.setImageResource(R.drawable.icon_banner_focus_svg)
                // The first dot starts out as the selected one. If indicatorSize is 10 px, it is
                // 20 x 10 px with 5 px on each side, while the others are 10 x 10 px.
                val layoutParams = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                imageView.layoutParams = layoutParams
            } else {
                imageView = ImageView(context)
                imageView.setImageResource(R.drawable.icon_banner_normal_svg)
                val layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                imageView.layoutParams = layoutParams
            }
            findViewById<LinearLayout>(R.id.indicator_ll).addView(imageView)
        }
    }

    private fun initViewPager() {
        val resources: Resources = context.resources
        indicatorSize = resources.getDimensionPixelOffset(R.dimen.x5)

        findViewById<UltraViewPager>(R.id.ultra_viewpager).apply {
            setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            // Pages advance on their own every 3000 ms and wrap around endlessly.
            setInfiniteRatio(100)
            setAutoScroll(3000)
            setInfiniteLoop(true)
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Skipped while the adapter has no items. The dot index is re-read from the
                    // pager's currentItem, not taken from the callback argument.
                    if (bannerAdapter.getItemList().isNotEmpty()) {
                        this@EditorBannerView.findViewById<UltraViewPager>(R.id.ultra_viewpager)?.let {
                            setIndicatorPosition(it.currentItem)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    private fun updateHeadLayoutHeight() {
        binding?.let {
            val params = it.headContentLayout.layoutParams
            // A text-size setting of 2 or more gives the taller x88 header and anything lower
            // gives x72. For example, 3 selects x88 and 1 selects x72.
            if (SharedPreferencesTools.getTextSize(BaseApplication.INSTANCE) >= 2) {
                params.height = BaseApplication.INSTANCE.resources.getDimension(R.dimen.x88).toInt()
            } else {
                params.height = BaseApplication.INSTANCE.resources.getDimension(R.dimen.x72).toInt()
            }
            it.headContentLayout.layoutParams = params
        }
    }

    private fun setIndicatorPosition(position: Int) {
        // Restyles every dot: the one at position becomes the wide focused dot and all others the
        // narrow normal dot. A position at or past the number of dots matches none, so every dot
        // ends up unfocused. Missing children are skipped.
        for (i in 0 until bannerAdapter.getItemList().size) {
            val imageView = findViewById<LinearLayout>(R.id.indicator_ll).getChildAt(i)
            if (imageView != null) {
                if (i == position) {
                    (imageView as ImageView).setImageResource(R.drawable.icon_banner_focus_svg)
                    val layoutParams = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                    layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                    imageView.layoutParams = layoutParams
                } else {
                    (imageView as ImageView).setImageResource(R.drawable.icon_editor_banner_view_normal_svg)
                    val layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                    layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                    imageView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Forwards the flag to the pager inside UltraViewPager. The cast throws if that inner pager is
     * not a BannerViewPager.
     */
    fun setBannerHidden(isHide: Boolean) {
        findViewById<UltraViewPager>(R.id.ultra_viewpager).apply {
            (viewPager as BannerViewPager).setBannerHide(isHide)
        }
    }

    override fun setActionListener(actionListener: IActionListener?) {
        this.actionListener = actionListener
    }

    override fun setStyle(rootViewStyle: Int) {}

    fun setAutoScrollStatus(isStart: Boolean) {
        findViewById<UltraViewPager>(R.id.ultra_viewpager)?.let {
            it.setAutoScrollState(isStart)
        }
    }

    override fun setData(data: BaseViewModel?) {
        // Only an EditorBannerViewModel is accepted, and any other type or null fails this cast.
        // The view model gets a back-reference to this view, and a new adapter over its items
        // replaces the previous one.
        this.viewModel = data as EditorBannerViewModel
        (this.viewModel as EditorBannerViewModel).view = this
        bannerAdapter = EditorBannerViewAdapter(context, (this.viewModel as EditorBannerViewModel).items)
        val viewPager = findViewById<UltraViewPager>(R.id.ultra_viewpager)
        viewPager.adapter = bannerAdapter
        // With items present, the dots are built and matched to the pager's current page, and the
        // banner_null placeholder is hidden. With an empty list, the placeholder is shown.
        if (bannerAdapter.getItemList().isNotEmpty()){
            /*创建指示器*/
            createIndicators()
            setIndicatorPosition(viewPager.currentItem)
            findViewById<ImageView?>(R.id.banner_null)?.visibility=GONE
        }else{
            findViewById<ImageView?>(R.id.banner_null)?.visibility=VISIBLE
        }
    }
}
