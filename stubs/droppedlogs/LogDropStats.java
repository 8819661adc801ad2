// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package droppedlogs;

public class LogDropStats {
    public static final LogDropStats defaultInstance = new LogDropStats();
}
