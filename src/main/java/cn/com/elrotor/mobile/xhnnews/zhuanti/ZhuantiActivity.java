/*
 * Shows one 专题 page: head image and description, a row of banners, and one news list per tag.
 * loadZhuanti asks the model for the topic. On failure it falls back to the copy the model has
 * stored for the same id. show renders whichever table row it gets, or the error tips when there
 * is none. Taps open a banner's router or a news item through the adapter from the news list
 * service.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.model.ZhuantiModel;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 专题：头图和简介、轮播图、各栏目的新闻；点击按新闻类型打开。取不到时显示上次缓存的专题。
 */
@Route(path = "/xhnnews/zhuanti")
public class ZhuantiActivity extends BaseSlideBackActivity {
    private ZhuantiModel model;
    private TipsHelper tipsHelper;
    /**
     * Parsed once from the intent and used both for the request and for the cached copy.
     */
    private int zhuantiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti);
        initCommonTitleBar(getIntent().getStringExtra("title"), v -> finish());
        String id = getIntent().getStringExtra("id");
        // Empty or non-digit text becomes 0: "37" gives 37, while "3a" or a missing id gives 0.
        zhuantiId = !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id) ? Integer.parseInt(id) : 0;
        model = new ZhuantiModel(this);
        // The tips wrap zhuanti_content, and their retry runs loadZhuanti again.
        tipsHelper = new DefaultTipsHelper(this, findViewById(R.id.zhuanti_content), this::loadZhuanti);
        loadZhuanti();
    }

    private void loadZhuanti() {
        tipsHelper.showLoading(true);
        model.requestZhuanti(zhuantiId, new BaseCallbackInterface<Xhn_Zhuanti>() {
            @Override
            public void onSuccess(Xhn_Zhuanti data) {
                // Renders the table row that the response carries; a null response or a null row
                // ends in the error tips.
                show(data == null ? null : data.zhuanti);
            }

            @Override
            public void onFailure(Xhn_Zhuanti error) {
                // Falls back to the stored topic for the same id, so a failed request can still
                // show a page.
                Zhuanti cached = model.loadZhuanti(zhuantiId);
                show(cached);
                // The message shows only when there is no stored copy, because otherwise the page
                // already shows something.
                if (cached == null) {
                    MyToast.show(mContext, error.message);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so loading ends either way.
                tipsHelper.hideLoading();
            }
        }, null);
    }

    /**
     * Every view is rebuilt from this row, so a retry after a success redraws the whole page.
     */
    private void show(Zhuanti zhuanti) {
        if (zhuanti == null) {
            tipsHelper.showError(true);
            return;
        }
        // An empty title leaves the intent's title in the title bar.
        if (!TextUtils.isEmpty(zhuanti.title)) {
            common_center.setText(zhuanti.title);
        }
        CommonTools.loadImage(this, zhuanti.picurl, findViewById(R.id.zhuanti_pic));
        ((TextView) findViewById(R.id.zhuanti_desc)).setText(zhuanti.descriptions);

        LinearLayout banners = findViewById(R.id.zhuanti_banners);
        // Cleared first so that a second show does not stack banners on top of the old ones.
        banners.removeAllViews();
        for (Zhuanti_banner banner : zhuanti.bannerList) {
            ImageView image = (ImageView) LayoutInflater.from(this).inflate(R.layout.zhuanti_banner_item, banners, false);
            CommonTools.loadImage(this, banner.ImgUrl, image);
            image.setContentDescription(banner.ADName);
            // Each banner opens its own router.
            image.setOnClickListener(v -> IntentUtil.navigate(this, banner.getRouter()));
            banners.addView(image);
        }

        // The news adapters come from the news list service found by its route path, not from
        // classes in this code.
        INewsListFragmentService newsList = RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
        ViewGroup sections = findViewById(R.id.zhuanti_sections);
        sections.removeAllViews();
        for (Zhuanti_tag tag : zhuanti.tagList) {
            View section = LayoutInflater.from(this).inflate(R.layout.zhuanti_section, sections, false);
            ((TextView) section.findViewById(R.id.section_title)).setText(tag.title);
            RecyclerView list = section.findViewById(R.id.section_list);
            list.setLayoutManager(new LinearLayoutManager(this));
            // Turned off so that each section's list does not scroll on its own inside the page.
            list.setNestedScrollingEnabled(false);
            // A tag without news still gets a section with its title, but no adapter.
            if (tag.newsList != null) {
                list.setAdapter(newsList.createAdapter(newsList.convertNewsList(tag.newsList)));
            }
            sections.addView(section);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is released after the superclass has finished its own teardown.
        model.destroy();
    }
}
