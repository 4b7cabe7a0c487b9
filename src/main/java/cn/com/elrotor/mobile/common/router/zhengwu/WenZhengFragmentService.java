/*
 * ARouter-provided contract that builds a Fragment for a context and exposes the list and detail
 * classes as raw Class values.
 */
package cn.com.elrotor.mobile.common.router.zhengwu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WenZhengFragmentService extends IProvider {
    Fragment createFragment(Context context);
    Class getListClass();
    Class getDetailClass();
}
