// Stand-in for JPush's JPushMessage (cn.jpush.android.api), a small replacement written from the app's callers:
// the result of a tag/alias call.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    private final String alias;
    private final Set<String> tags;
    private final int errorCode;
    private final int sequence;

    public JPushMessage(String alias, Set<String> tags, int errorCode, int sequence) {
        this.alias = alias;
        this.tags = tags;
        this.errorCode = errorCode;
        this.sequence = sequence;
    }

    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public int getErrorCode() { return errorCode; }
    public int getSequence() { return sequence; }

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", tags=" + tags + ", errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
