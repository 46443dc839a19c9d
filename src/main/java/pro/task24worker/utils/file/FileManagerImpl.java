/*
 * Builds File handles in the app's private storage and deletes files, with each step wrapped in an
 * RxJava source so the work runs only on subscription. getFile resolves a name under the files
 * directory, getTempFile makes a random name under the cache directory, and removeFile deletes a
 * file and then logs its name. Neither getter creates anything on disk; they only build File
 * objects. The Context passed to the constructor is the only state, and every method reads its
 * directories from it.
 */
package pro.task24worker.utils.file;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class FileManagerImpl implements FileManager {
    private final Context context;

    public FileManagerImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Single<File> getFile(final String fileName, final String extension) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // fromCallable defers the getFilesDir lookup until subscription, and each new subscription
        // resolves the path again.
        return Single.fromCallable(new Callable<File>() {
            @Override
            public final File call() {
                String ext = extension;
                String name = fileName;
                FileManagerImpl fileManagerImpl = FileManagerImpl.this;
                Intrinsics.checkNotNullParameter(ext, "ext");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(fileManagerImpl, "fileManagerImpl");
                // An empty extension adds no dot: ("report", "pdf") gives "report.pdf", while
                // ("report", "") gives "report".
                String childName = ext.length() == 0 ? name : name + "." + ext;
                File filesDir = fileManagerImpl.context.getFilesDir();
                return new File(filesDir, childName);
            }
        });
    }

    @Override
    public Single<File> getTempFile() {
        // The callable runs once per subscription, so subscribing twice to the same Single yields
        // two different UUID names.
        return Single.fromCallable(() -> newTempFile(this));
    }

    @Override
    public Completable removeFile(final File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        Completable deletion = Completable.fromAction(() -> deleteFile(file));
        // doOnComplete logs only after the delete action has returned without throwing; an
        // exception from the action skips the log and reaches the subscriber as an error.
        return deletion.doOnComplete(() -> logFileDeleted(file));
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

    private static final void removeFile$lambda$2(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        file.delete();
    }

    private static final void removeFile$lambda$3(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        Timber.i("File [" + file.getName() + "] deleted");
    }

    private static final File getTempFile$lambda$0(FileManagerImpl fileManagerImpl) {
        Intrinsics.checkNotNullParameter(fileManagerImpl, "fileManagerImpl");
        // The name is a bare UUID with no extension, and the file itself is not created here.
        return new File(fileManagerImpl.context.getCacheDir(), UUID.randomUUID().toString());
    }
}
