// Stand-in for NVLinker's Quakerbird log sink interface.
package dianping.com.nvlinker.stub;

public interface IQuakerbird {
    void writeLog(String text, boolean mainThread, long threadId, String threadName, long time, long serverTime, int type, String[] tags);
}
