package com.qiyukf.unicorn.filetransfer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** FileUtil names sizes in the largest fitting unit and splits names off paths. */
public class FileUtilTest {

    @Test
    public void formatsSizesAndNames() {
        assertEquals("500 B", FileUtil.formatSize(500));
        assertEquals("1 KB", FileUtil.formatSize(1536));
        assertEquals("1.5 MB", FileUtil.formatSize(1572864));
        assertEquals("2.0 GB", FileUtil.formatSize(2L << 30));
        assertEquals("gz", FileUtil.getExtension("a.tar.gz"));
        assertEquals("a.txt", FileUtil.getFileName("dir/a.txt"));
    }
}
