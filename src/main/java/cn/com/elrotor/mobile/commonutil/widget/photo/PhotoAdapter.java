/*
 * Hands an activity and its list of photo paths to GridAdapter. setPhotoPaths later replaces that
 * list through GridAdapter's setData, so the grid's content comes from the list given last.
 */
package cn.com.elrotor.mobile.commonutil.widget.photo;

import android.app.Activity;

import cn.com.elrotor.mobile.common.views.photo.GridAdapter;

import java.util.ArrayList;

/**
 * The picked photos' grid of the older version's forms; its empty path is the "add" cell.
 */
public class PhotoAdapter extends GridAdapter {

    public PhotoAdapter(Activity activity, ArrayList<String> paths, boolean withAddCell) {
        super(activity, paths);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        setData(paths);
    }
}
