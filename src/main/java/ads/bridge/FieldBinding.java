/*
 * Wraps one reflected field, collection or map together with the object it belongs to, and exposes
 * it to script code as an invokable member set. invokeMember resolves a member name to one of a
 * fixed set of queries (get or set the value, test which kind is held, return the field,
 * collection, map, parent or target). Any other name is forwarded to a ScriptInvoker. Each
 * constructor fills exactly one of field, collection or map and leaves the others null, so the
 * has-queries tell script code which kind it holds. The parent link lets script code walk back up
 * a chain of bindings.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class FieldBinding extends FunctionBase implements Invokable, Dispatcher {
    /**
     * Member names recognised by invokeMember. PREFIX is passed to ScriptInvoker when forwarding
     * an unknown name.
     */
    public static final String PREFIX = StringFog.decrypt("", "");
    public static final String GET_VALUE = StringFog.decrypt("", "");
    public static final String SET_VALUE = StringFog.decrypt("", "");
    public static final String HAS_FIELD = StringFog.decrypt("", "");
    public static final String FIELD = StringFog.decrypt("", "");
    public static final String HAS_COLLECTION = StringFog.decrypt("", "");
    public static final String COLLECTION = StringFog.decrypt("", "");
    public static final String HAS_MAP = StringFog.decrypt("", "");
    public static final String MAP = StringFog.decrypt("", "");
    public static final String PARENT = StringFog.decrypt("", "");
    public static final String TARGET = StringFog.decrypt("", "");
    /**
     * Set only by the Field constructor. When it is non-null, getValue and SET_VALUE act on this
     * field of target.
     */
    public Field field;
    public final Object target;
    /**
     * Declared as Invokable, but every constructor takes a FieldBinding, so it is a FieldBinding
     * or null.
     */
    public final Invokable parent;
    public Collection collection;
    public Map map;

    public FieldBinding(Field field, Object target, FieldBinding parent) {
        super(8);
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    public FieldBinding(Collection collection, Object target, FieldBinding parent) {
        super(8);
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    public FieldBinding(Map map, Object target, FieldBinding parent) {
        super(8);
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    /**
     * For a field, reads it reflectively from target and turns any exception, such as access
     * denied or a wrong target type, into null. For a collection or map it returns target, not the
     * collection or map itself. With none of the three set it returns null.
     */
    public final Object getValue() {
        final var obj = this.target;
        final var field = this.field;
        if (field != null) {
            try {
                return field.get(obj);
            } catch (Exception e) {
                return null;
            }
        }
        if (collection != null || map != null) {
            return obj;
        }
        return null;
    }

    @Override
    public final Object invokeMember(CallContext callContext, String s,
                                     ArrayList array, ScriptRuntime.Scope nativeContext,
                                     Callback callback) {
        try {
            // The hash only narrows the candidates, and each case checks equals against the
            // constant before acting. A name that shares a hash with a constant but differs in
            // text breaks out and is forwarded like any unknown name.
            final var hash = s.hashCode();
            final var obj = this.target;
            final var map = this.map;
            final var collection = this.collection;
            final var field = this.field;
            switch (hash) {
                case 1406685743: {
                    if (!s.equals(SET_VALUE)) {
                        break;
                    }
                    // SET_VALUE reads its new value from argument 0. Without a field it does
                    // nothing, and reflective write failures are swallowed, so script code always
                    // gets null and cannot tell whether the write happened.
                    final var value = getArg(array, 0, Object.class);
                    if (field != null) {
                        try {
                            field.set(obj, value);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    return null;
                }
                case 1967798203: {
                    if (s.equals(GET_VALUE)) {
                        return getValue();
                    }
                    break;
                }
                case 2058833392: {
                    if (s.equals(HAS_FIELD)) {
                        return field != null;
                    }
                    break;
                }
                case 1953253188: {
                    if (s.equals(FIELD)) {
                        return field;
                    }
                    break;
                }
                case 429960040: {
                    if (s.equals(HAS_COLLECTION)) {
                        return collection != null;
                    }
                    break;
                }
                case -2039060844: {
                    if (s.equals(COLLECTION)) {
                        return collection;
                    }
                    break;
                }
                case 100472786: {
                    if (s.equals(HAS_MAP)) {
                        return map != null;
                    }
                    break;
                }
                case -1249356250: {
                    if (s.equals(MAP)) {
                        return map;
                    }
                    break;
                }
                case 700591008: {
                    if (s.equals(PARENT)) {
                        return parent;
                    }
                    break;
                }
                case -1661939189: {
                    if (s.equals(TARGET)) {
                        return obj;
                    }
                    break;
                }
                default:
                    break;
            }
            // Reached only when no recognised name matched. The name is forwarded under PREFIX
            // using the caller's name, and null is returned afterwards.
            new ScriptInvoker(callContext, callback, PREFIX, s, 0).dispatch(callContext.getName());
        } catch (Exception e) {
            // Any exception during lookup or forwarding is reported with the member name and the
            // caller's name instead of being thrown to script code.
            final var buf = new StringBuilder("");
            appendWrapped("", "", s, buf);
            ErrorLog.report(callContext.getName(), appendAndBuild(buf, "", ""), e, null);
        }
        return null;
    }
}
