// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package f8;

public interface k_2 {
    void c(int index, long value);

    void c0(double value, int index);

    void I(int index, String value);

    void V(int index, byte[] value);

    void i(int index);
}
