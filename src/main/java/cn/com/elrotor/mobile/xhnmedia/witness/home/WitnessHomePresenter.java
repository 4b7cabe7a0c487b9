/*
 * Loads channel tags, and the banner when sIsXinhunan is set, and pushes the results to the
 * attached IWitnessHomeView. The two models report through bannerCallback and channelCallback, and
 * each checks view for null before using it. Channel results rebuild the tags list, which the
 * fragment's adapter holds by reference. orderType is static, so the latest or hot choice is
 * shared across presenter instances, and toggleOrder announces each change with a
 * WitnessOrderRefreshEvent on the bus.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.banner.models.NewsBannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑层
 */
public class WitnessHomePresenter extends BasePresenter<WitnessHomePresenter.IWitnessHomeView> {

    public interface IWitnessHomeView extends BaseViewInterface {
        void hideLoading();

        void setupChannels();

        void showBanner(BaseViewModel page);

        void showLoadError(String message);

        void hideBanner();

        void setOrderTitle(int titleRes);
    }

    private List<BaseViewModel> viewModels = new ArrayList<>();

    /**
     * Shared by reference with WitnessChannelAdapter through getTags, so clearing and refilling it
     * changes what an existing adapter reports.
     */
    private ArrayList<Tag> tags = new ArrayList<>();

    public static class Tag {
        public String name;
        public String channelId;
        public String channelType;
        public String channelUrl;
    }

    //最新或者是热门
    public static String orderType = "0";

    private final static String bannerId = "3018";

    /**
     * Banner
     */
    BaseCallbackInterface bannerCallback = new BaseCallbackInterface() {

        @Override
        public void onSuccess(Object object) {
            // Only the first element of a non-empty list is shown. Null, an empty list or a
            // non-list result hides the banner.
            if (null != object && object instanceof List && ((List) object).size() > 0) {
                if (null != view) {
                    view.showBanner((BaseViewModel) ((List) object).get(0));
                }
            } else {
                if (null != view) {
                    view.hideBanner();
                }
            }
        }

        @Override
        public void onFailure(Object object) {
            BaseBean baseBean = (BaseBean) object;
            if (null != view) {
                // The fragment's showLoadError decides whether anything is actually shown; the
                // message itself is not displayed there.
                view.showLoadError(baseBean.message);
            }
        }

        @Override
        public void onFinish() {
            if (null != view) {
                view.hideLoading();
            }
        }
    };

    /**
     * Channels
     */
    BaseCallbackInterface channelCallback = new BaseCallbackInterface() {

        @Override
        public void onSuccess(Object object) {
            if (null != object && object instanceof ChannelListBean) {
                ChannelListBean channelListBean = (ChannelListBean) object;
                // A missing or empty data list keeps the previous tags. A non-empty one replaces
                // them: first the default 全部 tag, then one tag per datum in server order. For
                // example, two channels give three tags, with 全部 at position 0.
                if (null != channelListBean.data && channelListBean.data.size() > 0) {
                    tags.clear();
                    tags.addAll(defaultTags());

                    for (ChannelListBean.Datum datum : channelListBean.data) {
                        Tag tag = new Tag();
                        tag.channelId = datum.id;
                        tag.name = datum.name;
                        tag.channelType = datum.type;
                        tag.channelUrl = datum.url;
                        tags.add(tag);
                    }
                }
                // If the new list was empty but old tags remain, setupChannels still runs and
                // rebuilds the pages from the old tags.
                if (null != view && tags.size() > 0) {
                    view.setupChannels();
                }
            }
        }

        @Override
        public void onFailure(Object object) {
            BaseBean baseBean = (BaseBean) object;
            if (null != view) {
                view.showLoadError(baseBean.message);
            }
        }

        @Override
        public void onFinish() {
            if (null != view) {
                view.hideLoading();
            }
        }
    };

    private NewsBannerModel bannerModel = new NewsBannerModel(bannerId, bannerCallback);
    private WitnessChannelListModel channelListModel = new WitnessChannelListModel(channelCallback);


    /**
     * Type "1" with channelId "0" makes the adapter open a list fragment for all channels;
     * channelUrl stays null.
     */
    private ArrayList<Tag> defaultTags(){
        ArrayList<Tag> list = new ArrayList<>();
        Tag all = new Tag();
        all.name = "全部";
        all.channelId = "0";
        all.channelType = "1";//全部频道
        list.add(all);
        return list;
    }

    public void resumeVideos() {
        for (final BaseViewModel viewModel : viewModels) {
            if (viewModel instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) viewModel).onResume();
            }
        }
    }

    public String getOrderType() {
        return orderType;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void loadData() {
        channelListModel.loadChannels();
        if (BaseApplication.sIsXinhunan) {
            // The value returned by loadBanners is used directly here: a non-empty list shows its
            // first item at once. refresh ignores that return value.
            Object object = bannerModel.loadBanners();
            if(null != object && object instanceof List && ((List) object).size() > 0){
                if (null != view) {
                    view.showBanner((BaseViewModel) ((List) object).get(0));
                }
            }
        }
    }

    public void unregisterRxBus() {
        unBindRxBus();
    }

    public void refresh(){
        // Unlike loadData, the banner is requested before the channels.
        if (BaseApplication.sIsXinhunan) {
            bannerModel.loadBanners();
        }
        channelListModel.loadChannels();
    }

    public void toggleOrder() {
        // Any value other than "0" switches back to "0", so orderType ends on one of the two known
        // values.
        if ("0".equalsIgnoreCase(orderType)) {
            orderType = "1";
            if (null != view) {
                view.setOrderTitle(R.string.most_hot);
            }

        } else {
            orderType = "0";
            if (null != view) {
                view.setOrderTitle(R.string.most_latest);
            }
        }
        // 发送刷新列表的事件
        RxBus.getDefault().post(new WitnessOrderRefreshEvent());
    }
}
