/*
 * Exposes read-only properties of several ad SDK objects to the script runtime through one
 * Function2. These are AppLovin ads, MBridge campaigns, reward info and ids, and Unity banner
 * views. The selector fixed at construction picks the branch. invoke casts the first argument to
 * the type that branch expects and returns the property, boxing primitives such as booleans.
 * Selector 14 and selectors 26 and 27 ignore their arguments. The owner passed to the constructor
 * is not kept.
 */
package ads.bridge;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

public final class AdPropertyGetter implements Function2 {
    /**
     * Fixed per instance; values 0 to 27 have their own branch and any other value takes the
     * default branch.
     */
    public final int selector;

    public AdPropertyGetter(BaseBridgeCall owner, int source)
    {
        this.selector = source;
    }

    /**
     * Used by selector 1; returns isVideoAd boxed as a Boolean.
     */
    private final Object isVideoAd2(ArrayList args, ScriptRuntime.CallContext ctx) {
        AppLovinAd arg0 = (AppLovinAd) args.get(0);
        return arg0.isVideoAd();
    }

    private final Object getSdkInstance(ArrayList args, ScriptRuntime.CallContext ctx) {
        return MBridgeSDKFactory.getMBridgeSDK();
    }

    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext ctx) {
        // Each branch that reads args expects at least one element of the right type. An empty
        // list throws IndexOutOfBoundsException and a wrong type throws ClassCastException;
        // neither is caught here.
        switch ((int) this.selector)
        {
            case 0:
                AppLovinAd arg0_0 = (AppLovinAd) args.get(0);
                // A null ad gives false instead of throwing. Otherwise sizes are compared by
                // reference against the three constants, so an ad whose size is MREC returns true
                // and any other size returns false.
                boolean isBanner_res = arg0_0 != null && (arg0_0.getSize() == AppLovinAdSize.BANNER ||
                           arg0_0.getSize() == AppLovinAdSize.LEADER ||
                           arg0_0.getSize() == AppLovinAdSize.MREC);
                return isBanner_res;
            // Unlike selector 0, this and the later branches throw NullPointerException when the
            // first argument is null.
            case 1:
                return this.isVideoAd2(args, ctx);
            case 2:
                CampaignEx arg0_2 = (CampaignEx) args.get(0);
                return arg0_2.getIconUrl();
            case 3:
                CampaignEx arg0_3 = (CampaignEx) args.get(0);
                return arg0_3.getImageUrl();
            case 4:
                CampaignEx arg0_4 = (CampaignEx) args.get(0);
                return arg0_4.getLinkType();
            case 5:
                CampaignEx arg0_5 = (CampaignEx) args.get(0);
                return arg0_5.getClickURL();
            case 6:
                CampaignEx arg0_6 = (CampaignEx) args.get(0);
                return arg0_6.getPackageName();
            case 7:
                CampaignEx arg0_7 = (CampaignEx) args.get(0);
                return arg0_7.getNativeVideoTrackingString();
            case 8:
                RewardInfo arg0_8 = (RewardInfo) args.get(0);
                return arg0_8.getRewardAmount();
            case 9:
                RewardInfo arg0_9 = (RewardInfo) args.get(0);
                return arg0_9.getRewardName();
            case 10:
                RewardInfo arg0_10 = (RewardInfo) args.get(0);
                return arg0_10.isCompleteView();
            case 11:
                MBridgeIds arg0_11 = (MBridgeIds) args.get(0);
                return arg0_11.getUnitId();
            case 12:
                MBridgeIds arg0_12 = (MBridgeIds) args.get(0);
                return arg0_12.getPlacementId();
            case 13:
                CampaignEx arg0_13 = (CampaignEx) args.get(0);
                return arg0_13.getHtmlUrl();
            case 14:
                // Returns the MBridge SDK instance from its factory without touching args.
                return getSdkInstance(args, ctx);
            case 15:
                CampaignEx arg0_15 = (CampaignEx) args.get(0);
                return arg0_15.getPkgSource();
            case 16:
                CampaignEx arg0_16 = (CampaignEx) args.get(0);
                return arg0_16.getBannerHtml();
            case 17:
                CampaignEx arg0_17 = (CampaignEx) args.get(0);
                return arg0_17.getAdHtml();
            case 18:
                CampaignEx arg0_18 = (CampaignEx) args.get(0);
                return arg0_18.getCreativeId();
            case 19:
                CampaignEx arg0_19 = (CampaignEx) args.get(0);
                return arg0_19.getVideoUrlEncode();
            case 20:
                CampaignEx arg0_20 = (CampaignEx) args.get(0);
                return arg0_20.getAdZip();
            case 21:
                CampaignEx arg0_21 = (CampaignEx) args.get(0);
                return arg0_21.getBannerUrl();
            case 22:
                CampaignEx arg0_22 = (CampaignEx) args.get(0);
                return arg0_22.getPlacementId();
            case 23:
                CampaignEx arg0_23 = (CampaignEx) args.get(0);
                return arg0_23.getCampaignUnitId();
            case 24:
                CampaignEx arg0_24 = (CampaignEx) args.get(0);
                return arg0_24.getEndScreenUrl();
            case 25:
                BannerView arg0_25 = (BannerView) args.get(0);
                return arg0_25.getListener();
            case 26:
                // Selectors 26 and 27 return a fixed string constant and never read args.
                return StringFog.decrypt("", "");
            case 27:
                return StringFog.decrypt("", "");
            // Selector 28 and any unlisted value read the placement id of a BannerView.
            default:
                BannerView arg0_default = (BannerView) args.get(0);
                return arg0_default.getPlacementId();
        }
    }
}
