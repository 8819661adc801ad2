// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ga;

public class c_2 {
}
