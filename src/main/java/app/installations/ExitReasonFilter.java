/*
 * Decides whether an ApplicationExitInfo record matches, using the mode fixed at construction:
 * mode 0 accepts only ANR exits, and every other mode accepts exits killed by SIGKILL or
 * low-memory exits whose description contains "OOM". A null or non-ApplicationExitInfo argument
 * fails with an exception.
 */
package app.installations;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitReasonFilter implements Predicate {
    public final int mode;

    public ExitReasonFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int mode = this.mode;
        ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) obj;
        int matched = 0;
        switch (mode) {
            case 0:
                // reason 6 is an ANR
                if (applicationExitInfo.getReason() == 6) {
                    matched = 1;
                }
                return matched != 0;
            default:
                // reason 3 is low memory, reason 2 is a signal
                boolean outOfMemory = applicationExitInfo.getReason() == 3 && applicationExitInfo.getDescription() != null && applicationExitInfo.getDescription().contains("OOM");
                // The two tests are separate, so a signal other than SIGKILL, or a low-memory exit
                // without "OOM", is rejected.
                if (applicationExitInfo.getReason() == 2 && applicationExitInfo.getStatus() == OsConstants.SIGKILL) {
                    matched = 1;
                }
                return matched != 0 || outOfMemory;
        }
    }
}
