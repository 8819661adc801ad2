/*
 * Connects the FiveAd SDK to the bridge: it reports the SDK version as its name, supplies a table
 * of result extractors keyed by string constants, and resolves type names to FiveAd classes. Every
 * key is a static string built once at class load. buildTypeMap and findClass both compare
 * incoming names with these constants, so a lookup succeeds only for a name equal to one of them.
 */
package ads.bridge;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class FiveAdAdapter extends BaseBridgeCall {
    /**
     * The eleven keys from APP_ID_KEY through ENTRY_KEY name the extractors in buildTypeMap; the
     * keys after them are the type names that findClass accepts.
     */
    public static final String APP_ID_KEY = StringFog.decrypt("", "");
    public static final String PROPERTY_KEY = StringFog.decrypt("", "");
    public static final String FIELD_KEY = StringFog.decrypt("", "");
    public static final String VALUE_KEY = StringFog.decrypt("", "");
    public static final String INFO_KEY = StringFog.decrypt("", "");
    public static final String DETAIL_KEY = StringFog.decrypt("", "");
    public static final String DATA_KEY = StringFog.decrypt("", "");
    public static final String SINGLETON_KEY = StringFog.decrypt("", "");
    public static final String ATTRIBUTE_KEY = StringFog.decrypt("", "");
    public static final String RESULT_KEY = StringFog.decrypt("", "");
    public static final String ENTRY_KEY = StringFog.decrypt("", "");
    public static final String FIVE_AD_KEY = StringFog.decrypt("", "");
    public static final String CREATIVE_TYPE_KEY = StringFog.decrypt("", "");
    public static final String FIVE_AD_CONFIG_KEY = StringFog.decrypt("", "");
    public static final String CUSTOM_LAYOUT_KEY_A = StringFog.decrypt("", "");
    public static final String CUSTOM_LAYOUT_KEY_B = StringFog.decrypt("", "");
    public static final String AD_FORMAT_KEY = StringFog.decrypt("", "");
    public static final String AD_INTERFACE_KEY = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_KEY = StringFog.decrypt("", "");
    public static final String AD_LISTENER_KEY = StringFog.decrypt("", "");
    public static final String VIDEO_REWARD_KEY = StringFog.decrypt("", "");
    public static final String AD_STATE_KEY = StringFog.decrypt("", "");
    public static final String LOAD_LISTENER_KEY = StringFog.decrypt("", "");
    public static final String VIEW_EVENT_LISTENER_KEY = StringFog.decrypt("", "");
    public static final String ACTIVITY_KEY_A = StringFog.decrypt("", "");
    public static final String ACTIVITY_KEY_B = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_EVENT_LISTENER_KEY = StringFog.decrypt("", "");
    public static final String VIDEO_REWARD_EVENT_LISTENER_KEY = StringFog.decrypt("", "");

    /**
     * The name is the version string of the linked SDK, as reported by
     * FiveAd.getSdkSemanticVersion, rather than a fixed label.
     */
    @Override
    public final String computeName() {
        return FiveAd.getSdkSemanticVersion();
    }

    /**
     * restCache is passed unchanged to BaseBridgeCall; nothing else is set here.
     */
    public FiveAdAdapter(String restCache) {
        super(restCache);
    }

    /**
     * Builds a fresh map on each call, with a new extractor instance for each key; if two key
     * constants were equal, the later put would replace the earlier one.
     */
    @Override
    public final HashMap buildTypeMap() {
        HashMap<String, ResultExtractor> types = new HashMap();
        types.put(APP_ID_KEY, new FiveAppIdGetter());
        types.put(PROPERTY_KEY, new FivePropertyGetter());
        types.put(FIELD_KEY, new FiveFieldGetter());
        types.put(VALUE_KEY, new FiveValueGetter());
        types.put(INFO_KEY, new FiveInfoGetter());
        types.put(DETAIL_KEY, new FiveDetailGetter());
        types.put(DATA_KEY, new FiveDataGetter());
        types.put(SINGLETON_KEY, new FiveInstanceGetter());
        types.put(ATTRIBUTE_KEY, new FiveAttributeGetter());
        types.put(RESULT_KEY, new FiveResultGetter());
        types.put(ENTRY_KEY, new FiveEntryGetter());
        return types;
    }

    /**
     * Maps a type name to its class by switching on the name's hashCode and then confirming with
     * equals, because different strings can share a hash. Each case label must equal the hashCode
     * of the constant it tests, or that name is never found. Unknown names return null, and a null
     * name throws NullPointerException from hashCode.
     */
    @Override
    public final Class findClass(String typeName) {
        // Example: a name whose hash matches a case but whose text differs fails the equals check,
        // hits break, and falls through to return null.
        switch (typeName.hashCode()) {
            case -1836618638:
                // ACTIVITY_KEY_A and, under another case, ACTIVITY_KEY_B both resolve to
                // AdActivity.
                if (typeName.equals(ACTIVITY_KEY_A)) {
                    return AdActivity.class;
                }
                break;
            case -1782131271:
                if (typeName.equals(VIDEO_REWARD_EVENT_LISTENER_KEY)) {
                    return FiveAdVideoRewardEventListener.class;
                }
                break;
            case -962125644:
                if (typeName.equals(VIEW_EVENT_LISTENER_KEY)) {
                    return FiveAdViewEventListener.class;
                }
                break;
            case -939888073:
                if (typeName.equals(FIVE_AD_CONFIG_KEY)) {
                    return FiveAdConfig.class;
                }
                break;
            case -853874964:
                if (typeName.equals(AD_FORMAT_KEY)) {
                    return FiveAdFormat.class;
                }
                break;
            case -735613671:
                if (typeName.equals(ACTIVITY_KEY_B)) {
                    return AdActivity.class;
                }
                break;
            case -624329424:
                // CUSTOM_LAYOUT_KEY_A and, under another case, CUSTOM_LAYOUT_KEY_B both resolve to
                // FiveAdCustomLayout.
                if (typeName.equals(CUSTOM_LAYOUT_KEY_A)) {
                    return FiveAdCustomLayout.class;
                }
                break;
            case -295916403:
                if (typeName.equals(INTERSTITIAL_EVENT_LISTENER_KEY)) {
                    return FiveAdInterstitialEventListener.class;
                }
                break;
            case -189625759:
                if (typeName.equals(INTERSTITIAL_KEY)) {
                    return FiveAdInterstitial.class;
                }
                break;
            case -6611420:
                if (typeName.equals(AD_INTERFACE_KEY)) {
                    return FiveAdInterface.class;
                }
                break;
            case 636996201:
                if (typeName.equals(AD_LISTENER_KEY)) {
                    return FiveAdListener.class;
                }
                break;
            case 890103511:
                if (typeName.equals(CUSTOM_LAYOUT_KEY_B)) {
                    return FiveAdCustomLayout.class;
                }
                break;
            case 1252059573:
                if (typeName.equals(VIDEO_REWARD_KEY)) {
                    return FiveAdVideoReward.class;
                }
                break;
            case 1508614908:
                if (typeName.equals(AD_STATE_KEY)) {
                    return FiveAdState.class;
                }
                break;
            case 1835584239:
                if (typeName.equals(LOAD_LISTENER_KEY)) {
                    return FiveAdLoadListener.class;
                }
                break;
            case 1942443945:
                if (typeName.equals(CREATIVE_TYPE_KEY)) {
                    return CreativeType.class;
                }
                break;
            // The last case needs no break, since control would reach the null return anyway.
            case 2104624789:
                if (typeName.equals(FIVE_AD_KEY)) {
                    return FiveAd.class;
                }
        }

        // Reached for any name whose hash matches no case or whose text fails its equals check.
        return null;
    }
}
