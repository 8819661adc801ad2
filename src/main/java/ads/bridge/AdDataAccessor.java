/*
 * Gives script code a single callable that reads or sets members of various ad SDK objects, chosen
 * by a fixed mode number. The script runtime calls invoke with an argument list, and the mode
 * picks which object type the first argument is cast to and which getter or setter runs. Some
 * modes need no arguments and return a static value. Setter modes return null, and getter modes
 * return the SDK's value as is.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;
import com.inmobi.media.ads.network.common.model.Ad;
import com.inmobi.media.ads.network.common.model.AdResponse;
import com.inmobi.media.ads.network.common.model.AdSet;
import com.inmobi.media.ads.network.common.model.ContextData;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.Moloco;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.webview.WebViewEventCategory;

import quasavel.v1.DiagnosticEventRequestOuterClass;

import java.util.ArrayList;

public final class AdDataAccessor implements Function2 {
    /**
     * Chosen once at construction and never changed. It decides which branch every call to invoke
     * takes.
     */
    public final int mode;

    public AdDataAccessor(BaseBridgeCall baseBridgeCall, int mode) {
        this.mode = mode;
    }

    /**
     * Ignores both parameters and returns the listener registered with UnityAds.
     */
    private Object getUnityListener(ArrayList args, ScriptRuntime.CallContext context) {
        return UnityAds.getListener();
    }

    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        // Most modes cast args.get(0) directly, so a list that is too short throws
        // IndexOutOfBoundsException and a wrong type throws ClassCastException. Modes 22, 23, 25,
        // 28 and the default go through FunctionBase.getArg with an expected class instead.
        switch (this.mode) {
            case 0:
                var arg = (PAGBannerAd) args.get(0);
                return arg.getBannerView();
            // Mode 1 needs two arguments: the banner at index 0 and the listener at index 1. It
            // returns null.
            case 1:
                PAGBannerAd args2 = (PAGBannerAd) args.get(0);
                args2.setAdInteractionListener((PAGBannerAdInteractionListener) args.get(1));
                return null;
            case 2:
                return ((PAGRewardItem) args.get(0)).getRewardName();
            case 3:
                return ((PAGRewardItem) args.get(0)).getRewardAmount();
            case 4:
                return ((PangleAd) args.get(0)).getMediaExtraInfo();
            case 5:
                return ((Ad) args.get(0)).getContextData();
            case 6:
                return ((AdSet) args.get(0)).getAds();
            case 7:
                return ((AdSet) args.get(0)).isRewarded();
            case 8:
                return ((AdResponse) args.get(0)).getAdSets();
            case 9:
                return getUnityListener(args, context);
            // Modes 10 and 14 both return the game id from ClientProperties, and neither reads
            // args.
            case 10:
                return ClientProperties.getGameId();
            case 11:
                // Returns the tracking token as a plain byte array, not as the token object.
                return ((AdObject) args.get(0)).getTrackingToken().toByteArray();
            case 12:
                return ((DiagnosticEventRequestOuterClass.DiagnosticEvent) args.get(0)).getStringTagsMap();
            case 13:
                return ((DiagnosticEventRequestOuterClass.DiagnosticEvent) args.get(0)).getPlacementId();
            case 14:
                return ClientProperties.getGameId();
            case 15:
                return ((UnityAdsLoadOptions) args.get(0)).getData();
            case 16:
                // Maps a category name to a WebViewEventCategory constant. The switch on hashCode
                // only narrows the candidates, and the equals check inside each case confirms the
                // match. A name whose hash matches but whose text differs yields null, as does any
                // name outside the nine cases. A null argument throws NullPointerException at
                // hashCode.
                var str3 = (String) args.get(0);
                return switch (str3.hashCode()) {
                    case -1810696374 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.LIFECYCLE;
                        }
                        yield null;
                    }
                    case -1166291365 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.STORAGE;
                        }
                        yield null;
                    }
                    case -276710660 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.VIDEOPLAYER;
                        }
                        yield null;
                    }
                    case -54373961 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.CONNECTIVITY;
                        }
                        yield null;
                    }
                    case 63879010 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.CACHE;
                        }
                        yield null;
                    }
                    case 1167718561 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.BROADCAST;
                        }
                        yield null;
                    }
                    case 1813675631 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.REQUEST;
                        }
                        yield null;
                    }
                    case 1815350732 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.RESOLVE;
                        }
                        yield null;
                    }
                    case 1926303783 -> {
                        if (str3.equals(StringFog.decrypt("", ""))) {
                            yield WebViewEventCategory.ADUNIT;
                        }
                        yield null;
                    }
                    default -> null;
                };
            case 17:
                return ((AdObject) args.get(0)).getLoadOptions();
            case 18:
                return ((AdResponse) args.get(0)).getPlacementId();
            case 19:
                ((Banner) args.get(0)).setAdShowListener((BannerAdShowListener) args.get(1));
                return null;
            case 20:
                return ((Banner) args.get(0)).getAdShowListener();
            case 21:
                // Returns the Moloco singleton and ignores args.
                return Moloco.INSTANCE;
            case 22:
                return ((RewardedInterstitialAd) FunctionBase.getArg(args, 0, RewardedInterstitialAd.class)).getResponseInfo();
            case 23:
                return ((RewardedAd) FunctionBase.getArg(args, 0, RewardedAd.class)).getResponseInfo();
            case 24:
                return ((ContextData) args.get(0)).getAdvertisedContent();
            case 25:
                return ((InterstitialAd) FunctionBase.getArg(args, 0, InterstitialAd.class)).getResponseInfo();
            case 26:
                return ((Ad) args.get(0)).getCreativeId();
            case 27:
                return ((Ad) args.get(0)).getWebVast();
            case 28:
                return ((RewardedInterstitialAd) FunctionBase.getArg(args, 0, RewardedInterstitialAd.class)).getRewardItem();
            // Covers mode 29 and also any other unlisted mode value, including negative ones. Each
            // of these treats the first argument as a RewardedInterstitialAd and returns its ad
            // metadata.
            default:
                return ((RewardedInterstitialAd) FunctionBase.getArg(args, 0, RewardedInterstitialAd.class)).getAdMetadata();

        }
    }
}
