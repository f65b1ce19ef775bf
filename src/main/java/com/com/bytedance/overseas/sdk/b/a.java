/*
 * Keeps one lazily created instance that caches a string stored under "gaid". getGaid returns ""
 * whenever o_2.d().A("gaid") is false; otherwise it returns the cached value, or it loads the
 * stored value (default "") and caches it. saveGaid writes only non-empty values to storage, while
 * setGaid changes only the in-memory copy.
 */
package com.com.bytedance.overseas.sdk.b;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.o_2;

public class a {
    private String gaid;

    private a() {
        gaid = "";
    }

    /**
     * Double-checked locking: the volatile instance field makes the unsynchronized first read see
     * a fully built object, and the second check stops two racing threads from each creating one.
     */
    public static a getInstance() {
        if (null == instance) {
            synchronized (a.class) {
                if (null == instance) {
                    instance = new a();
                }
            }
        }

        return instance;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public String getGaid() {
        if (!o_2.d().A("gaid")) {
            return "";
        }

        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        } else {
            // An empty result is cached as "", so each later call reads storage again until a
            // non-empty value turns up.
            gaid = c_2.a(o_2.a()).b("gaid", "");
            return gaid;
        }

    }

    public static void saveGaid(String gaid) {
        if (!TextUtils.isEmpty(gaid)) {
            c_2.a(o_2.a()).a("gaid", gaid);
        }
    }


    private static volatile a instance;
}
