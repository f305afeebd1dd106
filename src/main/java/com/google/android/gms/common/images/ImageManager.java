/*
 * Declares state only: a static Object and HashSet shared by every instance, plus per-instance
 * context, handler, executor and three maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.qf;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {

    static final Object a = new Object();
    /**
     * A raw HashSet, so the compiler does not check the type of its elements.
     */
    static HashSet b = new HashSet();
    Context c;
    Handler d;
    ExecutorService e;
    b f;
    qf g;
    Map h;
    Map i;
    Map j;
}
