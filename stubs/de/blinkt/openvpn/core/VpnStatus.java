// Stands in for the OpenVPN engine's status hub (de.blinkt.openvpn.core.VpnStatus): the last state
// and the listeners the service reports to. Listeners are called on the reporting thread (the service
// reports one at a time).
package de.blinkt.openvpn.core;

import com.solvovel.vpn.R;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * updateState records the state and maps its name to a string id before telling each listener, and
 * a name it does not know gets R.string.unknown_state. updateByteCount passes differences clamped
 * at zero, and lastIn and lastOut are never reset between connections.
 */
public final class VpnStatus {
    public interface StateListener {
        void updateState(String state, String message, int resId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    /** last message, state name, its string id and level */
    public static volatile String lastMessage = "";
    public static volatile String lastState = "NOPROCESS";
    public static volatile int lastResId = R.string.state_disconnected;
    public static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    static final CopyOnWriteArrayList<StateListener> states = new CopyOnWriteArrayList<>();
    static final CopyOnWriteArrayList<ByteCountListener> counts = new CopyOnWriteArrayList<>();
    static long lastIn, lastOut;

    /** Adds a state listener; it hears the current state at once. */
    public static void addStateListener(StateListener listener) {
        if (states.addIfAbsent(listener)) listener.updateState(lastState, lastMessage, lastResId, lastLevel);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        counts.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        states.remove(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        counts.remove(listener);
    }

    /** The service's state report: the state name (CONNECTING, CONNECTED, NOPROCESS) maps to its string. */
    public static void updateState(String state, String message, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastLevel = level;
        lastResId = state.equals("CONNECTING") ? R.string.state_connecting
                : state.equals("CONNECTED") ? R.string.state_connected
                : state.equals("NOPROCESS") ? R.string.state_disconnected : R.string.unknown_state;
        for (StateListener listener : states) listener.updateState(lastState, lastMessage, lastResId, lastLevel);
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : states) listener.setConnectedVPN(uuid);
    }

    /** Totals so far on this connection; the differences are against the previous report. */
    public static void updateByteCount(long in, long out) {
        long diffIn = Math.max(0, in - lastIn), diffOut = Math.max(0, out - lastOut);
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : counts) listener.updateByteCount(in, out, diffIn, diffOut);
    }
}
