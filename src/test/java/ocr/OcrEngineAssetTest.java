/*
 * Covers OcrEngine.extractAsset, which copies an asset to a target file through a sibling .part
 * file, verifies an MD5 sum and returns the target's absolute path. The tests trace when an
 * existing target is kept and when it is replaced. They also check that a sum mismatch leaves
 * neither the target nor the .part file behind.
 */
package ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OcrEngineAssetTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AssetManager assets = ctx.getAssets();

    private static String md5(byte[] bytes) throws Exception {
        // Renders the digest as 32 zero-padded lowercase hex digits. Signum 1 makes BigInteger
        // read the bytes as unsigned.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private OcrEngine engine() {
        // Debug is off and no power mode is given; only extractAsset is called on this engine.
        return new OcrEngine(ctx, new OcrConfig(false, "ocr/det.nb", "ocr/rec.nb", "ocr/keys.txt", null));
    }

    private byte[] asset() throws Exception {
        try (InputStream in = assets.open("ocr/keys.txt")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void extractAssetCopiesThroughPartAndChecksMd5() throws Exception {
        byte[] asset = asset();
        File dir = new File(ctx.getFilesDir(), "x");
        File out = new File(dir, "keys.txt");
        dir.mkdirs();
        write(new File(dir, "keys.txt.part"), "stale");
        // A stale .part file is overwritten rather than used. The upper-case sum is accepted, so
        // the comparison ignores case.
        assertEquals(out.getAbsolutePath(), engine().extractAsset(assets, "ocr/keys.txt", out, md5(asset).toUpperCase()));
        assertArrayEquals(asset, read(out));
        assertFalse(new File(dir, "keys.txt.part").exists());

        write(out, "mine"); // a file that fails the sum is replaced by a fresh copy
        engine().extractAsset(assets, "ocr/keys.txt", out, md5(asset));
        assertArrayEquals(asset, read(out));

        File refused = new File(dir, "refused.txt");
        try {
            // The fresh copy cannot match this sum, so extractAsset throws and removes both the
            // target and its .part file.
            engine().extractAsset(assets, "ocr/keys.txt", refused, md5(new byte[0]));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("MD5 mismatch for ocr/keys.txt", e.getMessage());
        }
        assertFalse(refused.exists());
        assertFalse(new File(dir, "refused.txt.part").exists());
    }

    @Test
    public void extractAssetKeepsExistingFileThatPasses() throws Exception {
        File dir = ctx.getFilesDir();
        File summed = write(new File(dir, "summed.txt"), "mine");
        engine().extractAsset(assets, "ocr/keys.txt", summed, md5("mine".getBytes(StandardCharsets.UTF_8)));
        assertEquals("mine", new String(read(summed), StandardCharsets.UTF_8));

        File blank = write(new File(dir, "blank.txt"), "mine");
        // A blank expected sum keeps a non-empty existing file without checking it.
        engine().extractAsset(assets, "ocr/keys.txt", blank, " ");
        assertEquals("mine", new String(read(blank), StandardCharsets.UTF_8));

        File empty = write(new File(dir, "empty.txt"), "");
        // A zero-length existing file is not kept; the asset is copied over it.
        engine().extractAsset(assets, "ocr/keys.txt", empty, "");
        assertArrayEquals(asset(), read(empty));
    }
}
