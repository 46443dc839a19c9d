package pro.task24worker.utils.file;

import android.content.Context;

import dispatch.DispatchCallable;

import i7.a_2;
import i7.u_2;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

import logging.AppLog2;

import pro.task24worker.data.local.repo.DispatchAction;
import pro.task24worker.data.local.repo.SingleRepoRunnable;

import r7.f_2;
import r7.j_2;

import t8.Intrinsics;

/**
 * Files are addressed under the app's own files and cache directories. None of these methods
 * create a file on disk; they only build paths or delete.
 */
public final class FileManagerImpl implements FileManager {
    private final Context context;

    public FileManagerImpl(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
    }

    @Override
    public u_2<File> getFile(final String fileName, final String extension) {
        Intrinsics.f(fileName, "fileName");
        Intrinsics.f(extension, "extension");
        return u_2.l(new Callable<File>() {
            @Override
            public final File call() {
                String ext = extension;
                String name = fileName;
                FileManagerImpl fileManagerImpl = FileManagerImpl.this;
                Intrinsics.f(ext, "$extension");
                Intrinsics.f(name, "$fileName");
                Intrinsics.f(fileManagerImpl, "this$0");
                // Omits the dot when the extension is empty: ("avatar", "jpg") gives "avatar.jpg",
                // ("avatar", "") gives "avatar".
                String childName = (ext.length() == 0 ? 1 : 0) != 0 ? name : String.valueOf(name) + "." + ext;
                File filesDir = fileManagerImpl.context.getFilesDir();
                return new File(filesDir, childName);
            }
        });
    }

    @Override
    public u_2<File> getTempFile() {
        return u_2.l(new DispatchCallable(this, 5));
    }

    @Override
    public a_2 removeFile(final File file) {
        Intrinsics.f(file, "file");
        f_2 deletion = new f_2(new SingleRepoRunnable(file, 11));
        DispatchAction onDeleted = new DispatchAction(file, 10);
        o7.a_2.e_2 noAction = o7.a_2.d;
        return new j_2(deletion, noAction, noAction, onDeleted);
    }

    // Static entry points to the lambda bodies below.
    public static File newTempFile(FileManagerImpl impl) {
        return getTempFile$lambda$0(impl);
    }

    public static void logFileDeleted(File file) {
        removeFile$lambda$3(file);
    }

    public static void deleteFile(File file) {
        removeFile$lambda$2(file);
    }

    /**
     * The result of delete() is not checked, so this helper raises nothing when no file was
     * removed.
     */
    private static final void removeFile$lambda$2(File file) {
        Intrinsics.f(file, "$file");
        file.delete();
    }

    private static final void removeFile$lambda$3(File file) {
        Intrinsics.f(file, "$file");
        // Logs only the file name, not its full path.
        AppLog2.b("File [" + file.getName() + "] deleted");
    }

    private static final File getTempFile$lambda$0(FileManagerImpl fileManagerImpl) {
        Intrinsics.f(fileManagerImpl, "this$0");
        // A random UUID name (36 characters) keeps repeated calls from returning the same cache
        // path.
        return new File(fileManagerImpl.context.getCacheDir(), UUID.randomUUID().toString());
    }
}
