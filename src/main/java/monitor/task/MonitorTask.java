/*
 * Runnable wrapping one call on a MidiMonitor: action 0 starts it and any other value stops it, so
 * the choice can be posted anywhere a Runnable is accepted.
 */
package monitor.task;

import com.mbridge.msdk.config.component.midi.monitor.MidiMonitor;

public final class MonitorTask implements Runnable {

  public final int action;
  public final MidiMonitor monitor;

  public MonitorTask(MidiMonitor monitor, int action) {
    this.action = action;
    this.monitor = monitor;
  }

  @Override
  public void run() {
    switch (action) {
      case 0:
        MidiMonitor.start(monitor);
        break;
      default:
        MidiMonitor.stop(monitor);
        break;
    }
  }
}
