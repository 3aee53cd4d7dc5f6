// Stands in for the OpenVPN engine's service (de.blinkt.openvpn.core.OpenVPNService). It cannot tunnel
// here: a connection is a TCP socket to the profile's loopback remote, reported through VpnStatus.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import de.blinkt.openvpn.VpnProfile;

/**
 * A start whose UUID names a known profile closes any running Tunnel under the class lock, clears
 * stopRequested and runs a new Tunnel on its own thread; stopVPN and onDestroy close it too. The
 * Tunnel reports CONNECTING, CONNECTED, byte counts about once a second and finally NOPROCESS,
 * each only while it is still the current tunnel. Unlike the engine's own service, an Android
 * VpnService, this is a plain Service and sets up no interface.
 */
public class OpenVPNService extends Service {
    /** The extra that names the profile UUID to connect. */
    public static final String EXTRA_UUID = "de.blinkt.openvpn.shortcutProfileUUID";
    /** Set to ask the running connection to stop (checked about once a second); a start clears it. */
    public static volatile boolean stopRequested;
    /** One connection per process, whichever service instance started it. */
    static Tunnel tunnel;

    final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public void stopVPN(boolean replacing) {
            stop(replacing);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_UUID);
        VpnProfile profile = uuid == null ? null : ProfileManager.get(this, uuid);
        if (profile != null) {
            synchronized (OpenVPNService.class) {
                // Passing true skips the NOPROCESS report, so listeners see no disconnect when one
                // connection replaces another.
                stop(true);
                stopRequested = false;
                tunnel = new Tunnel(profile);
                new Thread(tunnel, "openvpn-tunnel").start();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stop(false);
        super.onDestroy();
    }

    static synchronized void stop(boolean replacing) {
        Tunnel t = tunnel;
        tunnel = null;
        if (t == null) return;
        t.close();
        if (!replacing) VpnStatus.updateState("NOPROCESS", "closed", ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /** Connects on its own thread, then counts what the remote sends until closed. */
    static final class Tunnel implements Runnable {
        final VpnProfile profile;
        final Socket socket = new Socket();

        Tunnel(VpnProfile profile) {
            this.profile = profile;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** Reports only while this is still the current connection. */
        boolean report(String state, String message, ConnectionStatus level) {
            synchronized (OpenVPNService.class) {
                if (tunnel != this) return false;
                if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
                    tunnel = null;
                    close();
                }
                VpnStatus.updateState(state, message, level);
                if (level == ConnectionStatus.LEVEL_CONNECTED) VpnStatus.setConnectedVPN(profile.getUUID().toString());
                return true;
            }
        }

        @Override
        public void run() {
            String host = profile.host;
            String end;
            if (!report("CONNECTING", host + ":" + profile.port, ConnectionStatus.LEVEL_CONNECTING)) return;
            try {
                InetAddress address = InetAddress.getByName(host);
                // the stand-in never leaves this machine
                if (!address.isLoopbackAddress()) throw new IOException("not a loopback address: " + host);
                socket.connect(new InetSocketAddress(address, profile.port), 3000);
                socket.setSoTimeout(1000);
                String message = "SUCCESS," + socket.getLocalAddress().getHostAddress() + "," + host + "," + profile.port;
                if (!report("CONNECTED", message, ConnectionStatus.LEVEL_CONNECTED)) return;
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                byte[] buf = new byte[4096];
                long got = 0, sent = 0, reported = System.currentTimeMillis();
                end = "stopped";
                while (!stopRequested) {
                    try {
                        int r = in.read(buf);
                        if (r < 0) {
                            end = "remote closed";
                            break;
                        }
                        got += r;
                    } catch (SocketTimeoutException ignored) {
                    }
                    if (System.currentTimeMillis() - reported >= 1000) {
                        reported = System.currentTimeMillis();
                        // a keep-alive each second: the remote's answer is the traffic that comes in
                        out.write(buf, 0, 64);
                        sent += 64;
                        synchronized (OpenVPNService.class) {
                            if (tunnel != this) return;
                            VpnStatus.updateByteCount(got, sent);
                        }
                    }
                }
            } catch (IOException e) {
                end = e.toString();
            }
            report("NOPROCESS", end, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }
}
