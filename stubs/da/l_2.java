// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package da;

public class l_2 {
}
