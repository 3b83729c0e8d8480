// Stand-in for the JPush SDK's TagAliasCallback, because the JPush SDK is not in Maven Central
// and its push service cannot be had.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the result code of an alias or tag request.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
