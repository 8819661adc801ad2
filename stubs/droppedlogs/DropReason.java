// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package droppedlogs;

public enum DropReason {
    MESSAGE_TOO_OLD
}
