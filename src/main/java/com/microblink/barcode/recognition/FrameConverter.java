/*
 * Converts camera frames into the byte layouts the barcode decoder reads. yuvImageToBytes flattens
 * a YUV_420_888 Image into a packed array: the full luma plane first, then a quarter-size U plane,
 * then a quarter-size V plane. Row padding and chroma interleaving are removed along the way.
 * reverse and rotate90 then work only on the first width times height bytes, which is the luma
 * plane.
 */
package com.microblink.barcode.recognition;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FrameConverter {

    /**
     * Walks all three planes in one pass over the luma rows; during the first half of those rows
     * it also copies one chroma row per luma row. The buffers' positions advance as a side effect.
     */
    public static byte[] yuvImageToBytes(Image image) {
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer0 = planes[0].getBuffer();
        final ByteBuffer buffer1 = planes[1].getBuffer();
        final ByteBuffer buffer2 = planes[2].getBuffer();

        int offset = 0;

        final int videoWidth = image.getWidth();
        final int videoHeight = image.getHeight();

        // YUV_420_888 reports 12 bits per pixel, so this integer division gives 1.
        final int bytesPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
        // The output holds width times height times 12 / 8 bytes; for a 640x480 image that is
        // 460800 bytes.
        final byte[] data = new byte[image.getWidth() * image.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
        // Sized to one full chroma row stride, which is the most a single chroma read takes.
        final byte[] rowData1 = new byte[planes[1].getRowStride()];
        final byte[] rowData2 = new byte[planes[2].getRowStride()];

        int[] rowStride =  new int[3];
        rowStride[0] = planes[0].getRowStride();
        rowStride[1] = planes[1].getRowStride();
        rowStride[2] = planes[2].getRowStride();
        int[] pixelStride =  new int[3];
        pixelStride[0] = planes[0].getPixelStride();
        pixelStride[1] = planes[1].getPixelStride();
        pixelStride[2] = planes[2].getPixelStride();

        // For 640x480 this is 307200, the offset where U begins; plane1Size is 76800, so V begins
        // at 384000.
        int plane0Size = videoWidth * videoHeight * bytesPerPixel;
        int plane1Size = plane0Size / 4;

        for (int rowCnt = 0; rowCnt < videoHeight; rowCnt++) {
            int length = bytesPerPixel * videoWidth;
            // Exactly width bytes of luma are copied; the row's padding is skipped below except
            // after the last row, where the plane may end without padding and moving past its
            // limit would throw.
            buffer0.get(data, offset, length);

            // Advance buffer the remainder of the row stride, unless on the last row.
            if (videoHeight - rowCnt != 1) {
                ((Buffer) buffer0).position(buffer0.position() + rowStride[0] - length);
            }
            offset += length;

            // Chroma has half the rows, so only the first height/2 iterations copy one U row and
            // one V row.
            if (rowCnt < videoHeight / 2) {
                // Fill in the data for each row, first for the first chroma plane, then
                // for the second chroma plane.
                int rowDataLength = rowStride[1];
                // On the last chroma row, only the bytes up to its last sample are read, because
                // the buffer may end there; with 640 width and a pixel stride of 2, that is 319 *
                // 2 + 1 = 639 bytes.
                if ((videoHeight / 2 - rowCnt) == 1) {
                    rowDataLength = (videoWidth / 2 - 1) * pixelStride[1] + 1;
                }
                buffer1.get(rowData1, 0, rowDataLength);
                buffer2.get(rowData2, 0, rowDataLength);
                // Takes every pixelStride-th byte, so interleaved chroma such as stride 2
                // collapses into a packed half-width row.
                for (int i = 0; i < videoWidth / 2; i++) {
                    data[plane0Size + rowCnt * videoWidth / 2 + i] =
                            rowData1[pixelStride[1] * i];
                    data[plane0Size + plane1Size + rowCnt * videoWidth / 2 + i] =
                            rowData2[pixelStride[2] * i];
                }
            }
        }

        return data;
    }

    /**
     * Reversing the luma bytes rotates the image by 180 degrees; [a,b,c,d] for a 2x2 image becomes
     * [d,c,b,a]. Bytes beyond width times height are dropped.
     */
    public static byte[] reverse(byte[] array, int dataWidth, int dataHeight) {
        int length = dataWidth * dataHeight;
        byte[] newArray = new byte[length];
        for (int i = length - 1, j = 0; i >= 0; --i, ++j) {
            newArray[j] = array[i];
        }
        return newArray;
    }

    /**
     * Rotates the luma plane 90 degrees counterclockwise, so the result is h wide and w tall; for
     * 3x2 rows [a b c][d e f], the output rows are [c f][b e][a d].
     */
    public static byte[] rotate90(byte[] data, int w, int h) {
        byte[] rotatedData = new byte[w * h];
        // The output is filled from its last byte backwards, which places source column x at
        // output row w-1-x.
        int k = w * h - 1;
        for (int x = 0; x < w; x++) {
            for (int y = h - 1; y >= 0; y--) {
                rotatedData[k] = data[x + y * w]; // Y component
                k--;
            }
        }
        return rotatedData;
    }
}
