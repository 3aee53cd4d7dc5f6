// Stands in for the OpenVPN engine's profile (de.blinkt.openvpn.VpnProfile): one parsed server config.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    final UUID uuid;
    /** apps from the blocked list (kept with the profile; the stand-in has no per-app routing) */
    public final HashSet<String> j0 = new HashSet<>();
    /** profile name */
    public String r;
    /** login user and password (MainActivity clears them) */
    public String M;
    public String L;
    /** the remote from the config */
    public String host;
    public int port = 1194;
    public String proto = "udp";

    public VpnProfile(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID f() {
        return uuid;
    }
}
