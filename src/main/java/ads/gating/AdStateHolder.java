/*
 * Mutable tracker for an ad's lifecycle: an OpportunityFlag state that starts at IDLE, and
 * counters for requests, errors, shows, opportunities, rewards, dismissals and impressions that
 * start at zero. Each value sits in its own atomic holder, so it can be updated from several
 * threads without a lock, but updates to two fields are not atomic together.
 */
package ads.gating;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class AdStateHolder {

  public final Function0<Long> clock;
  public final AtomicReference<OpportunityFlag> state;
  public final AtomicInteger requestCount;
  public final AtomicInteger errorCount;
  public final AtomicInteger showCount;
  public final AtomicInteger opportunityCount;
  public final AtomicInteger rewardCount;
  public final AtomicInteger dismissCount;
  public final AtomicInteger impressionCount;
  public final AtomicLong lastTimestamp;

  public AdStateHolder() {
    this.clock = ElapsedRealtime.ELAPSED_REALTIME;
    this.state = new AtomicReference<>(OpportunityFlag.IDLE);
    this.requestCount = new AtomicInteger(0);
    this.errorCount = new AtomicInteger(0);
    this.showCount = new AtomicInteger(0);
    this.opportunityCount = new AtomicInteger(0);
    this.rewardCount = new AtomicInteger(0);
    this.dismissCount = new AtomicInteger(0);
    this.impressionCount = new AtomicInteger(0);
    // lastTimestamp starts at the clock reading taken during construction, so time measured
    // against it counts from when the holder was made.
    this.lastTimestamp = new AtomicLong(((Number) this.clock.invoke()).longValue());
  }
}
