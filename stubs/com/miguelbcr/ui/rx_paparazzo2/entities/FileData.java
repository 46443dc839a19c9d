// Stand-in for com.miguelbcr.ui.rx_paparazzo2.entities.FileData (RxPaparazzo, served by no registry
// here): the file a pick (and crop) produced.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
