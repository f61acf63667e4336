// Stand-in for Luban's CompressionPredicate (top.zibin.luban), a small replacement written from the app's callers:
// says whether a path is to be compressed (false: the file is handed on as it is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
