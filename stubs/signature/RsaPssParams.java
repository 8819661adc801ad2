// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package signature;

public class RsaPssParams {
    public int modulusSizeBits;
    public RsaPssVariant variant;

    public boolean hasIdRequirement() {
        return false;
    }
}
