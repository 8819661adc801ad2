// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package requests;

import model.DataSource;

public class LoadRequest {
    public DataSource source;
    public Object extra;
    public Object options;

    public LoadRequest(int kind) {
    }
}
