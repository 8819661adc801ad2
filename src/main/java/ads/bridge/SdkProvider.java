/*
 * Maps an integer selector to one ad SDK and answers, for that SDK, its name, the class that
 * stands for it, an alias, a fallback name and a new adapter. Selectors 0 to 9 have their own
 * branches. Other values get the default name and alias, AppLovinSdk as the class and an
 * AppLovinAdapter. Selectors 7 and 8 each use a different MobileAds class. When
 * ReflectionUtils.loadClassSafely succeeds for a provider with selector 8, selector 7 returns null
 * from getName and getSdkClass.
 */
package ads.bridge;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mbridge.msdk.MBridgeSDK;
import com.moloco.sdk.publisher.Moloco;
import com.unity3d.services.UnityServices;

public final class SdkProvider extends ClassLoadTask {
    /**
     * Selector for the SDK, fixed at construction; each method switches on it.
     */
    public final int that;

    public SdkProvider(int that) {
        this.that = that;
    }

    @Override
    public final String getName() {
        switch (this.that) {
            case 4: {
                return StringFog.decrypt("", "");
            }
            case 5: {
                return StringFog.decrypt("", "");
            }
            case 6: {
                return StringFog.decrypt("", "");
            }
            case 7: {
                // Builds a new provider for selector 8 and checks it on every call; the result is
                // not cached.
                if (ReflectionUtils.loadClassSafely(new SdkProvider(8))) {
                    return null;
                } else {
                    return StringFog.decrypt("", "");
                }
            }
            case 3: {
                return StringFog.decrypt("", "");
            }
            case 9: {
                return StringFog.decrypt("", "");
            }
            case 2: {
                return StringFog.decrypt("", "");
            }
            case 0: {
                return StringFog.decrypt("", "");
            }
            case 8: {
                return StringFog.decrypt("", "");
            }
            case 1: {
                return StringFog.decrypt("", "");
            }
            default: {
                return StringFog.decrypt("", "");
            }
        }
    }

    @Override
    public final Class getSdkClass() {
        switch (this.that) {
            case 0: {
                return UnityServices.class;
            }
            case 9: {
                return MBridgeSDK.class;
            }
            case 6: {
                return Moloco.class;
            }
            case 1: {
                return InMobiSdk.class;
            }
            case 4: {
                return IronSourceAdQuality.class;
            }
            case 7: {
                if (ReflectionUtils.loadClassSafely(new SdkProvider(8))) {
                    return null;
                } else {
                    return MobileAds.class;
                }
            }
            case 5: {
                return IronSourceAdQuality.class;
            }
            case 2: {
                return IronSourceAdQuality.class;
            }
            case 3: {
                return IronSourceAdQuality.class;
            }
            case 8: {
                return com.google.android.libraries.ads.mobile.sdk.MobileAds.class;
            }
        }
        // Reached for any selector without a case, including negative values and values above 9.
        return AppLovinSdk.class;
    }

    @Override
    public final String getAlias() {
        switch (this.that) {
            case 2: {
                return StringFog.decrypt("", "");
            }
            case 4: {
                return StringFog.decrypt("", "");
            }
            case 3: {
                return StringFog.decrypt("", "");
            }
            case 7: {
                return StringFog.decrypt("", "");
            }
            case 1: {
                return StringFog.decrypt("", "");
            }
            case 0: {
                return StringFog.decrypt("", "");
            }
            case 8: {
                return StringFog.decrypt("", "");
            }
            case 9: {
                return StringFog.decrypt("", "");
            }
            case 5: {
                return StringFog.decrypt("", "");
            }
            case 6: {
                return StringFog.decrypt("", "");
            }
        }
        return StringFog.decrypt("", "");
    }

    @Override
    public String getFallbackName() {
        switch (this.that) {
            case 8: {
                return StringFog.decrypt("", "");
            }
        }
        return super.getFallbackName();
    }

    @Override
    public final BaseBridgeCall createAdapter() {
        switch (this.that) {
            case 7: {
                // A failed class lookup selects the fallback adapter
                try {
                    if (FunctionBase.class.getName().equals("")) {
                        Class.forName(StringFog.decrypt("", ""));
                    }
                } catch (Throwable e) {
                    // Throwable is caught, so a linkage or initialiser error also counts as a
                    // failed lookup.
                    return new AdMobFallbackAdapter(StringFog.decrypt("", ""));
                }
                return new AdMobAdapter(StringFog.decrypt("", ""));
            }
            case 9: {
                return new MBridgeAdapter(StringFog.decrypt("", ""));
            }
            case 8: {
                return new MobileAdsSdkAdapter(StringFog.decrypt("", ""));
            }
            case 6: {
                return new MolocoAdapter(StringFog.decrypt("", ""));
            }
            case 5: {
                return new IronSourceSdkAdapter(StringFog.decrypt("", ""));
            }
            case 4: {
                return new IronSourceMediationAdapter(StringFog.decrypt("", ""));
            }
            case 1: {
                return new InMobiAdapter(StringFog.decrypt("", ""));
            }
            case 2: {
                return new IronSourceAdapter(StringFog.decrypt("", ""), 0);
            }
            case 0: {
                return new UnityAdsAdapter(StringFog.decrypt("", ""));
            }
            case 3: {
                return new IronSourceAdapter(StringFog.decrypt("", ""), 1);
            }
        }
        // Default adapter for any selector without a case.
        return new AppLovinAdapter(StringFog.decrypt("", ""));
    }
}
