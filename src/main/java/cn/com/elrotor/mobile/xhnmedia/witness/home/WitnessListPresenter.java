/*
 * Drives one channel list through load, which allows one request at a time and routes the answer
 * to onPageLoaded or onPageFailed. Two parallel lists are kept in step: view models for the grid
 * and raw Witness beans for the player. It also keeps the last page that returned rows and the
 * cursor from the first page. The view is told one outcome per answer and is skipped when
 * detached.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailModel;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel's short videos (WitnessListFragment): pages from 1 in the home page's order; a
 * refresh replaces the list, a further page is appended.
 */
public class WitnessListPresenter extends BasePresenter<WitnessListPresenter.IWitnessListView> {
    private final String channelId;
    private final WitnessDetailModel model = new WitnessDetailModel();
    private final List<BaseViewModel> items = new ArrayList<>();
    private final ArrayList<Witness> videoList = new ArrayList<>();
    /**
     * The last page that returned rows; loadMore asks for the one after it.
     */
    private int page;
    private String rTime = "";
    /**
     * Set while a request is out and cleared in onFinish; calls made in the meantime are dropped,
     * not queued.
     */
    private boolean loading;

    public WitnessListPresenter(String channelId) {
        this.channelId = channelId;
    }

    public void loadVideos() {
        refresh();
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    private void load(int pageToLoad) {
        if (loading) {
            return;
        }
        loading = true;
        model.getVideoList("0", channelId, pageToLoad, getOrder(), new BaseCallbackInterface<WitnessVideoListBean>() {
            @Override
            public void onSuccess(WitnessVideoListBean bean) {
                onPageLoaded(pageToLoad, bean);
            }

            @Override
            public void onFailure(WitnessVideoListBean bean) {
                onPageFailed(pageToLoad, bean.message);
            }

            @Override
            public void onFinish() {
                loading = false;
            }
        });
    }

    private void onPageLoaded(int loadedPage, WitnessVideoListBean bean) {
        boolean empty = bean.data == null || bean.data.list == null || bean.data.list.isEmpty();
        if (loadedPage == 1) {
            items.clear();
            videoList.clear();
            // The cursor is taken only from a first page; an answer without data resets it to an
            // empty string.
            rTime = bean.data == null ? "" : bean.data.cursor;
        }
        if (!empty) {
            // The page number moves only when rows came back: after page 3, an empty page 4 leaves
            // page at 3, so the next loadMore asks for 4 again.
            page = loadedPage;
            items.addAll(WitnessUtil.toViewModels(bean));
            videoList.addAll(bean.data.list);
        }
        if (view == null) {
            return;
        }
        // No rows at all gives the empty screen. An empty later page gives the no-more state.
        // Otherwise the whole accumulated list goes to the view.
        if (items.isEmpty()) {
            view.showEmptyView();
        } else if (empty) {
            view.onNoMoreData();
        } else {
            view.onDataLoaded(items);
        }
    }

    private void onPageFailed(int failedPage, String message) {
        if (view == null) {
            return;
        }
        // With no rows, the failure replaces the screen. With rows, a failed later page and a
        // failed refresh are told apart, and the old rows stay.
        if (items.isEmpty()) {
            view.onRefreshError(message);
        } else if (failedPage > 1) {
            view.onLoadMoreFailed(message);
        } else {
            view.onRefreshFailed(message);
        }
    }

    /** The list is shown again: its rows read their like state again. */
    @Override
    public void resume() {
        for (BaseViewModel item : items) {
            if (item instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) item).onResume();
            }
        }
    }

    public void release() {
        unBindRxBus();
        model.destroy();
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOrder() {
        return WitnessHomePresenter.orderType;
    }

    public int getPage() {
        return page;
    }

    public String getRTime() {
        return rTime;
    }

    public ArrayList<Witness> getVideoList() {
        return videoList;
    }

    public interface IWitnessListView extends BaseViewInterface {
        void onRefreshFailed(String message);

        void onLoadMoreFailed(String message);

        void onRefreshError(String message);

        void onNoMoreData();

        void showEmptyView();

        void onDataLoaded(List<BaseViewModel> items);
    }
}
