/*
 * Base for bridge objects through which a script runtime calls native code by method name.
 * dispatch looks the name up in handlerMap and runs the matching Function2; unknown names go to a
 * ScriptInvoker, and exceptions are reported instead of rethrown. Subclasses supply the type map,
 * the class lookup and the computed name. resolveClass turns primitive type names into their
 * primitive classes and sends other names to Class.forName or findClass. invokeAsync records a
 * call, runs one CallTask at once and posts a second one.
 */
package ads.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseBridgeCall extends FunctionBase implements Dispatcher {
    public static final String stringConstK;
    public static final String stringConstL;
    public static final String stringConstM;
    public static final String typeInt;
    public static final String typeLong;
    public static final String typeDouble;
    public static final String typeFloat;
    public static final String typeBoolean;
    public static final String typeChar;
    public static final String typeByte;
    public static final String typeVoid;
    public static final String typeShort;
    public final String tag;
    /**
     * Maps method names to Function2 handlers. It must be set before dispatch, because the lookup
     * sits outside the try block and a null map throws NullPointerException to the caller.
     */
    public HashMap handlerMap;

    /**
     * When non-null, resolveName returns this and never asks for the computed name.
     */
    public String nameOverride;
    /**
     * Filled lazily by getCachedName and recomputed whenever it is null, empty or equal to a fixed
     * sentinel string.
     */
    public String cachedName;
    public BaseBridgeCall(String tag)
    {
        super(8);
        this.tag = tag;
    }

    @Override
    public final Object dispatch(ScriptContext context, String methodName, ArrayList args, ScriptRuntime.CallContext ctx, Callback callback) {
        Function2 handler = (Function2) this.handlerMap.get(methodName);
        String logTag = this.tag;
        try
        {
            // A registered handler runs synchronously and its result is returned. An exception
            // from it is caught below, reported with the tag and method name, and the call yields
            // null.
            if (handler != null)
            {
                return (Object)handler.invoke(args, ctx);
            }
            // Unregistered names are handed to a ScriptInvoker in mode 0, and dispatch returns
            // null.
            ScriptInvoker r = new ScriptInvoker(context, callback, logTag, methodName, 0);
            r.invoke(logTag);
            return null;
        }
        catch (Exception ex)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(logTag);
            FunctionBase.appendParts("", "", methodName, sb);
            ErrorReporter.report(logTag, FunctionBase.finishMessage(sb, "", ""), ex, null);
        }
        return null;
    }

    public boolean isPrimary()
    {
        return this instanceof PrimaryBridgeCall;
    }

    public boolean isSecondary()
    {
        return this instanceof SecondaryBridgeCall;
    }

    public abstract HashMap buildTypeMap();

    /**
     * Synchronized on this object so concurrent first calls compute the name only once. A result
     * that is empty or the sentinel stays unaccepted and is recomputed on the next call.
     */
    public final synchronized String getCachedName()
    {
        if (TextUtils.isEmpty(this.cachedName) || this.cachedName.equals(StringFog.decrypt("", "")))
        {
            this.cachedName = this.computeName();
        }
        return this.cachedName;
    }

    public final Class resolveClass(String className, boolean debug)
    {
        try
        {
            // Names containing a marker substring go straight to Class.forName and never reach
            // findClass. If loading fails the method returns null, and it reports the failure only
            // when debug is true.
            if (className.contains(StringFog.decrypt("", "")))
            {
                String tag = ReflectionHelper.LOG_TAG;
                try
                {
                    return Class.forName(className);
                }
                catch (final Throwable e)
                {
                    if (debug)
                    {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringFog.decrypt("", ""));
                        sb.append(className);
                        sb.append(StringFog.decrypt("", ""));
                        ErrorReporter.report(tag, sb.toString(), e, null);
                    }
                    return null;
                }
            }
            // Primitive type names resolve to their primitive classes
            switch ((int) className.hashCode())
            {
                case -1325958191:
                    if (className.equals(BaseBridgeCall.typeDouble)) return Double.TYPE;
                    break;
                case 104431:
                    if (className.equals(BaseBridgeCall.typeInt)) return Integer.TYPE;
                    break;
                case 3029738:
                    if (className.equals(BaseBridgeCall.typeBoolean)) return Boolean.TYPE;
                    break;
                case 3039496:
                    if (className.equals(BaseBridgeCall.typeByte)) return Byte.TYPE;
                    break;
                case 3052374:
                    if (className.equals(BaseBridgeCall.typeChar)) return Character.TYPE;
                    break;
                case 3327612:
                    if (className.equals(BaseBridgeCall.typeLong)) return Long.TYPE;
                    break;
                case 3625364:
                    if (className.equals(BaseBridgeCall.typeVoid)) return Void.TYPE;
                    break;
                case 97526364:
                    if (className.equals(BaseBridgeCall.typeFloat)) return Float.TYPE;
                    break;
                case 109413500:
                    if (className.equals(BaseBridgeCall.typeShort)) return Short.TYPE;
                    break;
                default: ;
            }
            // Names that are neither marked nor primitive are left to the subclass. Anything it
            // throws is caught below and gives null.
            return this.findClass(className);
        }
        catch (final Throwable e)
        {
            if (debug)
            {
                StringBuilder sb = new StringBuilder();
                FunctionBase.appendParts("", "", className, sb);
                ErrorReporter.report(this.tag, FunctionBase.finishMessage(sb, "", ""), e, null);
            }
        }
        return null;
    }

    public abstract Class findClass(String name);

    /**
     * An explicit override wins; otherwise the lazily cached computed name is used.
     */
    public String resolveName()
    {
        return this.nameOverride != null ? this.nameOverride : this.getCachedName();
    }

    public abstract String computeName();

    /**
     * Builds the argument list, records the call on the context's ScriptContext, runs a CallTask
     * with flag false via TaskRunner.execute, then posts a CallTask with flag true inside a
     * TaskWrapper in mode 1. Errors from either submission are ignored. An error while building or
     * recording is reported with this object's string form, and then nothing is run or posted.
     */
    public final void invokeAsync(final ProxyCallable callable, final ScriptRuntime.CallContext ctx, String stringConst, final Object... argsArray)
    {
        CallTask tw2 = null;
        try
        {
            ArrayList args = new ArrayList(Arrays.asList(argsArray));
            // The callable goes first, so varargs (a, b) become [callable, a, b]. Both tasks share
            // this same list object.
            args.add(0, callable);
            ScriptContext.recordCall((ScriptContext) ctx.scriptContext, stringConst, true, false, args);
            CallTask tw1 = new CallTask(ctx, stringConst, false, args);
            try
            {
                TaskRunner.execute(tw1);
            }
            catch (final Throwable e2)
            {
            }
            tw2 = new CallTask(ctx, stringConst, true, args);
        }
        catch (final Throwable e)
        {
            String msg = StringFog.decrypt("", "") + this;
            ErrorReporter.report(this.tag, msg, e, null);
            return;
        }
        try
        {
            TaskRunner.post(new TaskWrapper(tw2, 1));
        }
        catch (final Throwable e2)
        {
        }
    }

    /**
     * Sets the type-name constants that resolveClass compares against, and the other string
     * constants, once at class load.
     */
    static
    {
        stringConstK = StringFog.decrypt("", "");
        stringConstL = StringFog.decrypt("", "");
        stringConstM = StringFog.decrypt("", "");
        typeInt = StringFog.decrypt("", "");
        typeLong = StringFog.decrypt("", "");
        typeDouble = StringFog.decrypt("", "");
        typeFloat = StringFog.decrypt("", "");
        typeBoolean = StringFog.decrypt("", "");
        typeChar = StringFog.decrypt("", "");
        typeByte = StringFog.decrypt("", "");
        typeVoid = StringFog.decrypt("", "");
        typeShort = StringFog.decrypt("", "");
    }
}
