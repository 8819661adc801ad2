// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package c0;

public class u_2 {
}
