// Stand-in for the Downloader library (not served here): the settings of one download, as the listener
// sees them.
package com.download.library;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Extra {
    protected String url;
    protected File file;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected boolean quickProgress;
    protected boolean enableIndicator;
    protected boolean autoOpen;
    protected int retry;
    protected long blockMaxTime = 60 * 1000L;
    protected String mimetype;
    protected long contentLength = -1;

    public String getUrl() {
        return url;
    }

    /** The target file (known once the download started when no target was given). */
    public File getFile() {
        return file;
    }

    public String getMimetype() {
        return mimetype;
    }

    public long getContentLength() {
        return contentLength;
    }
}
