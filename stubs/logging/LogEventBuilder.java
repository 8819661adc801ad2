// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package logging;

import java.util.List;

public class LogEventBuilder {
    public Object headerEntry;
    public List<Object> entries;
    public Object footerEntry;
    public String label;

    public LogEventBuilder(int kind, boolean flag) {
    }
}
