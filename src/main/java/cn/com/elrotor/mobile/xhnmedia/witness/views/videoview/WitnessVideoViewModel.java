/*
 * Holds one grid row's values. The like flag and count are observable, so a bound row updates when
 * they change; the other fields are plain and read at bind time.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * One row of a short-video grid (list_item_witness_video): the cover, title and author, and the
 * like state and count, which the row observes.
 */
public class WitnessVideoViewModel extends BaseViewModel {
    public String id;
    public String title;
    public String desc;
    public String coverUrl;
    public String userIcon;
    public String time;
    public String duration;
    public boolean isVip;
    public boolean isShowLike = true;
    /**
     * A plain field, so clearing it in stopPlay notifies no bound view.
     */
    public boolean isPlay;
    public final ObservableBoolean isClick = new ObservableBoolean();
    /**
     * The count starts at 0 until a value is set.
     */
    public final ObservableField<Integer> numPraises = new ObservableField<>(0);

    public void stopPlay() {
        isPlay = false;
    }

    /** The list is shown again: the like state is read again, as a like in the player may have changed it. */
    public void onResume() {
        // Only the like flag is reloaded; the count in numPraises is left as it was.
        isClick.set(SharedPreferencesTools.isWitnessZan(id));
    }
}
