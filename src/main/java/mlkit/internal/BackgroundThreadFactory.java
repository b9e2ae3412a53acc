/*
 * Wraps another thread factory so that every thread it creates runs the submitted task inside a
 * PriorityRunnable built with the value 5.
 */
package mlkit.internal;

import java.util.concurrent.ThreadFactory;

import threads.PriorityRunnable;

public final class BackgroundThreadFactory implements ThreadFactory {

  public final ThreadFactory delegate;

  public BackgroundThreadFactory(ThreadFactory threadFactory) {
    this.delegate = threadFactory;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    ThreadFactory threadFactory = this.delegate;
    Runnable priorityRunnable = new PriorityRunnable(runnable, 5);
    return threadFactory.newThread(priorityRunnable);
  }
}
