// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package inject;

public interface InstanceProvider {
    Object get();
}
