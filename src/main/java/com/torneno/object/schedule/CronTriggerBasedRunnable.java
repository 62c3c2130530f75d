package com.torneno.object.schedule;

import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.support.CronTrigger;

public abstract class CronTriggerBasedRunnable extends TriggerBasedRunnable {

  /**
   * @return a Spring cron expression of six fields
   */
  protected abstract String getCronExpression();

  @Override
  protected Trigger getTrigger() {
    // CronTrigger uses the default time zone. An invalid expression throws when tasks are
    // configured.
    return new CronTrigger(getCronExpression());
  }
}
