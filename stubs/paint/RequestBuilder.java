// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package paint;

import requests.RequestConfig;
import requests.SessionResult;

public interface RequestBuilder {
    SessionResult buildRequest(RequestConfig config);
}
