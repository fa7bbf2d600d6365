package com.bradara.sdk.errorlog;

import android.content.Context;

import com.bradara.sdk.utils.phone.Phoneuitl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * The crash catcher: an uncaught exception is appended to the error log file, kept in errorInfo
 * and uploaded (SendErrorLog) before the previous handler gets it.
 */
public class CatchError implements Thread.UncaughtExceptionHandler {

    /** The error log file, shown by LogActivity. */
    public static final String FILENAME_CATCH = "catch_log";
    /** The fields of the last crash, as uploaded. */
    public static Map<String, String> errorInfo;

    private static CatchError instance;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    /**
     * errorInfo is created only here, together with the first instance.
     */
    public static CatchError getInstance() {
        if (instance == null) {
            instance = new CatchError();
            errorInfo = new HashMap<String, String>();
        }
        return instance;
    }

    /**
     * Becomes the default handler of uncaught exceptions.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // This check stops a second init from recording this handler as its own previous handler,
        // which would loop forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * The error log, or "" before anything was caught.
     */
    public static String getCatchErrorFile() {
        // Without an instance there is no context to read the file with, so "" is returned.
        String log = instance == null ? null : LogActivity.readByFile(instance.context, FILENAME_CATCH);
        return log == null ? "" : log;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // errorInfo holds only the latest crash, because each key is overwritten.
        errorInfo.put("error", trace.toString());
        errorInfo.put("thread", thread.getName());
        errorInfo.put("time", Phoneuitl.getCurrentTime());
        errorInfo.put("phone_model", Phoneuitl.getPhoneModel());
        errorInfo.put("system_version", Phoneuitl.getSystemVersion());
        // The trace goes to the file before the upload starts, so it remains even if the upload
        // never finishes.
        LogActivity.saveByFile(context, trace.toString(), FILENAME_CATCH);
        new SendErrorLog(context).execute(trace.toString());
        // The earlier handler runs last, after logging. When there was none, nothing else runs
        // after this.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
