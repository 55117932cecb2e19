/*
 * Chains a default handler for uncaught exceptions: register installs a new instance, whose
 * constructor captures the default handler installed before it, and uncaughtException forwards
 * every throwable to that handler unchanged.
 */
package belviRel.ylxy.Utils;

public class CrashHandle implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    public CrashHandle() {
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        mUncaughtExceptionHandler.uncaughtException(t, e);

    }

    public static void register() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandle());
    }

}
