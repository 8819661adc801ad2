// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package o4;

public class n {
}
