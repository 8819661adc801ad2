// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package ui;

public class ViewController {
    public void setMode(int mode) {
    }
}
