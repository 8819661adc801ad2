// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package com.google.android.gms.cloudmessaging;

import android.content.Intent;

public class CloudMessage {
    public CloudMessage(Intent intent) {
    }
}
