/*
 * Turns a keyboard action key into the screen's main command. Kind 0 expects a DirectChatActivity
 * and starts the chat on the send action. Every other kind expects a SearchProfileActivity and
 * runs the search on the search action.
 */
package app.actions;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellelin.whatstracker.Activities.DirectChatActivity;
import com.wellelin.whatstracker.Activities.SearchProfileActivity;
import com.wellelin.whatstracker.Activities.SuperBaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final SuperBaseActivity activity;
    public EditorActionListener(SuperBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (kind){
            case 0:
                {
                    // The cast throws ClassCastException if the constructor was given another
                    // activity type for this kind.
                    DirectChatActivity chatActivity = (DirectChatActivity) activity;
                    // 4 = send action
                    if (actionId == 4) {
                        chatActivity.startChat();
                        handled = true;
                    }
                    // Returning false for any other action id, such as done or next, lets the text
                    // view fall back to its default handling.
                    return handled;
                }

            default:
                {
                    SearchProfileActivity searchActivity = (SearchProfileActivity) activity;
                    // 3 = search action
                    if (actionId == 3) {
                        searchActivity.searchProfile();
                        handled = true;
                    }
                    return handled;
                }
        }
    }
}
