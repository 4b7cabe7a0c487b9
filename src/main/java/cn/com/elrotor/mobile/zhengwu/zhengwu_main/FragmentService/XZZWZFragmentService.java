/*
 * Registers an ARouter provider that tells callers which fragment classes to use: XZZWZFragment as
 * the list and ServiceFragment as the detail. createFragment returns null and init does nothing,
 * so callers must build fragments from the returned classes.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.FragmentService;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/zhengwu/wenzhengfragment")
public class XZZWZFragmentService implements WenZhengFragmentService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFragment(Context context) {
        return null;
    }

    @Override
    public Class getListClass() {
        return XZZWZFragment.class;
    }

    @Override
    public Class getDetailClass() {
        return ServiceFragment.class;
    }
}
