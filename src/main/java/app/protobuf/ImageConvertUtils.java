/*
 * Static helpers for Android image bytes: one copies an Image plane into a byte array, one
 * compresses a YUV array to JPEG, and one turns two trailing planar blocks into a single
 * interleaved block. None of them keeps state.
 */
package app.protobuf;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageConvertUtils {
    public static final ImageConvertUtils INSTANCE = new ImageConvertUtils();
    private static final String TAG = "ImageConvertUtils";

    /**
     * Reads by absolute index, pixelStride apart within a row and rowStride apart between rows,
     * and writes every pixelIncrement-th byte of out starting at offset. An empty buffer, or a
     * desiredHeight below rowCount, makes an integer division by zero throw.
     */
    @TargetApi(19)
    public static void copyPlane(Image.Plane plane, int desiredWidth, int desiredHeight, byte[] out, int offset, int pixelIncrement) {
        ByteBuffer buffer = plane.getBuffer();
        int originalPosition = buffer.position();
        int remainingByteCount = buffer.remaining();
        int rowByteCount = plane.getRowStride();
        // Ceiling division: 4799 bytes at a 640-byte stride give (4799 + 639) / 640 = 8 rows, with
        // the last row short.
        int rowCount = (remainingByteCount + rowByteCount) - 1;
        rowCount /= rowByteCount;
        // pixels per plane row, scaled by how many image rows share one plane row
        int pixelsPerRow = desiredWidth / (desiredHeight / rowCount);
        int rowStart = 0;
        for (int row = 0; row < rowCount; row++) {
            int readOffset = rowStart;
            for (int column = 0; column < pixelsPerRow; column++) {
                out[offset] = buffer.get(readOffset);
                offset += pixelIncrement;
                readOffset += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
        ((Buffer) buffer).position(originalPosition);
    }

    public static byte[] compressToJpeg(byte[] data, int width, int height) {
        // Format 17 is ImageFormat.NV21.
        YuvImage yuvImage = new YuvImage(data, 17, width, height, null);
        byte[] imageBytes = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // Compresses the full frame at quality 100. If anything here throws, the stream is
                // closed, any close failure is attached as suppressed, and the original throwable
                // is rethrown.
                yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
                imageBytes = out.toByteArray();
            } catch (Throwable th) {
                try {
                    out.close();
                } catch (Throwable closeError) {
                    ThrowableCompat.INSTANCE.addSuppressed(th, closeError);
                }
                throw th;
            }
            out.close();
        } catch (IOException e) {
            // Only an IOException reaches this handler; anything else thrown above propagates to
            // the caller.
            Log.w(TAG, "Error closing ByteArrayOutputStream");
        }
        return imageBytes;
    }

    public static byte[] rearrangeYuv(byte[] yuvData) {
        int totalLength = yuvData.length;
        // The first four sixths are copied unchanged, so 12 bytes give channelSize 2 and bytes 0
        // to 7 are copied.
        int channelSize = totalLength / 6;
        byte[] result = new byte[totalLength];
        System.arraycopy(yuvData, 0, result, 0, channelSize * 4);
        for (int i = 0; i < channelSize << 1; i++) {
            int channelOffset = (4 * channelSize) + ((i % 2) * channelSize);
            // Even i reads from the first trailing block and odd i from the second: with
            // channelSize 2, result[8..11] takes yuvData[8], [10], [9] and [11]. Bytes past 6 *
            // channelSize stay zero.
            result[(4 * channelSize) + i] = yuvData[((i / 2) + channelOffset) + 0];
        }
        return result;
    }
}
