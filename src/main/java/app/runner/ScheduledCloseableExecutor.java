/*
 * Scheduled variant of the closeable executor, also usable in try-with-resources.
 */
package app.runner;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledCloseableExecutor extends ScheduledExecutorService, CloseableExecutor, AutoCloseable {}
