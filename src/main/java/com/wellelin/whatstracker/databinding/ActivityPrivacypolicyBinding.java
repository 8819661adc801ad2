package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of res/layout/activity_privacypolicy.xml (written by hand, as the generator would). */
public final class ActivityPrivacypolicyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton backbtn;
    public final TextView texttitle;
    public final WebView webview;

    private ActivityPrivacypolicyBinding(LinearLayout rootView, ImageButton backbtn, TextView texttitle,
            WebView webview) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.texttitle = texttitle;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacypolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrivacypolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_privacypolicy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrivacypolicyBinding bind(View rootView) {
        int id = R.id.backbtn;
        ImageButton backbtn = rootView.findViewById(id);
        if (backbtn != null) {
            id = R.id.texttitle;
            TextView texttitle = rootView.findViewById(id);
            if (texttitle != null) {
                id = R.id.webview;
                WebView webview = rootView.findViewById(id);
                if (webview != null) {
                    return new ActivityPrivacypolicyBinding((LinearLayout) rootView, backbtn, texttitle, webview);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
