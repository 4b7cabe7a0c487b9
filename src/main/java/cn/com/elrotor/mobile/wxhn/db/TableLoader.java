package cn.com.elrotor.mobile.wxhn.db;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.network.HttpParser;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How the older version's screens get their data. The rows stored in this database come back at
 * once; meanwhile HttpService posts an action to the CGI API (NetworkConfig), whose reply is the
 * usual envelope (statecode 1 for success, message) with the rows under "data". Fresh rows are
 * stored (the first page replaces the stored ones) and sent to the screen's Messenger: arg1 1 with
 * the rows as element 0 of the "list" parcelable array, 2 when a later page is empty, -1 with the
 * server's message in obj when it refuses, -99 with a text when the request fails (HttpService).
 */
public class TableLoader {
    /**
     * Rows per page of the older version's lists.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * A page of the stored rows of a table, in the order they were stored.
     */
    public static <T> List<T> stored(Context context, Class<T> table, int page, int pageSize) {
        return stored(context, table, page, pageSize, null, null);
    }

    /**
     * A page of the stored rows of a table whose column holds the value; all rows for a null column.
     */
    public static <T> List<T> stored(Context context, Class<T> table, int page, int pageSize, String column, String value) {
        RuntimeExceptionDao<T, ?> dao = DBHelper.getHelper(context).getDBDao(table);
        try {
            QueryBuilder<T, ?> query = dao.queryBuilder().offset((long) page * pageSize).limit((long) pageSize);
            if (column != null) {
                query.where().eq(column, new SelectArg(value));
            }
            return query.query();
        } catch (java.sql.SQLException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Asks for a page of rows of the given table by an action of the API.
     */
    public static void load(Context context, String action, Map<String, String> params, Class<?> table, int page,
                            Messenger messenger) {
        Map<String, String> all = NetworkConfig.action(action);
        all.putAll(params);
        all.put("page", String.valueOf(page));
        HttpUtil.request(context, NetworkConfig.SUBMIT_URL, all, RowsParser.class, messenger, new Object[]{table, page});
    }

    /**
     * Sends an action whose reply is only whether it was done: arg1 1 or -1, with the server's
     * message in obj.
     */
    public static void submit(Context context, String action, Map<String, String> params, Messenger messenger) {
        Map<String, String> all = NetworkConfig.action(action);
        all.putAll(params);
        HttpUtil.request(context, NetworkConfig.SUBMIT_URL, all, ResultParser.class, messenger, null);
    }

    /**
     * The parameters of a request, in key, value order.
     */
    public static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public static JsonObject post(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) intent.getSerializableExtra("params");
        return JsonParser.parseString(HttpUtil.post(intent.getStringExtra("url"), params)).getAsJsonObject();
    }

    public static String message(JsonObject reply) {
        return reply.has("message") && !reply.get("message").isJsonNull() ? reply.get("message").getAsString() : "";
    }

    /**
     * Reads the rows of a reply, stores them and sends them on.
     */
    public static class RowsParser implements HttpParser {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void parse(HttpService service, Intent intent) throws Exception {
            Object[] extra = (Object[]) intent.getSerializableExtra("extra");
            Class table = (Class) extra[0];
            int page = (Integer) extra[1];
            JsonObject reply = post(intent);
            if (!reply.has("statecode") || reply.get("statecode").getAsInt() != 1) {
                service.sendResult(intent, -1, message(reply), null);
                return;
            }
            List rows = new ArrayList();
            JsonElement data = reply.get("data");
            if (data != null && data.isJsonArray()) {
                Gson gson = new Gson();
                for (JsonElement row : (JsonArray) data) {
                    rows.add(gson.fromJson(row, table));
                }
            }
            if (rows.isEmpty() && page > 0) {
                service.sendResult(intent, 2, message(reply), null);
                return;
            }
            RuntimeExceptionDao dao = DBHelper.getHelper(service).getDBDao(table);
            if (page == 0) {
                dao.deleteBuilder().delete();
            }
            for (Object row : rows) {
                dao.createOrUpdate(row);
            }
            service.sendResult(intent, 1, message(reply), rows);
        }
    }

    /**
     * Reads whether an action was done.
     */
    public static class ResultParser implements HttpParser {
        @Override
        public void parse(HttpService service, Intent intent) throws Exception {
            JsonObject reply = post(intent);
            boolean done = reply.has("statecode") && reply.get("statecode").getAsInt() == 1;
            service.sendResult(intent, done ? 1 : -1, message(reply), null);
        }
    }
}
