// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package app.dispatch;

public class FormatHolder {
    public int primaryCount;
    public int secondaryCount;
}
