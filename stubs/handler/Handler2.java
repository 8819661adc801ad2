// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package handler;

import messages.Message;

public interface Handler2 {
    boolean isDisabled(Message message);
}
