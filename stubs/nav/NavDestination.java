// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package nav;

public class NavDestination {
    public NavDestination parent;
    public Info info;
    public Info graphInfo;

    public static class Info {
        public int id;
        public int startId;
    }
}
