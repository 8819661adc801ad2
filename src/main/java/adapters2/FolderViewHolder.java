/*
 * Handles taps on a folder row's checkbox in the saved-media screen. A tap flips the tapped
 * folder's selected flag and copies the new value onto every file in that folder. It then asks the
 * visible page's fragment to refresh. It picks which folder list to edit from the activity, using
 * the view pager's current page, so the adapter's host must be a SavedMediaActivity.
 */
package adapters2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.SavedMediaFragment;

import model.MediaGroup;
import model.MediaItem;

import com.wellelin.whatstracker.Activities.SavedMediaActivity;
import com.wellelin.whatstracker.R;

import java.util.List;

public final class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView filterName, fileSize;
    public final ImageView checkBox;
    public final RecyclerView recyclerView;
    public final MediaAdapter adapter;

    public FolderViewHolder(MediaAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        filterName = itemView.findViewById(R.id.filtername);
        fileSize = itemView.findViewById(R.id.filesize);
        checkBox = itemView.findViewById(R.id.checkboximg);
        recyclerView = itemView.findViewById(R.id.recyclerview);
        // Only the checkbox image listens for clicks, so taps elsewhere on the row never reach
        // onClick.
        checkBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final SavedMediaActivity activity = (SavedMediaActivity) adapter.host;
        int position = getAdapterPosition();
        // Page 0 edits firstPageGroups and any other page edits secondPageGroups, so position must
        // index the list of the page that is showing.
        final List <MediaGroup> items = activity.getBinding().viewPager.getCurrentItem() == 0 ? activity.firstPageGroups : activity.secondPageGroups;

        // An unselected folder becomes selected along with all its files, and a selected one
        // clears itself and all its files, whatever each file's own flag was before.
        if (!items.get(position).selected) {
            items.get(position).selected = true;
            for (int i = 0; i < items.get(position).files.size(); i++) {
                ((MediaItem) items.get(position).files.get(i)).selected = true;
            }
        } else {
            items.get(position).selected = false;
            for (int i = 0; i < items.get(position).files.size(); i++) {
                ((MediaItem) items.get(position).files.get(i)).selected = false;
            }
        }
        // No refresh happens when pagerAdapter is null or the current fragment is not a
        // SavedMediaFragment.
        Fragment fragment = activity.pagerAdapter != null ? activity.pagerAdapter.getFragment(activity.getBinding().viewPager.getCurrentItem()) : null;
        SavedMediaFragment filters = fragment instanceof SavedMediaFragment ? (SavedMediaFragment) fragment : null;
        if (filters != null) {
            filters.updateVisibility();
        }

    }
}
