// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package app.media;

public interface Interface {
    void clearList(Object list);
}
