/*
 * Shared singleton of AdSettings that adds nothing of its own.
 */
package ads.gating;

public final class DefaultAdSettings extends AdSettings {

  public static final DefaultAdSettings INSTANCE = new DefaultAdSettings();
}
