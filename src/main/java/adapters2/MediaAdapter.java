/*
 * Fills a RecyclerView in one of two modes fixed at construction. Mode 0 shows folder rows, each
 * with a name, a formatted total size, a checkbox and a nested four-column grid. Any other mode
 * shows file tiles with a selection overlay and a type icon. For each folder row it builds a
 * second adapter in mode 1 over that folder's files and passes down context, host and selection
 * mode, so the two levels share settings but not list state. The public fields must be set before
 * the adapter is attached, since counting and binding read them directly.
 */
package adapters2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellelin.whatstracker.R;

import model.MediaGroup;
import model.MediaItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import host.MediaHost;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 means folder rows and any other value means file tiles; this field, not the view type
     * RecyclerView passes in, decides layout and binding.
     */
    public final int viewType;
    public boolean selectionMode;
    public Context context;
    /**
     * Raw list holding MediaGroup objects in mode 0 and MediaItem objects otherwise; binding casts
     * each element to match, so a wrong element type throws ClassCastException.
     */
    public List items;
    public int position;
    /**
     * FolderViewHolder casts this to SavedMediaActivity when its checkbox is tapped.
     */
    public MediaHost host;
    /**
     * In file mode this is the image shown on a selected tile's checkbox; folder rows set it to
     * selected_videos on their nested adapters.
     */
    public int selectedIconRes;

    public MediaAdapter(int type) {
        this.viewType = type;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the same count, and a null items list throws NullPointerException
        // here.
        switch (viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored, so every holder this adapter makes has the layout
        // chosen by the field.
        switch (this.viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_album, parent, false);
                return new FolderViewHolder(this, view1);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_story, parent, false);
                return new MediaViewHolder(this, view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                FolderViewHolder groupHolder = (FolderViewHolder) holder;
                Context context = this.context;
                final MediaGroup group = (MediaGroup) items.get(position);
                TextView filterNameView = groupHolder.filterName;
                final RecyclerView imageRecyclerView = groupHolder.recyclerView;
                final ImageView checkBox = groupHolder.checkBox;
                filterNameView.setText(group.name);
                TextView filesizeView = groupHolder.fileSize;
                final double filesizes = group.size;
                String temp;
                // Sizes use binary units with at most two fraction digits: 500 gives 500 bytes,
                // 1536 gives 1536/1024 = 1.5 KB, and 3145728 gives 3 MB. The int product
                // 1024*1024*1024 is 1073741824 and still fits in an int.
                if (filesizes < 1024)
                    temp = new DecimalFormat("##.##").format(filesizes) + (" bytes");
                else if (filesizes >= 1024 && filesizes < 1024 * 1024)
                    temp = new DecimalFormat("##.##").format(filesizes / 1024d) + " KB";
                else if (filesizes >= 1024 * 1024 && filesizes < 1024 * 1024 * 1024)
                    temp = new DecimalFormat("##.##").format(filesizes / (1024 * 1024d)) + " MB";
                else
                    temp = new DecimalFormat("##.##").format(filesizes / (1024 * 1024 * 1024d)) + " GB";

                filesizeView.setText(temp);
                filesizeView.setTextColor(selectedIconRes);
                ArrayList <MediaItem> item = group.files;

                // A new child adapter and layout manager are made on every bind, so the nested
                // grid follows the group's current files and the parent's current selection mode.
                MediaAdapter thumbNailAdapter = new MediaAdapter(1);
                thumbNailAdapter.selectionMode = false;
                thumbNailAdapter.context = context;
                thumbNailAdapter.items = item;
                thumbNailAdapter.position = position;
                thumbNailAdapter.host = host;
                thumbNailAdapter.selectedIconRes = R.mipmap.selected_videos;
                imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                imageRecyclerView.setAdapter(thumbNailAdapter);
                // The folder checkbox shows only in selection mode, but its image is still set
                // from group.selected so it is correct whenever it appears.
                if (selectionMode) {
                    thumbNailAdapter.selectionMode = true;
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    thumbNailAdapter.selectionMode = false;
                    checkBox.setVisibility(View.GONE);
                }
                if (group.selected) {
                    checkBox.setImageResource(R.mipmap.selected_videos);
                } else {
                    checkBox.setImageResource(R.mipmap.not_selected_big);
                }
                break;

            }
            default: {
                MediaViewHolder storyHolder = (MediaViewHolder) holder;
                final List item = items;
                // Selected tiles get their checkbox image from selectedIconRes and a black overlay
                // at alpha 0x70; unselected tiles get a lighter one at alpha 0x10.
                if (((MediaItem) item.get(position)).selected) {
                    storyHolder.checkBox.setImageResource(selectedIconRes);
                    storyHolder.squareLayout.setBackgroundColor(Color.parseColor("#70000000"));

                } else {
                    storyHolder.checkBox.setImageResource(R.mipmap.not_selected);
                    storyHolder.squareLayout.setBackgroundColor(Color.parseColor("#10000000"));
                }
                if (selectionMode)
                    storyHolder.selectionLayout.setVisibility(View.VISIBLE);
                else
                    storyHolder.selectionLayout.setVisibility(View.GONE);

                // Matching uses contains rather than a suffix test, so an extension anywhere in
                // the path counts, and because the checks run in order the first match wins.
                if (((MediaItem) item.get(position)).path.contains(".mp4") || ((MediaItem) item.get(position)).path.contains(".3gp")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.drawable.ic_play_circle);
                } else
                    storyHolder.playImage.setVisibility(View.GONE);

                // Only .jpg and .mp4 paths load a centre-cropped bitmap through Glide and hide the
                // name. Every other branch shows the file name and puts a type icon in the play
                // image; for example report.pdf shows the pdf icon and its name.
                if (((MediaItem) item.get(position)).path.contains(".jpg") || ((MediaItem) item.get(position)).path.contains(".mp4")) {
                    Context context = this.context;
                    storyHolder.fileNameLayout.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(context).asBitmap().load(((MediaItem) item.get(position)).path).skipMemoryCache(false).centerCrop().into(storyHolder.image);
                } else if (((MediaItem) item.get(position)).path.contains(".mp3")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.audio_icon);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                } else if (((MediaItem) item.get(position)).path.contains(".pdf")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.pdf);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                } else if (((MediaItem) item.get(position)).path.contains(".txt")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.txt);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                } else if (((MediaItem) item.get(position)).path.contains(".rar")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.rar);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                } else if (((MediaItem) item.get(position)).path.contains(".zip")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.zip);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                } else if (((MediaItem) item.get(position)).path.contains(".apk")) {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.apk);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                } else {
                    storyHolder.playImage.setVisibility(View.VISIBLE);
                    storyHolder.playImage.setImageResource(R.mipmap.folder);
                    storyHolder.fileNameLayout.setVisibility(View.VISIBLE);
                    storyHolder.fileName.setText(((MediaItem) item.get(position)).name);
                }
            }
        }
    }


}
