// Stands in for the OpenVPN engine's config parser (de.blinkt.openvpn.core.ConfigParser): reads the
// directives of an .ovpn text that a profile needs (remote, port, proto) and skips inline blocks.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.UUID;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    String host, proto = "udp", remoteProto;
    int port = 1194, remotePort = -1;

    /** Reads the config text; the first remote wins, and its own port and proto over the global ones. */
    public void parseConfig(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        String inline = null;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (inline != null) {
                if (line.equals("</" + inline + ">")) inline = null;
                // The lines of an inline block, such as ca or key, are dropped here; the engine's
                // parser keeps them for the profile.
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                inline = line.substring(1, line.length() - 1);
                continue;
            }
            String[] w = line.split("\\s+");
            try {
                // Only the first remote is kept; the engine's parser turns each remote into its
                // own connection entry.
                if (w[0].equals("remote") && w.length > 1 && host == null) {
                    host = w[1];
                    if (w.length > 2) remotePort = Integer.parseInt(w[2]);
                    if (w.length > 3) remoteProto = w[3];
                } else if (w[0].equals("port") && w.length > 1) {
                    port = Integer.parseInt(w[1]);
                } else if (w[0].equals("proto") && w.length > 1) {
                    proto = w[1];
                }
            } catch (NumberFormatException e) {
                throw new IOException("bad port in: " + line);
            }
        }
        if (inline != null) throw new IOException("unclosed <" + inline + "> block");
    }

    /** The parsed config as a new profile with its own UUID. */
    public VpnProfile convertProfile() throws IOException {
        if (host == null) throw new IOException("no remote in config");
        VpnProfile profile = new VpnProfile(UUID.randomUUID());
        profile.host = host;
        profile.port = remotePort > 0 ? remotePort : port;
        profile.proto = remoteProto != null ? remoteProto : proto;
        return profile;
    }
}
