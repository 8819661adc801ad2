// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ba;

import android.content.res.AssetManager;

public class k_2 implements e_2 {
    public k_2(AssetManager assetManager, String filePath, int kind) {
    }
}
