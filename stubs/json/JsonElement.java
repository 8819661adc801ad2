// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package json;

public class JsonElement {
    public boolean getAsBoolean() {
        return false;
    }

    public String getAsString() {
        return "";
    }
}
