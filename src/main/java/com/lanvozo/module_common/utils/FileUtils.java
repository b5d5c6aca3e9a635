package com.lanvozo.module_common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Returns true when the path already exists, even if it is a plain file. Otherwise it reports
     * whether mkdirs created it, along with any missing parents.
     */
    public static boolean makeDirectory(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    /**
     * Copies src into dest in 1024-byte chunks and overwrites dest. Returns true once the whole
     * input is written and false on any exception.
     */
    public static boolean copyFile(File src, File dest) {
        // 定义文件输入输出流
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dest);
            // 定义buffer, 准备接收数据
            byte b[] = new byte[1024];
            // 接收实际输入流的字节数
            int len = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = is.read(b)) > 0) {
                os.write(b, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        } finally {
            // Runs after both the success and the failure path, so both streams are closed either
            // way.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
