// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ha;

import android.content.res.AssetManager;

public class b_2 implements q_2 {
    public b_2(int kind, AssetManager assetManager, a_2 factory) {
    }
}
