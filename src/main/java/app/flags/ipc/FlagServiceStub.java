/*
 * Receives Binder calls for a flag-value service and routes each one to the matching method of
 * this same object, viewed as a FlagValueService. onTransact gives codes above the user range to
 * Binder's default handling and checks the interface descriptor on the rest. It then reads the
 * arguments in fixed order, calls init or one of four typed flag getters, and writes an empty
 * exception header before the result.
 */
package app.flags.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import flagprovider.FlagValueService;
import flagprovider.FlagValueSource;
import wrapper.ObjectHandle;

public class FlagServiceStub extends Binder implements IInterface {
    public FlagServiceStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // 16777215 is IBinder.LAST_CALL_TRANSACTION; higher codes, such as the interface and dump
        // transactions, belong to Binder itself.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller's descriptor differs from the one attached
            // in the constructor.
            data.enforceInterface(getInterfaceDescriptor());
            // handled stays false so the switch below runs.
            handled = false;
        }
        if (handled) {
            return true;
        } else {
            // Works only when the runtime object is a FlagValueService; otherwise this cast throws
            // ClassCastException.
            FlagValueSource flag = (FlagValueService) this;
            switch (code) {
                case 1: {
                    flag.init(ObjectHandle.Stub.asInterface(data.readStrongBinder()));
                    // The empty exception header must precede any result so the caller's exception
                    // check succeeds before it reads the value.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    String arg0 = data.readString();
                    int defaultValue = ProtocolConstants.DEFAULT_VALUE;
                    // Booleans travel as ints: any nonzero value is true, and the result is sent
                    // back as 1 or 0.
                    boolean arg1 = data.readInt() != 0;
                    int value = flag.getBooleanFlagValue(arg0, arg1, data.readInt()) ? 1 : 0;

                    reply.writeNoException();

                    reply.writeInt(value);

                    return true;
                }
                case 3: {
                    // Reads must follow the caller's write order: a string, an int default, then a
                    // trailing int; cases 4 and 5 differ only in the default's type.
                    int value = flag.getIntFlagValue(data.readString(), data.readInt(), data.readInt());

                    reply.writeNoException();
                    reply.writeInt(value);

                    return true;
                }
                case 4: {
                    long arg7 = flag.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeLong(arg7);
                    return true;
                }
                case 5: {
                    String arg1 = flag.getStringFlagValue(data.readString(), data.readString(), data.readInt());

                    reply.writeNoException();
                    reply.writeString(arg1);
                    return true;
                }
            }
            // Unknown codes in the user range return false, which tells Binder the call was not
            // handled.
            return false;
        }
    }
}
