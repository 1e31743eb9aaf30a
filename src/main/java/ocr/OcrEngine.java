/*
 * Prepares model files on disk by copying them out of Android assets and checking them by MD5.
 * extractAsset first checks whether the target file already matches. If not, it streams the asset
 * into a sibling .part file, syncs and verifies it, then moves it into place. computeMd5 and
 * md5OrNull supply the hashes. Paths that pass are recorded in verifiedPaths, which is shared
 * across calls, so later calls for the same path skip hashing while the file still exists.
 */
package ocr;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.paddle.lite.PaddlePredictor;

import kotlin.io.FilesKt;

import kotlin.Result;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class OcrEngine {
    public final Context context;

    public final OcrConfig config;

    public volatile boolean ready;

    public PaddlePredictor detector;

    public PaddlePredictor recognizer;

    /**
     * Maps absolute paths to true once a file has passed its check or has been freshly written. It
     * is a concurrent map, so gets and puts from different threads need no extra locking.
     */
    public final ConcurrentHashMap<String, Boolean> verifiedPaths;

    public ArrayList lines;

    /**
     * Streams the file through MD5 in 8 KB chunks, so a large model is never read whole into
     * memory. The stream is closed on both the normal and the failing path, and on failure the
     * error is passed along.
     */
    public static String computeMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest;
        digest = MessageDigest.getInstance("MD5");
        InputStream input = new FileInputStream(file);

        try
        {
            byte[] buffer = new byte[8192];

            while (true)
            {
                int read = input.read(buffer);

                // read returns -1 at end of stream, which ends the loop.
                if (read > 0)
                {
                    digest.update(buffer, 0, read);
                } else
                {
                    break;
                }
            }
        } catch (Throwable error)
        {
            CloseableKt.closeFinally(input, error);
            throw error;
        }

        CloseableKt.closeFinally(input, null);

        byte[] digestBytes = digest.digest();

        // Each digest byte is passed to LineTextFormatter, and the pieces are joined with no
        // separator, prefix or postfix. A limit of -1 means no truncation, so the "..." marker is
        // never added.
        return ArraysKt.joinToString(
                digestBytes,
                "",
                "",
                "",
                -1, "...", new LineTextFormatter(0));
    }

    /**
     * Wraps computeMd5 so that any failure, such as a missing file or an unreadable stream, yields
     * null instead of an exception. A successful hash is logged with its path.
     */
    public static String md5OrNull(File file) {
        Object result;
        try
        {

            String md5;
            result = md5 = computeMd5(file);

            Log.d("OcrEngine", "File " + file.getAbsolutePath() + " md5:" + md5);

        } catch (Throwable error)
        {
            result = ResultKt.createFailure(error);
        }
        // A caught Throwable was stored as a Result.Failure, which maps to null here; otherwise
        // result holds the hash string.
        String md5 = (String) (result instanceof Result.Failure ? null : result);


        return md5;
    }

    /**
     * Returns the absolute path of outputFile once that file holds the asset. A blank expectedMd5
     * means only a non-empty file is required.
     */
    public final String extractAsset(AssetManager assets, String assetFileName, File outputFile, String expectedMd5) {
        try
        {
            String absolutePath = outputFile.getAbsolutePath();


            ConcurrentHashMap verifiedPaths = this.verifiedPaths;
            // A path verified earlier is accepted without rehashing, but only while the file still
            // exists; if it has been deleted, the code below copies it again.
            if ((Intrinsics.areEqual(verifiedPaths.get(absolutePath), true) && outputFile.exists()))
            {
                Log.d("OcrEngine", "Skip MD5 check for " + absolutePath);
                return absolutePath;
            }
            if (outputFile.exists())
            {
                if (StringsKt.isBlank(expectedMd5))
                {
                    // An empty existing file falls through and is replaced by a fresh copy.
                    if (outputFile.length() > 0L)
                    {
                        verifiedPaths.put(absolutePath, true);
                        return absolutePath;
                    }
                } else
                {
                    String md5OrNull = md5OrNull(outputFile);

                    boolean isEqual;
                    // The hashes are compared ignoring case, and a null hash (hashing failed)
                    // counts as a mismatch.
                    if (!((md5OrNull != null) && md5OrNull.equalsIgnoreCase(expectedMd5)))
                        isEqual = false;
                    else isEqual = true;
                    Log.d("OcrEngine", "Checking MD5 for " + absolutePath + " checkResult:" + isEqual);
                    if (isEqual)
                    {
                        verifiedPaths.put(absolutePath, true);
                        return absolutePath;
                    }
                    // The mismatching file is removed so that the copy below writes a fresh one.
                    outputFile.delete();
                }
            } else
            {
                // The target is missing, so its directory is created before the .part file is
                // written there.
                File parentFile = outputFile.getParentFile();
                if (parentFile != null)
                    parentFile.mkdirs();
            }
            // Writing to a sibling .part file first keeps outputFile from ever holding a partial
            // copy. Any leftover .part file is removed before writing starts.
            File tempFile = new File(outputFile.getParentFile(), outputFile.getName() + ".part");
            if (tempFile.exists())
                tempFile.delete();
            InputStream input = assets.open(assetFileName);
            // Set when copying fails; the asset stream is then closed with it before rethrowing.
            Throwable failure;
            openTemp:
            {
                FileOutputStream openTemp;
                try
                {
                    openTemp = new FileOutputStream(tempFile);
                } catch (Throwable error)
                {
                    failure = error;
                    break openTemp;
                }
                try
                {

                    byte[] buffer = new byte[8192];

                    while (true)
                    {
                        int read = input.read(buffer);
                        if (read > 0)
                        {
                            openTemp.write(buffer, 0, read);
                        } else
                        {
                            // Syncing flushes the copied bytes to the device before the file is
                            // hashed and renamed.
                            FileDescriptor fileDescriptor = openTemp.getFD();
                            fileDescriptor.sync();
                            break;
                        }
                    }
                } catch (Throwable error)
                {
                    try
                    {
                        CloseableKt.closeFinally(openTemp, error);
                        failure = error;
                    } catch (Throwable closeError)
                    {
                        failure = closeError;
                    }
                    break openTemp;
                }
                try
                {
                    CloseableKt.closeFinally(openTemp, null);
                } catch (Throwable error)
                {
                    failure = error;
                    break openTemp;
                }


                CloseableKt.closeFinally(input, null);
                // The copy gets the same check as an existing file: it must be non-empty when no
                // hash is given, otherwise its MD5 must match. On failure the .part file is
                // deleted and an IllegalStateException is thrown.
                if (StringsKt.isBlank(expectedMd5))
                {
                    if (tempFile.length() <= 0L)
                    {
                        tempFile.delete();
                        throw new IllegalStateException("Copied zero bytes for " + assetFileName);
                    }
                } else
                {
                    String md5OrNull = md5OrNull(tempFile);
                    boolean isEqual;
                    if (!((md5OrNull != null) && md5OrNull.equalsIgnoreCase(expectedMd5)))
                        isEqual = false;
                    else isEqual = true;
                    Log.d("OcrEngine", "Copy Success, checking MD5 for " + absolutePath + " checkResult:" + isEqual);
                    if (!isEqual)
                    {
                        tempFile.delete();
                        throw new IllegalStateException("MD5 mismatch for " + assetFileName);
                    }
                }

                if (outputFile.exists())
                    outputFile.delete();
                // If renameTo fails, the bytes are copied instead with overwrite disabled, which
                // works because outputFile was deleted just above.
                if (!tempFile.renameTo(outputFile))
                {
                    FilesKt.copyTo(tempFile, outputFile, false, 8192);
                    tempFile.delete();
                }
                Log.d("OcrEngine", "File copy Success!");
                verifiedPaths.put(absolutePath, true);
                return absolutePath;
            }
            try
            {
                throw failure;
            } finally
            {
                CloseableKt.closeFinally(input, failure);
            }
        } catch (Throwable error)
        {
            // Every failure, including an IOException from assets.open, reaches the caller as the
            // original exception even though the method declares none.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public OcrEngine(Context context, OcrConfig config)
    {
        this.context = context;
        this.config = config;
        this.verifiedPaths = new ConcurrentHashMap();
    }
}
