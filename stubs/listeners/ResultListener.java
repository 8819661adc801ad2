// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package listeners;

public interface ResultListener {
    void invoke(Object o1);
}
