// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ea;

public class f_2 {
    public Object c(int size, Class<?> arrayClass) {
        return new byte[size];
    }

    public void g(Object array) {
    }
}
