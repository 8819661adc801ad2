// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package lifecycle;

public class HostFragment {
}
