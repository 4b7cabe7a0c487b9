/*
 * Shows one news column as a list inside a fragment. The column is picked from the fragment
 * arguments, and the list loading is handed to a NewsListLoader. onCreate settles the column id,
 * title, an optional lbo value and a source type. onCreateView builds the layout and the loader
 * only once and reuses them afterwards. The resume and pause callbacks switch the loader on and
 * off and mark the analytics page. onDestroy releases the loader and detaches the cached view
 * tree.
 */
package cn.com.elrotor.mobile.wxhn.news.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elrotor.mobile.wxhn.news.common.NewsListLoader;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuOpenColumn;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.io.Serializable;

public class NewsListFragment extends Fragment {
	
	public View rootView;
	/**
	 * Ends up as a string even when the source object keeps it as a number.
	 */
	private String classId;//栏目id
	private String title;
	private boolean showSearch;//是否有搜索
	private NewsListLoader listHelper;
    private String lbo;
    /**
     * Stays 0 for plain channels and for the "classId" argument. It is 1 for a leader source and 2
     * for an open-government column.
     */
    private int  sourceType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    super.onCreate(savedInstanceState);
	    
	    // getArguments() must not be null here, because it is dereferenced straight away.
	    Bundle bundle = getArguments();
	    Serializable object = bundle.getSerializable("dingyue_indicator");
	    classId = bundle.getString("classId");
		title = bundle.getString("title");
		// A recognised object in "dingyue_indicator" overrides the "classId" and "title" arguments
		// read just above. Any other value leaves those two unchanged.
		if (object instanceof Dingyue_list) {
            Dingyue_list channel = (Dingyue_list) object;
            classId = String.valueOf(channel.getClassId());
            lbo = channel.getLbo();
            title = channel.getTitle();

        }else if(object instanceof XZ_leader){
            XZ_leader leader = (XZ_leader) object;
            classId = leader.getDid();
            title = leader.getTitle();
            sourceType = 1;
        }else if(object instanceof ZhengwuOpenColumn){
            ZhengwuOpenColumn column = (ZhengwuOpenColumn) object;
            classId = String.valueOf(column.getType_id());
            title = column.getClassCN();
            sourceType = 2;//政务公开
        }
		showSearch = bundle.getBoolean("show_search", false);
		
	}
	
	/**
	 * 加载Fragment布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    // The view and its loader are cached across view re-creation, so list state survives. The
	    // loader is built only here, so getListHelper returns null before the first onCreateView.
	    if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list,
                    container, false);
            listHelper = new NewsListLoader(getContext(), rootView, showSearch, classId, lbo, sourceType);
        }
		// A reused rootView may still be attached to the container it had before. It must be
		// removed first, because a view cannot be added to two parents.
		ViewGroup parent = (ViewGroup) rootView.getParent();
	    if (parent != null) {
	        parent.removeView(rootView);
	    }
	    return rootView;
	}
	
	public NewsListLoader getListHelper(){
	    return listHelper;
	}
	
	@Override
	public void onAttach(Context context) {
	    super.onAttach(context);
	}

	/**
	 * Clears each drawable callback so the views no longer reference this fragment's views. It
	 * recurses into every child before clearing the group.
	 */
	private void unbindViews(View view) {
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
	    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindViews(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    if (null != listHelper) {
	        listHelper.setActive(true);
		}
		// The page name is "新闻-" plus the title, so onPause must build the same string to close
		// the page.
		com.umeng.analytics.MobclickAgent.onPageStart("新闻-" + title);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (null != listHelper) {
		    listHelper.setActive(false);
        }
		
		com.umeng.analytics.MobclickAgent.onPageEnd("新闻-" + title);
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listHelper != null) {
            listHelper.destroy();
        }
        if (rootView != null) {
            unbindViews(rootView);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
