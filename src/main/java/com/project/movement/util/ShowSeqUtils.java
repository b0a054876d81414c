/*
 * Reads and writes one integer as decimal text in a file under the app's files directory, found
 * through MyAppliaction.mContext. Reading returns 1 when there is no context or no file, or when
 * the content can't be read or parsed; writing replaces the whole file and does nothing without a
 * context.
 */
package com.project.movement.util;

import android.content.Context;

import com.project.movement.appconfig.MyAppliaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

/**
 * Keeps the feed-ad load sequence (AdSlot.setAdloadSeq) in a file in the app's files dir, so it
 * continues across launches. It starts at 1.
 */
public class ShowSeqUtils {

    private static final String FILE_NAME = "ad_show_seq.txt";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private File getFile() {
        Context context = MyAppliaction.mContext;
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), FILE_NAME);
    }

    public int loadShowSeq() {
        File file = getFile();
        if (file == null || !file.exists()) {
            return 1;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop keeps reading because a
            // single read may return fewer bytes than asked.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Whitespace is trimmed before parsing, so "12\n" gives 12; empty or non-numeric text
            // throws and falls through to 1.
            return Integer.parseInt(new String(buffer, 0, read, UTF8).trim());
        } catch (Exception e) {
            LogUtils.logd("读取广告序号失败：" + e.getMessage());
            return 1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void writeToFile(int seq) {
        File file = getFile();
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening with append set to false truncates the file, so writing 7 over 123 leaves
            // "7" and not "723".
            out = new FileOutputStream(file, false);
            out.write(String.valueOf(seq).getBytes(UTF8));
        } catch (Exception e) {
            LogUtils.logd("保存广告序号失败：" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
