// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package sorting;

public class m0_2 {
    public boolean E() {
        return false;
    }
}
