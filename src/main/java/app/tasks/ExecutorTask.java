/*
 * Base for Runnable work that keeps the Executor given at construction; subclasses supply run.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * A piece of chat work run on the chat service's executor.
 */
public abstract class ExecutorTask implements Runnable {
    public final Executor executor;

    public ExecutorTask(Executor executor) {
        this.executor = executor;
    }
}
