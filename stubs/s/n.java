// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package s;

public interface n {
}
