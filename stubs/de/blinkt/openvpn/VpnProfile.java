// Stands in for the OpenVPN engine's profile (de.blinkt.openvpn.VpnProfile): one parsed server config.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    final UUID uuid;
    /** apps from the blocked list (kept with the profile; the stand-in has no per-app routing) */
    public final HashSet<String> blockedApps = new HashSet<>();
    /** profile name */
    public String name;
    /** login user and password (MainActivity clears them) */
    public String userName;
    public String password;
    /** the remote from the config */
    public String host;
    public int port = 1194;
    public String proto = "udp";

    public VpnProfile(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
