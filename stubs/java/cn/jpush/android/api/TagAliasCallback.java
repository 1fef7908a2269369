// Stand-in for the JPush Android client, which no registry serves: only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/** Answer to an alias/tags request; code 0 means accepted. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
