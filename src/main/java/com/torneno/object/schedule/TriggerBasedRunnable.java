package com.torneno.object.schedule;

import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

/**
 * A task that schedules itself on its trigger in any context with scheduling enabled, and runs while shouldRun() is true.
 */
public abstract class TriggerBasedRunnable implements Runnable, SchedulingConfigurer {

  public abstract boolean shouldRun();

  public abstract String getKey();

  protected abstract Trigger getTrigger();

  @Override
  public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
    // shouldRun is checked at each firing, so a change takes effect at the next trigger. The
    // trigger still fires while it is false.
    taskRegistrar.addTriggerTask(() -> {
      if (shouldRun()) {
        run();
      }
    }, getTrigger());
  }
}
