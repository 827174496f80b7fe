package com.ralnoro.lang;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A queue of Runnables worked off in order by a fixed number of daemon threads that carry the
 * queue's name. Threads start with the first work.
 */
public class RunnableQueue {

    private final ThreadPoolExecutor executor;
    private final Set<Thread> workers = ConcurrentHashMap.newKeySet();

    public RunnableQueue(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory tf = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + " " + count.incrementAndGet());
                t.setDaemon(true);
                workers.add(t);
                return t;
            }
        };
        executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), tf);
    }

    /** Adds work at the end of the queue. */
    public void enqueue(Runnable r) {
        executor.execute(r);
    }

    /**
     * Stops the queue. With completeProcessing the work already queued still runs, otherwise it
     * is dropped and running work is interrupted; with wait the call returns once the threads
     * are done (not waited for when called from one of the queue's own threads).
     */
    public void shutDown(boolean completeProcessing, boolean wait) {
        if (completeProcessing) {
            executor.shutdown();
        } else {
            executor.shutdownNow();
        }
        if (wait && !workers.contains(Thread.currentThread())) {
            try {
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
