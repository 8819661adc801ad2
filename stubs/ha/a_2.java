// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package ha;

import android.content.res.AssetManager;

public interface a_2 {
    ba.e_2 i(AssetManager assetManager, String filePath);
}
