// Stands in for the OpenVPN engine's connection levels (de.blinkt.openvpn.core.ConnectionStatus).
package de.blinkt.openvpn.core;

/**
 * Three levels only; the engine's enum has more, such as LEVEL_AUTH_FAILED.
 */
public enum ConnectionStatus {
    LEVEL_NOTCONNECTED,
    LEVEL_CONNECTING,
    LEVEL_CONNECTED
}
