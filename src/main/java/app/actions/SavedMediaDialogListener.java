/*
 * Dialog button handler for the saved-media screen. Kind 0 sends the user to this app's system
 * settings page. Any other kind confirms a pending delete: it removes every selected file on the
 * page the view pager shows, then reloads the media and clears the selection.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import model.MediaGroup;
import model.MediaItem;
import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.SavedMediaActivity;

import java.io.File;
import java.util.ArrayList;

public final class SavedMediaDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SavedMediaActivity activity;

    public SavedMediaDialogListener(SavedMediaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Open app settings
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from the app's own package name makes the settings screen
                // open on this app's details.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                AppConfig.showAppOpenAd = false;


                return;
            default:
                // Delete the selected files of the visible page
                if (activity.pendingDelete) {
                    // Deletion only happens while pendingDelete is true, and the flag is reset
                    // first; clearSelection below runs either way.
                    activity.pendingDelete = false;
                    ArrayList groups;
                    // Page 0 uses firstPageGroups and any other index uses secondPageGroups; for
                    // example, with the pager on page 1, only selected items in secondPageGroups
                    // are deleted.
                    if (activity.getBinding().viewPager.getCurrentItem() == 0) {
                        groups = activity.firstPageGroups;
                    } else {
                        groups = activity.secondPageGroups;
                    }
                    int groupCount = groups.size();
                    for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                        int itemCount = ((MediaGroup) groups.get(groupIndex)).items.size();
                        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                            if (((MediaItem) ((MediaGroup) groups.get(groupIndex)).items.get(itemIndex)).selected) {
                                // File.delete returns false on failure and the result is ignored,
                                // so a file that cannot be removed stays and reappears after
                                // reloadMedia.
                                new File(((MediaItem) ((MediaGroup) groups.get(groupIndex)).items.get(itemIndex)).path).delete();
                            }
                        }
                    }
                    activity.reloadMedia();
                }
                activity.clearSelection();
        }
    }
}
