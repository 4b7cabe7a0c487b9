/*
 * Converts a page of short videos from the server into grid rows, one WitnessVideoViewModel per
 * Witness, in list order.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.utils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;

public class WitnessUtil {
    /**
     * The rows of a page of videos, in its order; none for a page without data.
     */
    public static ArrayList<BaseViewModel> toViewModels(WitnessVideoListBean bean) {
        ArrayList<BaseViewModel> models = new ArrayList<>();
        // A null bean, data or list gives an empty, still modifiable list rather than null.
        if (bean == null || bean.data == null || bean.data.list == null) {
            return models;
        }
        for (Witness witness : bean.data.list) {
            WitnessVideoViewModel model = new WitnessVideoViewModel();
            model.id = witness.id;
            model.title = witness.title;
            // The row's desc line shows the author's username.
            model.desc = witness.username;
            model.coverUrl = witness.picture;
            model.userIcon = witness.avator;
            model.isVip = witness.isVip();
            model.isClick.set(witness.isZan());
            // Integer.parseInt throws NumberFormatException when upvote is null or not a decimal
            // integer, which stops the whole conversion; "12" gives a count of 12.
            model.numPraises.set(Integer.parseInt(witness.upvote));
            models.add(model);
        }
        return models;
    }
}
