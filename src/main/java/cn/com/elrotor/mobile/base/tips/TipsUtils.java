package cn.com.elrotor.mobile.base.tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a tips view over a target view. The first time, the target is moved into a FrameLayout
 * that takes its place in the parent, so the tips can lie on top of it.
 */
public class TipsUtils {

    /**
     * The tips view of that type over the target, inflated on first use and made visible.
     */
    public static View showTips(View target, TipsType type) {
        FrameLayout container = container(target, true);
        View tips = container == null ? null : container.findViewWithTag(type);
        if (tips == null) {
            tips = LayoutInflater.from(target.getContext()).inflate(type.layoutRes, container, false);
            tips.setTag(type);
            if (container != null) {
                container.addView(tips);
            }
        }
        tips.setVisibility(View.VISIBLE);
        tips.bringToFront();
        return tips;
    }

    public static void hideTips(View target, TipsType type) {
        FrameLayout container = container(target, false);
        View tips = container == null ? null : container.findViewWithTag(type);
        if (tips != null) {
            container.removeView(tips);
        }
    }

    private static FrameLayout container(View target, boolean create) {
        if (target.getParent() instanceof TipsContainer) {
            return (FrameLayout) target.getParent();
        }
        if (!create || !(target.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        TipsContainer container = new TipsContainer(target);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return container;
    }

    private static class TipsContainer extends FrameLayout {
        TipsContainer(View target) {
            super(target.getContext());
            setId(View.generateViewId());
        }
    }
}
