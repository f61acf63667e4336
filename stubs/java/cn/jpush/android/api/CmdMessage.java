// Stand-in for JPush's CmdMessage (cn.jpush.android.api), a small replacement written from the app's callers:
// the result handed to JPushMessageReceiver.onCommandResult.
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
