/*
 * Configures a settings object and a listener holder through string-named commands, then hands
 * them back together as one Config. invokeCommand first turns the command text into an index by
 * hash and exact match. Each index then writes one field: limits, toggles and the enabled flag go
 * into the Settings reached through settingsHolder, class filters go into the ListenerHolder2 in
 * listenerHolder, and the script context goes into both. Setter commands return this so calls can
 * be chained, while the build command links the listener holder into the Config and returns that
 * Config. Unknown commands and any exception are logged and yield null.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import eval.EvalContext;
import holders.PlayerHolder;
import listeners.ListenerHolder2;
import options.SettingsWrapper;

import java.util.ArrayList;
import java.util.List;

public final class CommandHandler extends FunctionBase implements Dispatcher {

    public static final String filterKindTwoKey;
    public static final String filterKindZeroKey;
    public static final String filterKindOneKey;
    public static final String scriptContextKey;
    public static final String firstLimitKey;
    public static final String secondLimitKey;
    public static final String secondLimitToggleKey;
    public static final String thirdLimitKey;
    public static final String fourthLimitKey;
    public static final String fourthLimitToggleKey;
    public static final String sixthLimitKey;
    public static final String sixthLimitToggleKey;
    public static final String fifthLimitKey;
    public static final String fifthLimitToggleKey;
    public static final String enabledKey;
    public static final String buildKey;
    public static final String seventhLimitToggleKey;
    public static final String seventhLimitKey;

    /**
     * Config returned by the build command. It carries the settings holder, the entries and mode
     * from the constructor, and, once build has run, a reference to the listener holder's value.
     */
    public final Config settings = new Config();
    /**
     * Holder whose value must be a ListenerHolder2; the filter and script-context commands write
     * into that object.
     */
    public final PlayerHolder listenerHolder;

    /**
     * entries and mode are stored on the Config unchanged, and each handler creates its own pair
     * of holders.
     */
    public CommandHandler(List entries, int mode) {
        super(8);
        settings.settingsHolder = new PlayerHolder(18);
        settings.entries = entries;
        settings.mode = mode;
        listenerHolder = new PlayerHolder(19);
    }

    /**
     * Looks the command up in two stages: the hash picks a candidate key and equals confirms it,
     * so a different string whose hash collides gets -1 and falls to the default branch. Only
     * position 0 of args is read; extra entries are ignored.
     */
    @Override
    public final Object invokeCommand(CallContext callContext, String command, ArrayList args, EvalContext evalContext, Callback callback) {
        try {
            int cmd;
            switch (command.hashCode()) {
                case -1930334554:
                    cmd = command.equals(sixthLimitToggleKey) ? 7 : -1;
                    break;
                case -1826216039:
                    cmd = command.equals(filterKindZeroKey) ? 14 : -1;
                    break;
                case -994397843:
                    cmd = command.equals(sixthLimitKey) ? 6 : -1;
                    break;
                case -941967812:
                    cmd = command.equals(thirdLimitKey) ? 3 : -1;
                    break;
                case -770599694:
                    cmd = command.equals(firstLimitKey) ? 0 : -1;
                    break;
                case -235079533:
                    cmd = command.equals(enabledKey) ? 12 : -1;
                    break;
                case -213689933:
                    cmd = command.equals(fourthLimitToggleKey) ? 5 : -1;
                    break;
                case 46561673:
                    cmd = command.equals(seventhLimitToggleKey) ? 11 : -1;
                    break;
                case 94094958:
                    cmd = command.equals(buildKey) ? 17 : -1;
                    break;
                case 841006591:
                    cmd = command.equals(fifthLimitKey) ? 8 : -1;
                    break;
                case 902024524:
                    cmd = command.equals(filterKindOneKey) ? 15 : -1;
                    break;
                case 923334616:
                    cmd = command.equals(scriptContextKey) ? 16 : -1;
                    break;
                case 1080975014:
                    cmd = command.equals(fifthLimitToggleKey) ? 9 : -1;
                    break;
                case 1083215325:
                    cmd = command.equals(filterKindTwoKey) ? 13 : -1;
                    break;
                case 1202614773:
                    cmd = command.equals(secondLimitToggleKey) ? 2 : -1;
                    break;
                case 1689765750:
                    cmd = command.equals(fourthLimitKey) ? 4 : -1;
                    break;
                case 1766229249:
                    cmd = command.equals(secondLimitKey) ? 1 : -1;
                    break;
                case 1833576080:
                    cmd = command.equals(seventhLimitKey) ? 10 : -1;
                    break;
                default:
                    cmd = -1;
                    break;
            }
            // Each branch writes one field (two for the script context) and returns at once. The
            // last command for a field wins, so a limit followed by its toggle keeps only the
            // toggle's value.
            switch (cmd) {
                case 0: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    // The holder's value must be a SettingsWrapper whose settings is a Settings.
                    // If that cast or the Integer cast and unboxing fails, the exception is
                    // reported by the catch below and null is returned instead of this.
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).firstLimit = intValue;
                    return this;
                }
                case 1: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).secondLimit = intValue;
                    return this;
                }
                case 2: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    boolean booleanValue = (Boolean) getArgument(args, 0, Boolean.class);
                    // Toggle commands map a boolean onto the same field as the plain limit
                    // command: false stores Integer.MAX_VALUE (2147483647), true stores -1, and
                    // either one overwrites any number set earlier.
                    int intValue = !booleanValue ? Integer.MAX_VALUE : -1;
                    ((Settings) ((SettingsWrapper) holder.value).settings).secondLimit = intValue;
                    return this;
                }
                case 3: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).thirdLimit = intValue;
                    return this;
                }
                case 4: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).fourthLimit = intValue;
                    return this;
                }
                case 5: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    boolean booleanValue = (Boolean) getArgument(args, 0, Boolean.class);
                    // Same boolean mapping as the other toggles, applied to fourthLimit: false
                    // gives 2147483647, true gives -1.
                    int intValue = !booleanValue ? Integer.MAX_VALUE : -1;
                    ((Settings) ((SettingsWrapper) holder.value).settings).fourthLimit = intValue;
                    return this;
                }
                case 6: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).sixthLimit = intValue;
                    return this;
                }
                case 7: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    boolean booleanValue = (Boolean) getArgument(args, 0, Boolean.class);
                    int intValue = !booleanValue ? Integer.MAX_VALUE : -1;
                    ((Settings) ((SettingsWrapper) holder.value).settings).sixthLimit = intValue;
                    return this;
                }
                case 8: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).fifthLimit = intValue;
                    return this;
                }
                case 9: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    boolean booleanValue = (Boolean) getArgument(args, 0, Boolean.class);
                    int intValue = !booleanValue ? Integer.MAX_VALUE : -1;
                    ((Settings) ((SettingsWrapper) holder.value).settings).fifthLimit = intValue;
                    return this;
                }
                case 10: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    int intValue = (Integer) getArgument(args, 0, Integer.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).seventhLimit = intValue;
                    return this;
                }
                case 11: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    boolean booleanValue = (Boolean) getArgument(args, 0, Boolean.class);
                    int intValue = !booleanValue ? Integer.MAX_VALUE : -1;
                    ((Settings) ((SettingsWrapper) holder.value).settings).seventhLimit = intValue;
                    return this;
                }
                case 12: {
                    PlayerHolder holder = this.settings.settingsHolder;
                    // The flag is stored as given; unlike the toggles, it is not turned into a
                    // limit value.
                    boolean booleanValue = (Boolean) getArgument(args, 0, Boolean.class);
                    ((Settings) ((SettingsWrapper) holder.value).settings).enabled = booleanValue;
                    return this;
                }
                case 13: {
                    // Each filter command builds a ClassFilter with kind 2, 0 or 1 and the given
                    // class. Only one filter is kept, so each call replaces the previous one
                    // whatever its kind.
                    Class clazz = (Class) getArgument(args, 0, Class.class);
                    ((ListenerHolder2) this.listenerHolder.value).classFilter = new ClassFilter(2, clazz);
                    return this;
                }
                case 14: {
                    Class clazz = (Class) getArgument(args, 0, Class.class);
                    ((ListenerHolder2) this.listenerHolder.value).classFilter = new ClassFilter(0, clazz);
                    return this;
                }
                case 15: {
                    Class clazz = (Class) getArgument(args, 0, Class.class);
                    ((ListenerHolder2) this.listenerHolder.value).classFilter = new ClassFilter(1, clazz);
                    return this;
                }
                case 16: {
                    // The same ScriptContext reference goes to both the listener holder and the
                    // settings, so both dispatch to one object.
                    final ScriptContext dispatcher = (ScriptContext) getArgument(args, 0, ScriptContext.class);
                    ((ListenerHolder2) this.listenerHolder.value).scriptContext = dispatcher;
                    ((Settings) ((SettingsWrapper) this.settings.settingsHolder.value).settings).scriptContext = dispatcher;
                    return this;
                }
                case 17:
                    // The Config gets a reference to the current ListenerHolder2, not a copy, so
                    // later filter or script-context commands on this handler still change what
                    // the Config sees. Returning the Config instead of this ends the chain.
                    this.settings.listenerHolder = (ListenerHolder2) this.listenerHolder.value;
                    return this.settings;
                default:
                    // An unknown command is logged with its text under the call context's tag and
                    // null is returned, so a caller chaining on the result must check for it.
                    new ScriptInvoker(callContext, callback, StringFog.decrypt("", ""), command, 0).log(callContext.getTag());
                    return null;
            }
        }
        catch (Exception ex) {
            // Any exception from a branch, including failed casts or argument reads, is reported
            // with the command name and swallowed; the caller gets null rather than an exception.
            String tag = callContext.getTag();
            StringBuilder builder = new StringBuilder();
            appendParts("", "", command, builder);
            ErrorReporter.report(tag, buildString(builder, "", ""), ex, null);
            return null;
        }
    }

    static {
        // Keys are assigned once at class load. invokeCommand compares against these values, so
        // each hash label in the first switch must equal its key's hashCode or that command can
        // never be reached.
        filterKindTwoKey = StringFog.decrypt("", "");
        filterKindZeroKey = StringFog.decrypt("", "");
        filterKindOneKey = StringFog.decrypt("", "");
        scriptContextKey = StringFog.decrypt("", "");
        firstLimitKey = StringFog.decrypt("", "");
        secondLimitKey = StringFog.decrypt("", "");
        secondLimitToggleKey = StringFog.decrypt("", "");
        thirdLimitKey = StringFog.decrypt("", "");
        fourthLimitKey = StringFog.decrypt("", "");
        fourthLimitToggleKey = StringFog.decrypt("", "");
        sixthLimitKey = StringFog.decrypt("", "");
        sixthLimitToggleKey = StringFog.decrypt("", "");
        fifthLimitKey = StringFog.decrypt("", "");
        fifthLimitToggleKey = StringFog.decrypt("", "");
        enabledKey = StringFog.decrypt("", "");
        buildKey = StringFog.decrypt("", "");
        seventhLimitToggleKey = StringFog.decrypt("", "");
        seventhLimitKey = StringFog.decrypt("", "");
    }
}
