/*
 * Binds the settings screen's layout to typed fields: six text rows, the settingbackbtn image
 * button and the root. inflate builds the tree from R.layout.activity_setting and passes it to
 * bind. bind checks each id in turn inside nested ifs and builds the binding only when all seven
 * views exist. Otherwise it throws naming the first one missing.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of res/layout/activity_setting.xml (written by hand, as the generator would). */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Cast from bind's argument, so the layout's root must be a LinearLayout or bind throws
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView feedbackRow;
    public final TextView helpRow;
    public final TextView privacyRow;
    public final ImageButton settingbackbtn;
    public final TextView shareRow;
    public final TextView termsRow;
    public final TextView themeRow;

    private ActivitySettingBinding(LinearLayout rootView, TextView feedbackRow, TextView helpRow,
            TextView privacyRow, ImageButton settingbackbtn, TextView shareRow, TextView termsRow,
            TextView themeRow) {
        this.rootView = rootView;
        this.feedbackRow = feedbackRow;
        this.helpRow = helpRow;
        this.privacyRow = privacyRow;
        this.settingbackbtn = settingbackbtn;
        this.shareRow = shareRow;
        this.termsRow = termsRow;
        this.themeRow = themeRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; a true attachToParent with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById also matches rootView itself, then searches its descendants.
     */
    public static ActivitySettingBinding bind(View rootView) {
        // id tracks the current lookup; if, say, privacy_row is absent, control drops out of the
        // nesting with id equal to R.id.privacy_row.
        int id = R.id.feedback_row;
        TextView feedbackRow = rootView.findViewById(id);
        if (feedbackRow != null) {
            id = R.id.help_row;
            TextView helpRow = rootView.findViewById(id);
            if (helpRow != null) {
                id = R.id.privacy_row;
                TextView privacyRow = rootView.findViewById(id);
                if (privacyRow != null) {
                    id = R.id.settingbackbtn;
                    ImageButton settingbackbtn = rootView.findViewById(id);
                    if (settingbackbtn != null) {
                        id = R.id.share_row;
                        TextView shareRow = rootView.findViewById(id);
                        if (shareRow != null) {
                            id = R.id.terms_row;
                            TextView termsRow = rootView.findViewById(id);
                            if (termsRow != null) {
                                id = R.id.theme_row;
                                TextView themeRow = rootView.findViewById(id);
                                if (themeRow != null) {
                                    // Built only after every lookup above has returned a view.
                                    return new ActivitySettingBinding((LinearLayout) rootView, feedbackRow,
                                            helpRow, privacyRow, settingbackbtn, shareRow, termsRow, themeRow);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports a single id, the first one in lookup order that was not found, as a full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
