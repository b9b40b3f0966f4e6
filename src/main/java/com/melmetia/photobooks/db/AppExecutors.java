package com.melmetia.photobooks.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for work that must stay off the main thread.
 */
public class AppExecutors {

    // One thread for all disk work, so writes run in the order they were queued.
    private static final Executor DISK_IO = Executors.newSingleThreadExecutor();

    public Executor diskIO() {
        return DISK_IO;
    }
}
