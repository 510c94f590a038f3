/*
 * A static null check that throws NullPointerException carrying the caller's message, and
 * otherwise returns without effect.
 */
package app.bootstrap;

/**
 * Argument checks, also handed to the measurement SDK's RequestHandler.
 */
public final class Preconditions {

  /** Throws with the given message when the value is null. */
  public static void checkNotNull(Object value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
  }
}
