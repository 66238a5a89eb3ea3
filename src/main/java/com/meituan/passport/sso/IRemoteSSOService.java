package com.meituan.passport.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The service by which another app of the maker shares its log-in (a binder interface). */
public interface IRemoteSSOService extends IInterface {
    String DESCRIPTOR = "com.meituan.passport.sso.IRemoteSSOService";
    int TRANSACTION_GET_SSO_INFO = IBinder.FIRST_CALL_TRANSACTION;

    SSOInfo getSSOInfo() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteSSOService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteSSOService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteSSOService) {
                return (IRemoteSSOService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_GET_SSO_INFO) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            SSOInfo info = getSSOInfo();
            reply.writeNoException();
            if (info == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                info.writeToParcel(reply, 0);
            }
            return true;
        }

        private static final class Proxy implements IRemoteSSOService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public SSOInfo getSSOInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_GET_SSO_INFO, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? SSOInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
