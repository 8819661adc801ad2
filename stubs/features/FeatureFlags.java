// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package features;

public class FeatureFlags {
    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
    }
}
