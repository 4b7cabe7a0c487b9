/*
 * ARouter-provided contract that supplies the news home page as a Fragment.
 */
package cn.com.elrotor.mobile.common.router.xhnnews;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * news 新闻主页
 */
public interface INewsService extends IProvider {
   Fragment getNewsFragment();
}
