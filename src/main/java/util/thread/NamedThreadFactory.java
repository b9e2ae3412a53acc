/*
 * Makes threads that share one fixed name and daemon flag. Each newThread call wraps the runnable
 * in a new Thread that is not started.
 */
package util.thread;

import f8.z;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = this.name;
        boolean daemon = this.daemon;
        z.g(name, "$name");
        Thread thread = new Thread(r, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
