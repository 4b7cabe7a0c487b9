/*
 * Serves the column types from a local table at once and refreshes them from the network.
 * fetchTypes returns what the table holds, ordered by id, and then starts a request. On success,
 * saveTypes replaces the whole table before the callback sees the package; failure and finish are
 * only relayed. A caller gets the stored list as the return value and the fresh package through
 * the callback.
 */
package model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.db.ZhengwuDBHelper;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 该model将获取与保存问政专栏的title/classname
 */
public class WZTypeModel extends BaseModel {

    private void saveTypes(List<WZType> types) {
        // A null or empty list leaves the stored types as they are, so an empty reply never wipes
        // the table.
        if (types != null && !types.isEmpty()) {
            RuntimeExceptionDao<WZType, Integer> typeDao = ZhengwuDBHelper.getInstance(context).getRuntimeDao(WZType.class);

            //先删掉原来的
            typeDao.delete(typeDao.queryForAll());

            // Rows are inserted in the order the server listed them.
            for (int i = 0; i < types.size(); i++) {
                typeDao.create(types.get(i));
            }
        }
    }

    /**
     * 从数据库中直接获取，然后从接口中重新获取一次全部数据
     */
    public ArrayList<WZType> fetchTypes(Context context, final BaseCallbackInterface<WZTypePackage> callback) {
        // Returns null without querying or requesting when context is null; otherwise the context
        // is kept for saveTypes.
        if (context == null) {
            return null;
        }
        this.context = context;

        ArrayList<WZType> typesFromDB = null;
        RuntimeExceptionDao<WZType, Integer> typeDao = ZhengwuDBHelper.getInstance(context).getRuntimeDao(WZType.class);
        try {
            // The list is created before the query runs, so a SQLException yields an empty list
            // rather than null.
            typesFromDB = new ArrayList<>();
            typesFromDB.addAll(typeDao.queryBuilder()
                    .orderBy("id", true).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        ZhengWuApi.getWzTypes(new NetworkObserver<WZTypePackage>(this) {
            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(new WZTypePackage(baseBean));
            }

            @Override
            public void onSuccess(WZTypePackage wztp) {
                saveTypes(wztp.data.wzTypes);
                callback.onSuccess(wztp);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
        return typesFromDB;
    }
}
