// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package app.ads.coroutines;

public interface o {
    Object f();
}
