/*
 * Starts a table load of the get_code_xhn request for one code, as page 0. Matching rows arrive as
 * CodeXhn through the given messenger, and nothing is returned.
 */
package cn.com.elrotor.mobile.wxhn.main.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.main.db.CodeXhn;

/**
 * What a shared code leads to.
 */
public class CodeXhnLoader {

    public static void load(Context context, String code, Messenger messenger) {
        TableLoader.load(context, "get_code_xhn", TableLoader.params("code", code), CodeXhn.class, 0, messenger);
    }
}
