// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package flags;

public interface Callback {
    void onResult(int code, Object data);
}
