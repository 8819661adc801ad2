/*
 * Holds three public image view fields that the constructor leaves null, so callers must assign
 * them before use.
 */
package adapters2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView playIcon;
    public ImageView thumbnail;
    public ImageView typeIcon;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
    }
}
