/*
 * File and stream helpers built on Okio and AndroidX AtomicFile: atomic writes, whole-stream and
 * whole-file reads, copying, extension-aware file naming and recursive deletion. Most methods
 * catch their own exceptions, log them and signal failure through null, -1 or false; atomicWrite
 * instead rethrows as IOException.
 */
package com.microblink.core.internal;

import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class IOUtils {

    public static final String FILE_NAME_DELIMETER = "_";
    // last extension of a file name, ignoring a leading dot
    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(?<=.)\\.[^.]+$");

    /**
     * Writes the byte array to the provided file atomically.
     *
     * @param inBuffer bytes to write
     * @param outputFile file location to write to
     */
    public static void atomicWrite(
            final File outputFile,
            final byte[] inBuffer)
            throws IOException {
        // AtomicFile writes to a separate new file and moves it into place in finishWrite; on
        // failure failWrite discards that new file so the previous contents stay intact. If
        // startWrite itself fails there is no stream to discard. Every error is logged and
        // rethrown wrapped in IOException.
        final AtomicFile atomicFile = new AtomicFile(outputFile);
        FileOutputStream fos = null;
        try {
            fos = atomicFile.startWrite();
            fos.write(inBuffer, 0, inBuffer.length);
            atomicFile.finishWrite(fos);
        } catch (final Exception e) {
            if (fos != null) {
                atomicFile.failWrite(fos);
            }
            LogcatManager.event().exception(() -> e);
            throw new IOException(e);
        }
    }

    @Nullable
    public static String tryReadStream(
            final InputStream inputStream) {
        // Closing the Okio source also closes the given InputStream, so the stream is used up
        // afterwards; only IOException is caught, giving null.
        try (final BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream))) {
            return bufferedSource.readUtf8();
        } catch (final IOException e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    public static byte[] bytes(
            final InputStream inputStream) {
        try (final BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream))) {
            return bufferedSource.readByteArray();
        } catch (final IOException e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    public static String tryReadFile(final File file) {
        // A missing or unreadable file gives null and is logged at debug level only.
        try (final BufferedSource bufferedSource = Okio.buffer(Okio.source(file))) {
            return bufferedSource.readUtf8();
        } catch (final IOException e) {
            LogcatManager.event().debug(e::toString);
        }
        return null;
    }

    /**
     * Returns the number of bytes copied, or -1 after logging any failure; the destination is
     * overwritten, not appended to.
     */
    public static long copy(final File fromFile, final File toFile) {
        try (final Source in = Okio.source(fromFile);
             final BufferedSink out = Okio.buffer(Okio.sink(toFile))) {
            return out.writeAll(in);
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return -1;
    }

    /**
     * True only when directory is an existing regular file and fileName occurs anywhere in its
     * absolute path as a substring.
     */
    public static boolean contains(final File directory, final String fileName) {
        return IOUtils.exists(directory) && directory.getAbsolutePath().contains(fileName);
    }

    /**
     * Directories and missing paths give false, as does any exception, which is logged.
     */
    public static boolean exists(final File file) {
        try {
            return file.isFile() && file.exists();
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return false;
    }

    /**
     * Inserts "_" and the index before the last extension: "photo.jpg" with 2 gives "photo_2.jpg",
     * "a.tar.gz" gives "a.tar_2.gz", and "notes" gives "notes_2".
     */
    public static String appendIndexToFileName(final File originalFile, final int index) {
        return IOUtils.fileNameWithoutExtension(originalFile) + FILE_NAME_DELIMETER + index +
                originalFile.getName().substring(IOUtils.fileNameWithoutExtension(originalFile).length());
    }

    public static String fileNameWithoutExtension(final File file) {
        return EXTENSION_PATTERN.matcher(file.getName()).replaceAll("");
    }

    /**
     * The directory itself is removed only after every entry under it was deleted.
     */
    public static boolean deleteContentsWithDirectory(final File rootDir) {
        try {
            if (deleteContents(rootDir)) {
                return rootDir.delete();
            }
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return false;
    }

    /**
     * Depth-first: a subdirectory is emptied before its own delete is tried, and the loop keeps
     * going after failures so as much as possible is removed. A null listing, as for a plain file,
     * gives true with nothing deleted.
     */
    public static boolean deleteContents(final File rootDir) {
        try {
            final File[] files = rootDir.listFiles();
            boolean success = true;
            if (files != null) {
                for (final File file : files) {
                    if (file.isDirectory()) {
                        success &= deleteContents(file);
                    }
                    if (!file.delete()) {
                        success = false;
                    }
                }
            }
            return success;
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
            return false;
        }
    }

    /**
     * Keeps, in input order, only the files that exist as regular files, in a new list; null or
     * empty input, or an exception, gives an empty list.
     */
    public static List<File> filterFilesThatDontExist(final List<File> filesToCheck) {
        try {
            if (!CollectionUtils.isNullOrEmpty(filesToCheck)) {
                List<File> nonExisting = CollectionUtils.newArrayList(new File[0]);
                for (final File f : filesToCheck) {
                    if (exists(f)) {
                        nonExisting.add(f);
                    }
                }
                return nonExisting;
            }
        } catch (final Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return CollectionUtils.newArrayList(new File[0]);
    }

    public IOUtils() throws InstantiationError {
        throw new InstantiationError("IOUtils constructor can't be called!");
    }
}
