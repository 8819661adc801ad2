// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package reports;

public class ReportQueue {
    public Transport transport;

    public static class Transport {
        public Object transportContext;
    }
}
