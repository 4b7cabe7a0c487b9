/*
 * Base activity that routes activity results to the fragment that started the request, including
 * nested child fragments. It also offers a single progress-dialog slot. A result arrives with a
 * request code whose high 16 bits hold the fragment's index plus one and whose low 16 bits hold
 * the fragment's own code.
 */
package cn.com.elrotor.mobile.wxhn.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import java.util.List;

/**
 * fragment父类及fragment里setresult的处理
 */
public class BaseFragmentActivity extends AppCompatActivity {


    public ImageButton btn_left;
    public Button btn_right;
    public TextView tvTitle;
    public SweetAlertDialog dialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: 0x00020005 gives index 2, which is decremented to position 1 in getFragments(),
        // and that fragment receives code 5. A code with zero high bits is not dispatched and
        // super is not called.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // An index out of range, including a null or empty fragment list, is logged and
            // dropped.
            if (fragmentManager.getFragments() == null || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                LogUtil.e("Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag == null) {
                LogUtil.e("Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                dispatchResultToFragment(frag, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 递归调用，对所有子Fragment生效
     */
    private void dispatchResultToFragment(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Every level receives the masked low 16 bits. The full code is passed down the recursion
        // so each child masks it the same way.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);

        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    dispatchResultToFragment(f, requestCode, resultCode, data);
            }
        }
    }

    public void showCustomDialog(int resId) {
        // Each call replaces the field, so dismissCustomDialog can only close the latest dialog.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(resId));
        dialog.setCancelable(true);
        dialog.show();
    }

    public void dismissCustomDialog() {
        // Only a dialog that is showing is dismissed and cleared; if the user cancelled it, the
        // field keeps that instance until the next showCustomDialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
