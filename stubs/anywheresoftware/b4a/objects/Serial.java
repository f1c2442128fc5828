/* Stand-in for the B4A runtime class Serial: here only its nested BluetoothAdmin over the default Bluetooth adapter, written from this project's callers. */
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Serial {
    public static class BluetoothAdmin extends AbsObjectWrapper<BluetoothAdapter> {
        /** Takes the device's Bluetooth adapter; stays uninitialised when the device has none. */
        public void Initialize(BA ba, String eventName) {
            BluetoothManager m = (BluetoothManager) ba.context.getSystemService(Context.BLUETOOTH_SERVICE);
            setObject(m == null ? null : m.getAdapter());
        }
    }
}
