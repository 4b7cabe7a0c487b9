/*
 * ARouter provider contract through which other modules get news list parts. It supplies list
 * fragments built from loose arguments or from a NewsListParams object. It also supplies a model
 * factory that reports loaded items through a listener, and an adapter over view models. It
 * converts topic rows and News_list rows into view models too.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * 新闻模块用到的各种方法
 */
public interface INewsListFragmentService extends IProvider {

    public Fragment createNewsListFragment(String channelParam, String classID, String Url, int serverFrom,
                                           String detailTitle, boolean isZhuanti, boolean isBigPic,
                                           int position, boolean isSearchList,String searchTitle,String mainChannelTitle);

    public Fragment createFragment(NewsListParams params);

    public INewsListModelFactory createModelFactory(int serverFrom, String url,String subChannelId, String channelId,
                                                    IBaseModelListener<List<BaseViewModel>> listener);

    public RecyclerView.Adapter createAdapter(List<BaseViewModel> viewModels);

    public List<BaseViewModel> convertZhuantiData(List<Zhuanti_data> zhuantis,String searchTitle);

    /**
     * Both converters return List<BaseViewModel>, the element type that createAdapter and the
     * model listener also use, so their output can feed either one.
     */
    public List<BaseViewModel> convertNewsList(List<News_list> newsLists);
}
