/*
 * Stand-in: the back end's users and sign-in are not part of this code. This runs the action as it is, with no
 * user switched, so that the code that reads the admin's settings can run.
 */
package com.torneno.security.auth;

import java.util.function.Supplier;

public class SpringSecurityContext {

  public <T> T runAsAdmin(Supplier<T> action) {
    return action.get();
  }
}
