/*
 * A mutable flag held in SdkInitializer's static initState; replacing that object resets it.
 */
package app.bootstrap;

/**
 * Whether SdkInitializer has already run its one-time setup.
 */
public final class InitState {
  public boolean initialized;
}
