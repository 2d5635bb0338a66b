/*
 * Process-wide fixed thread pool that runs work off the calling thread.
 */
package com.star.paymentlibrary.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 异步线程 */
public class TaskExecutor {
    public int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private ThreadPoolExecutor executor;
    private static final TaskExecutor instance = new TaskExecutor();

    private TaskExecutor() {
        // Core and maximum sizes are equal, e.g. 4 cores give 9 threads, and the unbounded deque
        // queues extra tasks instead of growing the pool.
        executor = new ThreadPoolExecutor(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>());
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runable) {
        try {
            executor.execute(runable);
        } catch (Exception e) {
            Logger.error("execute runnable error!", e);
        }
    }
}
