/*
 * Uncaught-exception handler that reports the throwable and then flushes its owning CrashReporter.
 * It passes the exception on to the handler that was installed before it. When there is none, it
 * kills its own process and exits with status 10.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReporter owner;

    public CrashHandler(CrashReporter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void uncaughtException(Thread t, final Throwable e)
    {
        String tag = StringFog.decrypt("", "");
        String msgTemplate = StringFog.decrypt("", "");
        String key = StringFog.decrypt("", "");
        // Errors raised while reporting are swallowed so that the flush and chaining below still
        // run.
        try
        {
            FunctionBase.reportException(tag, msgTemplate, key, e, null, null, false, false, false);
        }
        catch (final Throwable ignored)
        {
        }
        CrashReporter target = this.owner;
        target.flush();
        Thread.UncaughtExceptionHandler chainHandler = target.previousHandler;
        if (chainHandler != null)
        {
            chainHandler.uncaughtException(t, e);
        }
        else
        {
            // A SecurityException from killProcess or exit is ignored and the handler simply
            // returns.
            try
            {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(10);
            }
            catch (SecurityException ex)
            {
            }
        }
    }
}
