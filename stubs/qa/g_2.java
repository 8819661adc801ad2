// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package qa;

public class g_2 {
}
