/*
 * File helpers for the app's private storage and for uploads from content URIs. Folders named by
 * Directory live under the files directory. Deleting one removes its files on a background thread
 * and, for folder types that have them, the matching FileReference records right away, so records
 * may go before the files do. Upload parts are built by resolving a URI's MIME type and display
 * name and reading its whole content into memory.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import eu.dalmelia.classevivadocente.models.FileReference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.Unit;

import kotlin.io.FilesKt;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * mkdir creates only the last level, which is enough because the files directory itself
     * exists; its result is not checked, so the returned File may still be missing.
     */
    public static final File getAppDirectory(Context context, Directory directoryName) {
        File directory = new File(context.getFilesDir(), directoryName.getValue());
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory;
    }

    /**
     * The app's log file, kept in the files directory (shared through the FileProvider's files
     * path).
     */
    public static final String getLogFilePath(Context context) {
        return new File(context.getFilesDir(), "log.txt").getPath();
    }

    /**
     * Returns without doing anything when the folder is absent, so neither files nor records are
     * touched in that case.
     */
    public static final void deleteDirectory(Directory directoryName, Context context) {
        File file = new File(context == null ? null : context.getFilesDir(), directoryName.getValue());
        if (file.exists()) {
            // The webfiles case deletes the directory returned by getExternalFilesDir with the
            // internal path passed as its type; that call can return null, hence the null check in
            // deleteFileQuietly.
            if (kotlin.jvm.internal.Intrinsics.areEqual(Directory.WEBFILES.getValue(), directoryName.getValue())) {
                final File file2;
                if (context != null) {
                    file2 = context.getExternalFilesDir(file.getPath());
                } else file2 = null;
                new Thread(() -> {
                    deleteFileQuietly(file2);
                }).start();
            } else {
                new Thread(() -> {
                    deleteFile(file);
                }).start();
            }
            // Runs on the calling thread right after the deletion thread starts, without waiting
            // for it.
            INSTANCE.deleteFiles(directoryName);
        }
    }

    private static final void deleteFileQuietly(File file) {
        if (file != null) {
            FilesKt.deleteRecursively(file);
        }
    }

    private static final void deleteFile(File file) {
        FilesKt.deleteRecursively(file);
    }


    /**
     * WEBFILES maps to no FileReference type, so no records are removed for it.
     */
    private final void deleteFiles(Directory directoryName) {
        FileReference.Type type = null;
        switch (directoryName) {
            case BACHECA:
                type = FileReference.Type.BACHECA;
                break;
            case DIDATTICA:
                type = FileReference.Type.DIDATTICA;
                break;
        }

        if (type != null) {
            FileReference.deleteFiles(type);
        }
    }

    /**
     * An IOException yields an empty array rather than an error, so callers cannot tell a failed
     * read from an empty file.
     */
    public static final byte[] readBytes(Uri uri, Context context) {
        byte[] bytes = new byte[0];

        try {
            bytes = readStream(uri,context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * A null type gives null; a non-null user_id selects the user-scoped lookup.
     */
    public static final File getFileReference(int f_id, Integer user_id, FileReference.Type type) {
        File file = null;

        if (type != null) {
            file = (user_id != null) ? FileReference.getFile(f_id, user_id, type) : FileReference.getFile(f_id, type);
        }
        return file;
    }

    public static final String getFileName(Uri uri, Context contentResolver) {
        String result;
        // Only content URIs are looked up in the resolver; file URIs and other schemes go straight
        // to the path fallback.
        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "content") && contentResolver != null) {
            Cursor cursor = contentResolver.getContentResolver().query(uri, null, null, null, null);
            try {
                // Only the first row is read; a missing cursor or an empty result leaves the name
                // null.
                result = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("_display_name")) : null;
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    // Rethrows the failure after closeFinally below has closed the cursor.
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(cursor, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(cursor, null);
        } else {
            result = null;
        }

        // Without a display name, fall back to the last segment of the path
        if (result == null) {
            // Example: the path /docs/report.pdf yields report.pdf; a path with no slash is
            // returned whole, and a URI with no path yields null.
            result = uri.getPath();

            Integer index = null;
            if (result != null) {
                index = result.lastIndexOf('/');
            }

            if (index != null && index != -1) {
                String strIndex = null;
                if (result != null) {
                    strIndex = result.substring(index + 1);
                }
                result = strIndex;
            }
        }

        return result;
    }

    /**
     * Returns null when the resolver reports no MIME type; otherwise the part is sent under the
     * form field name f, with the file bytes held in memory.
     */
    public static final MultipartBody.Part toFileReference(Uri uri, Context context) {
        String mimeType = context.getContentResolver().getType(uri);
        String filename = getFileName(uri, context);
        return mimeType != null ? MultipartBody.Part.createFormData("f", filename, RequestBody.create(readBytes(uri, context), MediaType.parse(mimeType))) : null;
    }

    /**
     * Copies the stream in 1024-byte chunks into a growing buffer until read returns -1, so memory
     * use grows with the file size.
     */
    public static final byte[] readStream(Uri uri, Context context) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while (true) {
            if (!((len = inputStream.read(buffer)) != -1)) break;
            byteBuffer.write(buffer, 0, len);
        }
        byte[] bytes = byteBuffer.toByteArray();
        return bytes;
    }

}
