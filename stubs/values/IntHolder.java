// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package values;

public class IntHolder {
    public int value;
}
