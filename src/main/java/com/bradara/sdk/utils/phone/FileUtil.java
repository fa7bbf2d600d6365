package com.bradara.sdk.utils.phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class FileUtil {

    /**
     * Reads the stream to its end and closes it. A read error ends the read early and returns the
     * bytes read so far (an empty array at worst), so callers need not handle IOException.
     */
    public static byte[] readInputStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream gives an empty array, the same result as an error on the first read.
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally runs whether the loop reached end of stream (-1) or stopped on an
            // error.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out.toByteArray();
    }
}
