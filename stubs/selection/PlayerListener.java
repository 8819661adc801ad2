// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package selection;

public interface PlayerListener {
    int accept(Object o1);
}
