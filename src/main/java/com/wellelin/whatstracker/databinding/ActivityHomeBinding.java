package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellelin.whatstracker.R;

/** View binding of R.layout.activity_home (HomeActivity), written the way the generator would. */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ProgressBar adLoader;

  @NonNull
  public final TextView adPlaceholder;

  @NonNull
  public final LinearLayout adSection;

  @NonNull
  public final LinearLayout adsinnerlayout1;

  @NonNull
  public final LinearLayout adsinnerlayout2;

  @NonNull
  public final LinearLayout bannerPlaceholder;

  @NonNull
  public final TextView directChatBtn;

  @NonNull
  public final LinearLayout inhouseAds;

  @NonNull
  public final TextView liveStatusBtn;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView restoreMsgBtn;

  @NonNull
  public final TextView searchProfileBtn;

  @NonNull
  public final TextView settingBtn;

  @NonNull
  public final RecyclerView statusContainer;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView whatswebactivitybtn;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adFrame, @NonNull ProgressBar adLoader,
      @NonNull TextView adPlaceholder, @NonNull LinearLayout adSection,
      @NonNull LinearLayout adsinnerlayout1, @NonNull LinearLayout adsinnerlayout2,
      @NonNull LinearLayout bannerPlaceholder, @NonNull TextView directChatBtn,
      @NonNull LinearLayout inhouseAds, @NonNull TextView liveStatusBtn,
      @NonNull ProgressBar loadingView, @NonNull TextView restoreMsgBtn,
      @NonNull TextView searchProfileBtn, @NonNull TextView settingBtn,
      @NonNull RecyclerView statusContainer, @NonNull LinearLayout statusLayout,
      @NonNull TextView whatswebactivitybtn) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adFrame = adFrame;
    this.adLoader = adLoader;
    this.adPlaceholder = adPlaceholder;
    this.adSection = adSection;
    this.adsinnerlayout1 = adsinnerlayout1;
    this.adsinnerlayout2 = adsinnerlayout2;
    this.bannerPlaceholder = bannerPlaceholder;
    this.directChatBtn = directChatBtn;
    this.inhouseAds = inhouseAds;
    this.liveStatusBtn = liveStatusBtn;
    this.loadingView = loadingView;
    this.restoreMsgBtn = restoreMsgBtn;
    this.searchProfileBtn = searchProfileBtn;
    this.settingBtn = settingBtn;
    this.statusContainer = statusContainer;
    this.statusLayout = statusLayout;
    this.whatswebactivitybtn = whatswebactivitybtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_loader;
      ProgressBar adLoader = ViewBindings.findChildViewById(rootView, id);
      if (adLoader == null) {
        break missingId;
      }

      id = R.id.ad_placeholder;
      TextView adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.ad_section;
      LinearLayout adSection = ViewBindings.findChildViewById(rootView, id);
      if (adSection == null) {
        break missingId;
      }

      id = R.id.adsinnerlayout1;
      LinearLayout adsinnerlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (adsinnerlayout1 == null) {
        break missingId;
      }

      id = R.id.adsinnerlayout2;
      LinearLayout adsinnerlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (adsinnerlayout2 == null) {
        break missingId;
      }

      id = R.id.banner_placeholder;
      LinearLayout bannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.direct_chat_btn;
      TextView directChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (directChatBtn == null) {
        break missingId;
      }

      id = R.id.inhouse_ads;
      LinearLayout inhouseAds = ViewBindings.findChildViewById(rootView, id);
      if (inhouseAds == null) {
        break missingId;
      }

      id = R.id.live_status_btn;
      TextView liveStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.restore_msg_btn;
      TextView restoreMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreMsgBtn == null) {
        break missingId;
      }

      id = R.id.search_profile_btn;
      TextView searchProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchProfileBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      TextView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.status_container;
      RecyclerView statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.whatswebactivitybtn;
      TextView whatswebactivitybtn = ViewBindings.findChildViewById(rootView, id);
      if (whatswebactivitybtn == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, adContainer, adFrame, adLoader,
          adPlaceholder, adSection, adsinnerlayout1, adsinnerlayout2, bannerPlaceholder,
          directChatBtn, inhouseAds, liveStatusBtn, loadingView, restoreMsgBtn, searchProfileBtn,
          settingBtn, statusContainer, statusLayout, whatswebactivitybtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
