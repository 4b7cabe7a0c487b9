/*
 * Pages one status tab of the user's videos into WitnessManageVideoItem rows that also carry their
 * check state. load allows one request at a time; its success only changes the list, and onFinish
 * tells the view afterwards, whether the request worked or not. Check state lives in the items and
 * is set by the row adapter or by checkAll. deleteChecked sends the checked ids, drops those rows
 * on success and posts a WitnessDeleteEvent.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.manage.item.WitnessManageVideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the manage screen: one's own videos with this status (1 published, 0 unpublished),
 * pages from 1; the checked ones are deleted together.
 */
public class WitnessManagePresenter extends BasePresenter<WitnessMangeView> {
    private final int status;
    private final WitnessManageModel model = new WitnessManageModel();
    private final List<WitnessManageVideoItem> videoList = new ArrayList<>();
    /**
     * The last page that returned rows; an empty answer leaves it as it is, so the next loadMore
     * asks for the same page again.
     */
    private int page;
    /**
     * Blocks a second load while one is out; it is cleared in onFinish.
     */
    private boolean loading;

    public WitnessManagePresenter(int status) {
        this.status = status;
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
        WitnessApi.getVideoListByStatus(String.valueOf(status), pageToLoad, "", new NetworkObserver<WitnessVideoListBean>(model) {
            @Override
            public void onSuccess(WitnessVideoListBean bean) {
                // A first page replaces the list even when it comes back empty, which lets a
                // refresh clear the tab.
                if (pageToLoad == 1) {
                    videoList.clear();
                }
                if (bean.data != null && bean.data.list != null && !bean.data.list.isEmpty()) {
                    page = pageToLoad;
                    for (Witness witness : bean.data.list) {
                        videoList.add(new WitnessManageVideoItem(witness));
                    }
                }
            }

            @Override
            public void onFailure(BaseBean bean) {
                if (view != null) {
                    if (videoList.isEmpty()) {
                        // If nothing is shown yet, a full error screen appears; otherwise a toast
                        // shows and the rows stay.
                        view.showError(true, bean.message);
                    } else {
                        view.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading = false;
                if (view != null) {
                    // This is the only list notification for loads, and it is sent after success
                    // and failure alike.
                    view.onDataRefreshed();
                }
            }
        });
    }

    public List<WitnessManageVideoItem> getVideoList() {
        return videoList;
    }

    /** The videos for the player, in the list's order. */
    public ArrayList<Witness> getVideoListExtra() {
        // A fresh list holding the same Witness objects, so the caller can pass it on without
        // holding this list.
        ArrayList<Witness> witnesses = new ArrayList<>();
        for (WitnessManageVideoItem item : videoList) {
            witnesses.add(item.witness);
        }
        return witnesses;
    }

    public int getPage() {
        return page;
    }

    public int getCheckedCount() {
        int count = 0;
        for (WitnessManageVideoItem item : videoList) {
            if (item.checked) {
                count++;
            }
        }
        return count;
    }

    /** Checks or unchecks every video; true when any of them changed. */
    public boolean checkAll(boolean checked) {
        boolean changed = false;
        for (WitnessManageVideoItem item : videoList) {
            if (item.checked != checked) {
                item.checked = checked;
                changed = true;
            }
        }
        // Lets the caller skip a redraw when nothing changed.
        return changed;
    }

    /** Deletes the checked videos in one request (their ids comma-separated); they leave the list. */
    public void deleteChecked() {
        StringBuilder ids = new StringBuilder();
        for (WitnessManageVideoItem item : videoList) {
            if (item.checked) {
                // Ids are joined with commas and no trailing comma: checked ids 12 and 30 give
                // "12,30".
                ids.append(ids.length() > 0 ? "," : "").append(item.witness.id);
            }
        }
        // If no row is checked, no request is sent at all.
        if (ids.length() == 0) {
            return;
        }
        model.deleteWitness(ids.toString(), new BaseCallbackInterface<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Keeps the rows that are unchecked when the answer arrives.
                List<WitnessManageVideoItem> kept = new ArrayList<>();
                for (WitnessManageVideoItem item : videoList) {
                    if (!item.checked) {
                        kept.add(item);
                    }
                }
                videoList.clear();
                videoList.addAll(kept);
                // Posted on the RxBus after the list is trimmed and before the view redraws.
                RxBus.getDefault().post(new WitnessDeleteEvent());
                if (view != null) {
                    view.onDataRefreshed();
                }
            }

            @Override
            public void onFailure(BaseBean data) {
                if (view != null) {
                    view.showToast(data.message);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
