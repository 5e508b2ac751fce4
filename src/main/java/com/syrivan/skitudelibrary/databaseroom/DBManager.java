/*
 * Subclasses hand background work to thread and results to ui. All of them share the one executor
 * below, so their database work never overlaps.
 */
package com.syrivan.skitudelibrary.databaseroom;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the database managers: work runs on one background thread, answers on the UI thread.
 */
public class DBManager {

    /**
     * One thread for the whole process, so tasks run one at a time in the order they were queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface CountListener {
        void count(int num);
    }

    public interface SaveListener {
        void onSaved();
    }

    protected static void thread(Runnable work) {
        EXECUTOR.execute(work);
    }

    protected static void ui(Runnable work) {
        // The post goes to the end of the main queue even when the caller is already on the main
        // thread, so the work runs after the current UI step.
        new Handler(Looper.getMainLooper()).post(work);
    }
}
