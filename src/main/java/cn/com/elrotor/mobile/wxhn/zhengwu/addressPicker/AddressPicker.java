/*
 * pick loads the areas whose parent is parentId, shows their titles in a list dialog and, on a
 * choice, adds it to picked and calls itself with that area's id. The second dialog therefore
 * lists the chosen province's children and the third the city's, and the third choice sends all
 * three to the listener. picked is one list shared through the levels, created anew by each
 * execute, and showTitle names each level.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.addressPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.elrotor.mobile.wxhn.zhengwu.addressPicker.model.AddressItem;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.area.AreaTreeLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.AreaTree;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its districts, from the stored area
 * tree (AreaTreeLoader): a list per level. Cancelling any level tells the listener.
 */
public class AddressPicker {
    /**
     * The parent id of the top level of the area tree.
     */
    private static final int ROOT = 0;
    private final Context context;
    private OnAddressSelectedListener listener;
    private boolean showTitle = true;

    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressItem province, AddressItem city, AddressItem district);

        void onCancel();
    }

    public AddressPicker(Context context) {
        this.context = context;
    }

    /**
     * Whether the lists go round; these lists end at their last entry.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void execute() {
        pick(ROOT, new ArrayList<AddressItem>());
    }

    private void pick(int parentId, final List<AddressItem> picked) {
        final List<AreaTree> areas = AreaTreeLoader.load(context, parentId);
        // An empty result still shows a dialog, with no entries, which can only be cancelled.
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getTitle();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AreaTree area = areas.get(which);
                // The numeric id is stored in its string form.
                picked.add(new AddressItem(String.valueOf(area.getId()), area.getTitle()));
                // picked.size() counts the levels done: 1 after the province, 3 after the
                // district.
                if (picked.size() == 3) {
                    listener.onAddressSelected(picked.get(0), picked.get(1), picked.get(2));
                } else {
                    pick(area.getId(), picked);
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling passes on nothing of what was picked so far.
                listener.onCancel();
            }
        });
        if (showTitle) {
            // picked.size() is 0, 1 or 2 here, choosing the title of the level being shown.
            builder.setTitle(new String[]{"省", "市", "区县"}[picked.size()]);
        }
        builder.show();
    }
}
