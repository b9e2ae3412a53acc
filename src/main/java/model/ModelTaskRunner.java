/*
 * A TaskScheduler base that keeps the ModelManager given at construction, plus a public slot,
 * loadedModel, for the object that manager's load returns.
 */
package model;

import mlkit.internal.TaskScheduler;

/**
 * A task scheduler whose tasks need a model: the model is loaded once, before the first task
 * runs, and kept in loadedModel.
 */
public abstract class ModelTaskRunner<I, O> extends TaskScheduler<I, O> {
    public Object loadedModel;
    public final ModelManager modelManager;

    protected ModelTaskRunner(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /**
     * Loads the model the tasks run on.
     */
    public interface ModelManager {
        /**
         * May throw any checked exception, so callers must catch Exception and not only
         * IOException.
         */
        Object load() throws Exception;
    }
}
