/*
 * loadAds asks TableLoader to load "get_welcome_ad" into the Welcome_ad table, passing the
 * messenger on, and returns the Welcome_ad rows that TableLoader.stored reads from the table.
 * updateAd writes one ad back through the ORMLite DAO.
 */
package cn.com.elrotor.mobile.wxhn.welcome.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.welcome.db.Welcome_ad;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * The welcome screen's ads.
 */
public class AdLoader {

    public static List<Welcome_ad> loadAds(Context context, Messenger messenger) {
        TableLoader.load(context, "get_welcome_ad", TableLoader.params(), Welcome_ad.class, 0, messenger);
        return TableLoader.stored(context, Welcome_ad.class, 0, Integer.MAX_VALUE);
    }

    /**
     * Stores the ad as it is now, e.g. marked as shown.
     */
    public static void updateAd(Context context, Welcome_ad ad) {
        RuntimeExceptionDao<Welcome_ad, Integer> dao = DBHelper.getHelper(context).getDBDao(Welcome_ad.class);
        // createOrUpdate inserts the ad when its id has no row yet and updates that row otherwise.
        dao.createOrUpdate(ad);
    }
}
