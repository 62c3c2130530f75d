/*
 * Turns Spring context events into two hooks: a refreshed context calls onStart and a closed one
 * calls onStop. Other context events are ignored.
 */
package com.torneno.common.spring;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ApplicationContextEvent;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.util.ClassUtils;

/**
 * Calls onStart when the Spring context is refreshed and onStop when it is closed.
 */
public abstract class AbstractSpringContextListener implements ApplicationListener<ApplicationContextEvent> {

  @Override
  public void onApplicationEvent(ApplicationContextEvent event) {
    if (event instanceof ContextRefreshedEvent) {
      // runningInAppServer is true when the servlet API class can be loaded with the default class
      // loader. It only checks the classpath and does not show that a container is running.
      onStart((ContextRefreshedEvent) event, ClassUtils.isPresent("javax.servlet.ServletContext", null));
    } else if (event instanceof ContextClosedEvent) {
      onStop((ContextClosedEvent) event);
    }
  }

  protected abstract void onStart(ContextRefreshedEvent event, boolean runningInAppServer);

  protected abstract void onStop(ContextClosedEvent event);
}
