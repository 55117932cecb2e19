/*
 * Gives device details for requests: the first non-loopback IPv4 address on the network
 * interfaces, the telephony device id, and a fresh random UUID.
 */
package belviRel.ylxy.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

public class PhoneUtil {

    /**
     * 第一个非回环IPv4地址，没有时为127.0.0.1
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them and the first
            // match is returned, so with several interfaces that order decides the result; IPv6
            // addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Also reached when no interface has a matching address or the interface listing throws.
        return "127.0.0.1";
    }

    /**
     * 设备IMEI，无权限或取不到时为null
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission getDeviceId throws SecurityException, which
            // becomes null here.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getUUID() {
        // A new random UUID on every call, so two calls never share a value.
        return UUID.randomUUID().toString();
    }
}
