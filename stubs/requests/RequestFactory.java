// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package requests;

import android.content.Context;

public final class RequestFactory {
    private RequestFactory() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        public String name;
        public Object callback;
        public boolean primaryFlag;
        public boolean secondaryFlag;

        Builder(Context context) {
            this.context = context;
        }

        public RequestConfig build() {
            RequestConfig config = new RequestConfig();
            config.context = context;
            config.name = name;
            config.callback = callback;
            config.primaryFlag = primaryFlag;
            config.secondaryFlag = secondaryFlag;
            return config;
        }
    }
}
