// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package messages;

public interface Listener {
    void onNoOp(Message message, boolean flag);
}
