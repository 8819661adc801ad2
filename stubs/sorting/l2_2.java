// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package sorting;

public class l2_2 {
    public l2_2(b2.l_2 comparator) {
    }

    public boolean add(m0_2 node) {
        return false;
    }

    public boolean remove(m0_2 node) {
        return false;
    }
}
