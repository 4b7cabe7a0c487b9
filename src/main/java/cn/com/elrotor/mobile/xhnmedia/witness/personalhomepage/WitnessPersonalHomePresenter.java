/*
 * Drives a personal video list, a banner and a channel tab list for an IWitnessHomeView. loadData
 * starts all three loads; the video model reports back through this presenter's own
 * BaseCallbackInterface methods, while the banner and channel models use separate anonymous
 * callbacks. The loading flag blocks overlapping video requests, and in onSuccess it also signals
 * that items must be cleared before new results are added. uid, orderType and sourceId are strings
 * that default to "0"; switching the uid or toggling the order reloads the videos.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.banner.models.NewsBannerModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WitnessPersonalHomePresenter extends BasePresenter<WitnessPersonalHomePresenter.IWitnessHomeView>
        implements BaseCallbackInterface {
    /**
     * Set when a video load starts and cleared only by onSuccess or onFailure, which the video
     * model calls; banner and channel results do not reset it.
     */
    private boolean loading;

    private List<BaseViewModel> items = new ArrayList(); // presenter 显示的数据

    private WitnessPersonalVideoListModel videoListModel= new WitnessPersonalVideoListModel(this);// 个人视频列表

    private ArrayList<Tag> tags = new ArrayList<>(); // presenter 中的tab 映射

    private String uid = "0";//不能为null

    private String orderType = "0";

    private String sourceId = "0";

    /**
     * A null or empty argument keeps the "0" default; e.g. (null, "7") gives sourceId "0" and uid
     * "7".
     */
    public WitnessPersonalHomePresenter(String sourceId, String uid){
        if(sourceId!=null && !TextUtils.isEmpty(sourceId)) {
            this.sourceId = sourceId;
        }
        if(uid!=null && !TextUtils.isEmpty(uid)) {
            this.uid = uid;
        }
        if((sourceId == null || TextUtils.isEmpty(sourceId)) && uid!=null && !TextUtils.isEmpty(uid)) {
        }else{

        }
    }

    /**
     * With nothing shown, the whole error page appears; with items present, the error is shown as
     * a load-more error while a load is in progress, and otherwise as a refresh error.
     */
    private void dispatchError(String message) {
        if (view == null) {
            return;
        }
        if (items == null || items.size() == 0) {
            view.showErrorPage(message);
        } else {
            if (loading) {
                view.showLoadMoreError(message);
            } else {
                view.showRefreshError(message);
            }
        }
    }

    /**
     * No items shows the empty view; items present with an empty latest result shows no-more-data,
     * e.g. 20 items followed by a page of 0.
     */
    private void updateEmptyState(boolean isResultNonEmpty) {
        if (items == null || items.size() == 0) {
            if (view != null) {
                view.showEmptyView();
            }
        } else {
            // 有数据存在，但当前为无更多数据状态，显示没有更多数据
            if (view != null && items != null && items.size() > 0 && !isResultNonEmpty) {
                // Guarded by a view null check, like the empty branch.
                view.showNoMoreData();
            }
        }
    }

    /**
     * A non-empty channel list replaces tags with each channel's id and name; updateTabs runs for
     * any ChannelListBean, so an empty list keeps the old tags. Failures are ignored.
     */
    BaseCallbackInterface channelListCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object object) {
            if(object!=null && object instanceof ChannelListBean){
                ChannelListBean data = (ChannelListBean)object;
                if(data.data!=null && data.data.size()>0) {
                    tags.clear();
                    for (Iterator<ChannelListBean.Datum> it = data.data.iterator(); it.hasNext(); ) {
                        ChannelListBean.Datum one = it.next();
                        Tag tag = new Tag();
                        tag.name = one.name;
                        tag.id = one.id;
                        tags.add(tag);
                    }
                }
                if (view != null) {
                    view.updateTabs();
                }
            }
        }

        @Override
        public void onFailure(Object object) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Shows only the first item of a non-empty list; null, a non-list or an empty list shows the
     * empty banner state.
     */
    BaseCallbackInterface bannerCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object object) {
            if(object!=null && object instanceof List){
                List<BaseViewModel> data = (List<BaseViewModel>)object;
                if(data.size()>0) {
                    if (view != null) {
                        view.showBanner(data.get(0));
                    }
                    return;
                }
            }
            if (view != null) {
                view.showBannerEmpty();
            }
        }

        @Override
        public void onFailure(Object object) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Field initializers run in textual order, so both callbacks are already assigned here;
     * bannerChannelId is a compile-time constant, so its later declaration does not matter.
     */
    private NewsBannerModel bannerModel = new NewsBannerModel(bannerChannelId, bannerCallback);
    private WitnessChannelListModel channelListModel= new WitnessChannelListModel(channelListCallback);// 频道列表

    public void refresh() {
        // Goes straight to the model's loadMoreByStatus without setting or checking loading.
        videoListModel.loadMoreByStatus();
    }

    public void release() {
        this.unBindRxBus();
    }

    /**
     * 加载Banner、视频列表与频道列表
     */
    public void loadData(){
        // Ignored while a video load is pending.
        if(!loading) {
            loading = true;
            bannerModel.loadBanner();
            videoListModel.refreshAndGetCache(uid,orderType);
            channelListModel.loadChannels();
        }
    }

    /**
     * 单独加载Video
     */
    public void loadVideos(){
        if(!loading) {
            // Unlike loadData, this shows the full-screen loading indicator and needs an attached
            // view.
            view.showLoading(true);
            loading = true;
            videoListModel.refreshAndGetCache(uid,orderType);
        }
    }

    /**
     * 搜索接口调用
     * @param keyword
     */
    public void searchVideos(String keyword){
        if(!loading) {
            view.showLoading(true);
            loading = true;
            // The search keyword is sent together with the current uid and order type.
            videoListModel.refreshByStatus(uid,orderType,keyword);
        }
    }

    public void setUid(String uid){
        // Changes the uid used by the next load without starting one; switchUid below also loads.
        this.uid = uid;
    }

    /**
     * 切换 UID 后加载视频
     * @param newUid
     */
    public void switchUid(String newUid) {
        // The uid is updated even when loadVideos is skipped because a load is already running.
        this.uid = newUid;
        loadVideos();
    }

    public void toggleOrderType() {
        // "0" switches to "1" with the most-hot title; any other value switches to "0" with the
        // most-latest title. The new order stays set even if the reload below is skipped.
        if ("0".equalsIgnoreCase(this.orderType)) {
            this.orderType = "1";
            if (this.view != null) {
                this.view.setSortTitle(R.string.most_hot);
            }
        } else {
            this.orderType = "0";
            if (this.view != null) {
                this.view.setSortTitle(R.string.most_latest);
            }
        }
        loadVideos();
    }

    /**
     * 停止所有视频播放
     */
    public void stopVideos(){
        // Stops playback only for video view models; other items are left alone.
        for (Iterator<BaseViewModel> it = items.iterator(); it.hasNext();) {
            BaseViewModel one = it.next();
            if (one instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) one).stopPlay();
            }
        }
    }

    public String getUid(){
        return uid;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getTotalCount(){
        return videoListModel.getPageNumber();
    }

    public String getNextCursor(){
        return videoListModel.getLastCursor();
    }

    // 加载数据出错：items为空时显示错误页，否则按加载状态提示错误
    @Override
    public void onFailure(Object object) {
        // The message comes from a BaseBean, or is "" otherwise; loading is cleared after
        // dispatchError so the error reads as in-progress.
        dispatchError((object instanceof BaseBean)?((BaseBean)object).message:"");
        loading = false;
    }

    // 数据加载成功
    @Override
    public void onSuccess(Object object) {
        // A result that arrives during a load, or while isUseCacheData is set, replaces the list;
        // otherwise it is appended, as with loadMore pages, which do not set loading.
        if (loading || isUseCacheData) {
            //  清理数据
            items.clear();
            isUseCacheData = false;
        }
        // Results are stored only while a view is attached.
        if (object instanceof List && view != null) {
            items.addAll((List<BaseViewModel>) object);
            // 通知数据刷新
            view.showItems(items);
        }
        // Called even when view is null; updateEmptyState then skips the view calls.
        updateEmptyState(object instanceof List && ((List) object).size() > 0);
        loading = false;
    }

    @Override
    public void onFinish() {

    }
    public ArrayList<Tag> getTags(){
        // Returns the live list, not a copy.
        return tags;
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    /**
     * 获取视频列表Model中的witness对象
     * @return
     */
    public ArrayList<Witness> getWitnessList(){ return videoListModel.getWitnesses();}

    /**
     * 加载更多时调用
     */
    public void loadMore(){
        // Does not set loading, so onSuccess appends this page to the current items.
        videoListModel.loadMore();
    }

    /**
     * Channel id passed to NewsBannerModel for the banner request.
     */
    private static final String bannerChannelId = "3018";

    /**
     * Channel tab id and name copied from each ChannelListBean entry.
     */
    public static class Tag{
        public String id;
        public String name;
    }

    /**
     * View facade
     */
    public interface IWitnessHomeView extends BaseViewInterface {
        void showLoading(boolean fullscreen);

        void showLoadMoreError(String message);

        void showRefreshError(String message);

        // 错误页
        void showErrorPage(String message);

        // 没有更多数据
        void showNoMoreData();

        // 无数据状态
        void showEmptyView();

        // 填充 Items
        void showItems(List<BaseViewModel> items);

        void setSortTitle(int sortTitle);

        void showBannerEmpty();

        void updateTabs();

        void showBanner(BaseViewModel item);
    }
}
