/*
 * Loads the entries of get_main_left. The stored ones are split and returned at once. The fresh
 * reply is intercepted, split the same way and forwarded to the caller's messenger, so both
 * answers have the same shape: two lists, pinned first.
 */
package cn.com.elrotor.mobile.wxhn.main.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import cn.com.elrotor.loginutil.db.Main_left;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities page's entries, in two pages: the pinned ones and the others.
 */
public class MainLeftLoader {

    /**
     * The stored entries now; the fresh ones, in the same two pages, through the messenger.
     */
    public static List<List<Main_left>> loadMainLeftList(Context context, final Messenger messenger) {
        TableLoader.load(context, "get_main_left", TableLoader.params(), Main_left.class, 0,
                new Messenger(new Handler(Looper.getMainLooper()) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void handleMessage(Message msg) {
                        Message reply = Message.obtain(msg);
                        if (msg.arg1 == 1) {
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(pages((List<Main_left>) msg.getData().getParcelableArrayList("list").get(0)));
                            // The reply keeps the "list" key and a single element, so a receiver
                            // still reads element 0 but now finds the two pages.
                            reply.getData().putParcelableArrayList("list", (ArrayList) list);
                        }
                        try {
                            messenger.send(reply);
                        } catch (RemoteException e) {
                            Log.w("MainLeftLoader", e);
                        }
                    }
                }));
        // Page 0 with Integer.MAX_VALUE rows reads from offset 0 and so takes every stored entry.
        return pages(TableLoader.stored(context, Main_left.class, 0, Integer.MAX_VALUE));
    }

    private static List<List<Main_left>> pages(List<Main_left> entries) {
        List<Main_left> pinned = new ArrayList<>();
        List<Main_left> others = new ArrayList<>();
        // Each entry goes to exactly one page and keeps its stored order; no entries still gives
        // two empty pages.
        for (Main_left entry : entries) {
            (entry.isTop() ? pinned : others).add(entry);
        }
        List<List<Main_left>> pages = new ArrayList<>();
        pages.add(pinned);
        pages.add(others);
        return pages;
    }
}
