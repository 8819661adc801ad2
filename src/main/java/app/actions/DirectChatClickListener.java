/*
 * Handles the direct-chat screen's clicks by kind: 0 behaves as a back press, 1 opens a store
 * listing through a market URI, and any other kind starts the chat.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.DirectChatActivity;

public final class DirectChatClickListener implements View.OnClickListener {
    public final int kind;
    public final DirectChatActivity activity;
    public DirectChatClickListener(DirectChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Uri uri = Uri.parse("market://details?id=com.wellelin.directchat");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // Cleared before startActivity, so the flag stays false even when no store app
                    // exists, the ActivityNotFoundException below is swallowed and the screen
                    // stays as it was.
                    AppConfig.showAppOpenAd = false;
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            default:
                activity.startChat();
        }
    }
}
