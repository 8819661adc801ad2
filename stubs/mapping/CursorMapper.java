// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package mapping;

public class CursorMapper {
    public CursorMapper(int kind, Object first, Object second, Object third) {
    }
}
