package app.ui;

import android.widget.Toast;

import com.wellelin.whatstracker.Application.MyApplication;

/**
 * Shows a toast with the application's context, for code that has no activity at hand (posted to
 * the main looper). Any duration other than Toast.LENGTH_LONG shows it for the short time.
 */
public final class ToastTask implements Runnable {
    private final String message;
    private final int duration;

    public ToastTask(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(MyApplication.getInstance(), message,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
