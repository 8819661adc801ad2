// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package json;

public class JsonObject {
    public JsonObject getAsJsonObject(String memberName) {
        return null;
    }

    public JsonElement get(String memberName) {
        return null;
    }
}
