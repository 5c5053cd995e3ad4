/*
 * Hosts the Capacitor bridge and inherits all behavior from BridgeActivity, overriding nothing.
 */
package ch.torronia.immoapp;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
