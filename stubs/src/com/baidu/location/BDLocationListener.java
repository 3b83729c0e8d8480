// Stand-in for the Baidu location SDK's BDLocationListener, because the Baidu SDK is not in any
// public registry.
package com.baidu.location;

/**
 * Here it receives each fix from LocationClient on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
