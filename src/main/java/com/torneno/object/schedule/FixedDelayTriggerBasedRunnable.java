package com.torneno.object.schedule;

import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.support.PeriodicTrigger;

public abstract class FixedDelayTriggerBasedRunnable extends TriggerBasedRunnable {

  /**
   * @return the milliseconds between the end of a run and the start of the next
   */
  protected abstract int getFixedDelay();

  @Override
  protected Trigger getTrigger() {
    // PeriodicTrigger defaults to milliseconds and a fixed delay, with no initial delay before the
    // first run.
    return new PeriodicTrigger(getFixedDelay());
  }
}
