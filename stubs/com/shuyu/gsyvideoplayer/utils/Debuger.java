// Stand-in for GSYVideoPlayer: switchable log output of the player library.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** One static switch for all players; printfLog writes only while it is on. */
public class Debuger {

    private static boolean sDebug;

    public static void enable() {
        sDebug = true;
    }

    public static void disable() {
        sDebug = false;
    }

    public static void printfLog(String log) {
        if (sDebug && log != null) {
            Log.i("GSYVideoPlayer", log);
        }
    }
}
