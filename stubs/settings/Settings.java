// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package settings;

import exceptions.ExceptionPolicy;
import features.FeatureFlags;

public class Settings {
    public Settings(long expiresAt, ExceptionPolicy exceptionPolicy, FeatureFlags featureFlags,
            double uploadRate, double backoffBase, int backoffStepSeconds) {
    }
}
