/*
 * Supplies two shared, lazily built thread pools. A LazyThreadPool only stores its sizes until the
 * first execute or submit, which creates the ThreadPoolExecutor, and creates it again after a
 * shutdown. remove works only on tasks still waiting in the queue.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static class LazyThreadPool {
        private final long keepAliveTime;
        private final int maximumPoolSize;
        private final int corePoolSize;
        private ThreadPoolExecutor executor;

        public LazyThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so concurrent first calls build a single executor. The queue holds at most
         * 3 waiting tasks; when it is full and maximumPoolSize threads are busy, DiscardPolicy
         * drops the new task without throwing.
         */
        private synchronized void ensureExecutor() {
            if (executor == null || executor.isShutdown()) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(3);
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maximumPoolSize,
                        keepAliveTime, unit,
                        workQueue, threadFactory, handler);
            }
        }

        public void execute(Runnable task) {
            ensureExecutor();
            executor.execute(task);
        }

        /**
         * Removes a task only while it is still queued, not once it runs. It does nothing if no
         * executor exists yet.
         */
        public void remove(Runnable task) {
            if (executor != null && !executor.isShutdown()) {
                executor.getQueue().remove(task);
            }
        }

        public Future<?> submit(Runnable task) {
            ensureExecutor();
            return executor.submit(task);
        }
    }

    /**
     * Core 1, max 3. With task A running and B, C, D queued, a fifth task E finds the queue full,
     * so a second thread starts E. Tasks therefore run one at a time only until the queue fills.
     * Threads beyond the core one stop after 5000 ms idle.
     */
    private static LazyThreadPool serialPool = new LazyThreadPool(1, 3, 5000);
    /**
     * Three threads plus 3 queue slots: with 3 running and 3 waiting, a seventh task is discarded.
     */
    private static LazyThreadPool parallelPool = new LazyThreadPool(3, 3, 5000);

    public static LazyThreadPool getParallelPool() {
        return parallelPool;
    }

    public static LazyThreadPool getSerialPool() {
        return serialPool;
    }
}
