// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package wg;

import java.util.AbstractList;

public class l1_2 extends AbstractList<Object> {
    public static final l1_2 e = new l1_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int size() {
        return 0;
    }
}
