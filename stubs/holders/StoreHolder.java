// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package holders;

public class StoreHolder {
    public Object store;
}
