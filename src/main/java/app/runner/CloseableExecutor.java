/*
 * Joins ExecutorService with AutoCloseable so an executor fits try-with-resources.
 */
package app.runner;

import java.util.concurrent.ExecutorService;

public interface CloseableExecutor extends ExecutorService, AutoCloseable {}
