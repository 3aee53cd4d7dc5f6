// Stands in for the OpenVPN engine's AIDL service interface (de.blinkt.openvpn.core.IOpenVPNServiceInternal),
// written by hand: the binder stub and the proxy for a binder from another process.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {
    String DESCRIPTOR = "de.blinkt.openvpn.core.IOpenVPNServiceInternal";

    /** Closes the connection; replacing = a new one follows, so no NOPROCESS is reported. */
    void stopVPN(boolean replacing) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        static final int CALL_STOP_VPN = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != CALL_STOP_VPN) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            stopVPN(data.readInt() != 0);
            // Replies with no result; the engine's AIDL stopVPN returns a boolean.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IOpenVPNServiceInternal {
            final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void stopVPN(boolean replacing) throws RemoteException {
                Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(replacing ? 1 : 0);
                    remote.transact(CALL_STOP_VPN, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
