/*
 * LiveData singleton that holds the current city and district pair. Static helpers, which do not
 * depend on that value, turn the stored location address into a subscription column id by matching
 * cached column titles against it.
 */
package cn.com.elrotor.mobile.common.livedata;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.util.List;

/**
 * des: 城市发生变化时对应的栏目变化
 */
public class ChangeCityColumnLiveData extends LiveData<ChangeCityColumnLiveData.CityAndDistrict> {
    /**
     * Created lazily with no locking. Because creating it calls `setValue`, the first
     * `getInstance` call must run on the main thread.
     */
    private static ChangeCityColumnLiveData instance;
    public static final String SUFFIX_DISTRICT = "区";
    public static final String SUFFIX_COUNTY = "县";
    public static final String SUFFIX_CITY = "市";
    //地市名称与栏目Id的对照表
    public static final String CITY_CODE_LIST = "长沙:2388;株洲:2389;湘潭:2390;衡阳:2391;邵阳:2392;岳阳:2393;常德:2394;益阳:2395;娄底:2396;郴州:2397;永州:2398;怀化:2399;湘西:2400;张家界:2401;";

    /**
     * Non-static inner class, so each value keeps a reference to the LiveData that created it.
     */
    public class CityAndDistrict {
        /**
         * eg：长沙市、平江县 等
         */
        String city = "";
        String district = "";

        CityAndDistrict(String city, String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }

    /**
     * The first call seeds the value with ("", ""), so observers always receive a non-null pair.
     */
    public static ChangeCityColumnLiveData getInstance() {
        if (instance == null) {
            instance = new ChangeCityColumnLiveData();
            instance.setCityAndDistrict("", "");
        }
        return instance;
    }

    /**
     * Returns "" when address slot 4 or slot 0 is empty, or when no `Dingyue_list` rows are
     * cached. Each call reads the whole table through the cached DAO on the calling thread.
     */
    public static String getCityColumnId() {
        String columnId = "";
        String[] address = SharedPreferencesTools.getLocationAddress();
        if (TextUtils.isEmpty(address[4]) || TextUtils.isEmpty(address[0])) {
            return columnId;
        }
        List<Dingyue_list> allColumn = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class).queryForAll();
        if (allColumn == null || allColumn.size() <= 0) {
            return columnId;
        }
        //先按带市县区后缀的名称与定位地址比对
        for (Dingyue_list dingyue_list : allColumn) {
            String cityName = dingyue_list.getTitle();
            if (TextUtils.isEmpty(cityName)) continue;
            // Skips only ids above 1000 that appear in `CITY_CODE_LIST`, such as 2388. Those are
            // left for the second pass.
            if (!CITY_CODE_LIST.contains(String.valueOf(dingyue_list.getClassId())) || dingyue_list.getClassId() <= 1000) {//不在对照表中的栏目，或栏目id不大于1000
                // For example, a title of "平江县" matches when address slot 4 contains "平江县".
                if ((cityName.contains(SUFFIX_DISTRICT) || cityName.contains(SUFFIX_COUNTY) || cityName.contains(SUFFIX_CITY)) && address[4].contains(cityName)) {//栏目名带市县区后缀，且定位地址包含该栏目名
                    columnId = String.valueOf(dingyue_list.getClassId());
                    break;
                }
                //去掉后缀后再分别加上市县区后缀与定位地址比对
                String justCityName = cityName.replace(SUFFIX_CITY, "").replace(SUFFIX_COUNTY, "").replace(SUFFIX_DISTRICT, "");
                if (address[4].contains(justCityName + SUFFIX_CITY) || address[4].contains(justCityName + SUFFIX_COUNTY) || address[4].contains(justCityName + SUFFIX_DISTRICT)) {
                    columnId = String.valueOf(dingyue_list.getClassId());
                    break;
                }
            }
        }
        //上一步未找到时，按地市名称与 address[0] 比对
        if (TextUtils.isEmpty(columnId)) {
            for (Dingyue_list dingyue_list : allColumn) {
                String cityName = dingyue_list.getTitle();
                if (TextUtils.isEmpty(cityName)) continue;
                // Only "市" is stripped here, so "长沙市" becomes "长沙" and matches when address slot 0
                // contains "长沙".
                String justCityName = cityName.replace(SUFFIX_CITY, "");
                if (address[0].contains(justCityName)) {
                    columnId = String.valueOf(dingyue_list.getClassId());
                    break;
                }
            }
        }
        return columnId;
    }

    /**
     * The column (site) of the located city, sent with list requests; "" when not located.
     */
    public static String getCitySiteId() {
        // Returns exactly what `getCityColumnId` returns.
        return getCityColumnId();
    }

    public void setCityAndDistrict(String city,
                                   String district) {
        // `setValue` must run on the main thread. Each call pushes a new `CityAndDistrict` object
        // to observers.
        super.setValue(new CityAndDistrict(city, district));
    }

}
