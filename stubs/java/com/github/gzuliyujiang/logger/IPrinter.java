// Stand-in for the printer interface of the gzuliyujiang logger library (not served here), which the
// committed ConsolePrinter implements.
package com.github.gzuliyujiang.logger;

public interface IPrinter {
    void printLog(String msg);
}
