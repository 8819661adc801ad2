// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package video;

import android.media.MediaMetadataRetriever;

public interface DataSourceHolder {
    void setDataSource(MediaMetadataRetriever retriever, Object source);
}
