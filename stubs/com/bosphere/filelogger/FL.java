/*
 * Stand-in for FileLogger (com.bosphere.android:filelogger, not served): the log calls the app
 * makes, written to the Android log and, once init gives a file, appended to it.
 */
package com.bosphere.filelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FL {
    private static File logFile;
    private static boolean logDebug;

    /**
     * @param debug whether d() lines go to the file too
     */
    public static synchronized void init(File file, boolean debug) {
        // The library's init takes a FileLoggerConfig, not a file; here one file gets every line,
        // and a parent folder that cannot be made leaves file logging off.
        File dir = file.getParentFile();
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            logFile = file;
            logDebug = debug;
        }
    }

    public static void d(String tag, String msg, Object... args) {
        String line = format(msg, args);
        Log.d(tag, line);
        if (logDebug) {
            write("D", tag, line);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        String line = format(msg, args);
        Log.i(tag, line);
        write("I", tag, line);
    }

    public static void w(String tag, String msg, Object... args) {
        String line = format(msg, args);
        Log.w(tag, line);
        write("W", tag, line);
    }

    public static void e(String tag, String msg, Object... args) {
        String line = format(msg, args);
        Log.e(tag, line);
        write("E", tag, line);
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }

    private static synchronized void write(String level, String tag, String line) {
        if (logFile == null) {
            return;
        }
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + line + "\n");
        } catch (IOException e) {
            Log.w("FL", "cannot write " + logFile, e);
        }
    }
}
