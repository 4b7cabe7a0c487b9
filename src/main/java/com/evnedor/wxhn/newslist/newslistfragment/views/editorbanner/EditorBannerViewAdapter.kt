/*
 * Pager adapter that builds one banner page per EditorBannerItemViewModel. Each page shows the
 * title, the location or category, the labels and the picture, and the title is grayed for items
 * already read. The list is the same object passed to the constructor, so it is shared with the
 * view model, and replaceItems changes it in place. Each page's root view also serves as the
 * pager's key: instantiateItem adds and returns it, isViewFromObject compares by identity, and
 * destroyItem removes it. Tapping a page opens the item's router target and records the item as
 * read.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.ItemEditorBannerLayoutBinding
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory

class EditorBannerViewAdapter(context: Context, data: ArrayList<EditorBannerItemViewModel>) : PagerAdapter() {
    private val inflater: LayoutInflater
    private var items: ArrayList<EditorBannerItemViewModel> = arrayListOf()
    private var context: Context = context


    init {
        items = data
        inflater = LayoutInflater.from(context)
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val binding = DataBindingUtil.inflate<ItemEditorBannerLayoutBinding>(inflater, R.layout.item_editor_banner_layout, container, false)

        binding.title.text = items[position].title

        // An item with an empty location shows its classCn instead of the location row, so only
        // one of the two is visible at a time.
        if (TextUtils.isEmpty(items[position].location)) {
            binding.locationLayout.visibility = View.GONE
            binding.classcn.visibility = View.VISIBLE
            binding.classcn.text = items[position].classCn
        } else {
            binding.classcn.visibility = View.GONE
            binding.locationLayout.visibility = View.VISIBLE
            binding.location.text = items[position].location
        }
        CommonBindingAdapters.setFirstLabel(binding.firstLabel, items[position].tag)
        CommonBindingAdapters.setSecondLabel(binding.secondLabel, items[position].secondLabel)
        CommonTools.loadImageSized(context, items[position].picUrl, binding.newsImage, R.drawable.default_pic, R.drawable.default_pic)

        // The read state is checked only when the page is built. Items found in read history get a
        // gray title, and all others get the normal title color.
        if (SharedPreferencesTools.getNewsReadHistory(items[position].newsId)) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.gray))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.list_item_title_color))
        }

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // position is captured when the page is built, so a click looks up whatever item
                // is at that index when the click happens.
                val bannerViewModel = items[position]
                IntentUtil.navigate(context, bannerViewModel.router)
                UpdateNewsListReadHistory.updateReadStatus(context, bannerViewModel.newsId, UpdateNewsListReadHistory.getReadType(), binding.getRoot())
                // After navigating and updating the read status, the item's newsListString is
                // parsed into a News_list record and passed to recordReadNews.
                val newsList = GsonUtils.fromLocalJson(bannerViewModel.newsListString, News_list::class.java)
                UpdateNewsListReadHistory.recordReadNews(newsList)
            }
        })

        container.addView(binding.root)
        return binding.root
    }

    fun getItemList(): List<EditorBannerItemViewModel> {
        return items
    }

    fun replaceItems(data: ArrayList<EditorBannerItemViewModel>) {
        // Empties and refills the same list object, so anything holding that list, such as the
        // view model, sees the new items.
        items.clear()
        items.addAll(data)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)

    }
}
