/*
 * Scans the network interfaces for an IPv4 address and returns the first match in enumeration
 * order. As a Callable it can run on a background executor and hand back the string.
 */
package helpers;

import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Finds the device's IPv4 address on the active network: the first address of an interface that
 * is up and not the loopback. Gives "" when there is no connected network or no such address.
 */
public final class IpLookupTask implements Callable<String> {

    private final NetworkInfo networkInfo;

    public IpLookupTask(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public String call() {
        // Checks the network state it was given first, so an offline device skips the interface
        // scan entirely.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        try {
            // getNetworkInterfaces can return null when no interfaces are found; Collections.list
            // then throws NullPointerException, which the catch below turns into "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        // Reached when no up, non-loopback interface has an IPv4 address.
        return "";
    }
}
