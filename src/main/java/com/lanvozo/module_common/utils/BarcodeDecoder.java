/*
 * Decodes a barcode from an image file or a Bitmap with ZXing and returns its text, or null when
 * nothing can be read. decodePath loads a downscaled Bitmap. decodeBitmap turns its pixels into a
 * luminance source and tries every format in the shared hint map. decodeText then re-reads text
 * that failed as UTF-8. fixGbkEncoding is a separate helper for strings whose characters all fit
 * in ISO-8859-1.
 */
package com.lanvozo.module_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDecoder {
    /**
     * Shared, mutable hints used by every decode: the 17 formats added below and a UTF-8 character
     * set. A change to this map affects all callers.
     */
    public final static Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);

    static {
        List<BarcodeFormat> types = new ArrayList<>();
        types.add(BarcodeFormat.AZTEC);
        types.add(BarcodeFormat.CODABAR);
        types.add(BarcodeFormat.CODE_39);
        types.add(BarcodeFormat.CODE_93);
        types.add(BarcodeFormat.CODE_128);
        types.add(BarcodeFormat.DATA_MATRIX);
        types.add(BarcodeFormat.EAN_8);
        types.add(BarcodeFormat.EAN_13);
        types.add(BarcodeFormat.ITF);
        types.add(BarcodeFormat.MAXICODE);
        types.add(BarcodeFormat.PDF_417);
        types.add(BarcodeFormat.QR_CODE);
        types.add(BarcodeFormat.RSS_14);
        types.add(BarcodeFormat.RSS_EXPANDED);
        types.add(BarcodeFormat.UPC_A);
        types.add(BarcodeFormat.UPC_E);
        types.add(BarcodeFormat.UPC_EAN_EXTENSION);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, types);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    private static Bitmap decodeSampledBitmap(String imagePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels, so the sample
            // size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            // 按 400 像素高度计算采样率
            int sampleScreenHeight = options.outHeight / 400;
            // Height divided by 400 with integer division. A 3000-pixel-high image gives 7, which
            // BitmapFactory rounds down to a power of two (4). Images under 800 pixels high give 0
            // or 1 and are decoded at full size.
            options.inSampleSize = sampleScreenHeight > 0 ? sampleScreenHeight : 1;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            // Failures fall through to null. A null Bitmap then makes decodeBitmap fail inside its
            // try and also return null.
            e.printStackTrace();
        }
        return null;
    }


    public static String decodeBitmap(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel in ARGB form, so this array takes width*height*4 bytes, e.g.
            // 16,000,000 bytes for a 2000x2000 image.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            // MultiFormatReader throws NotFoundException when no barcode is found. That, a null
            // bitmap and any other failure all reach the catch below and return null.
            Result result = reader.decode(binaryBitmap, decodeHints);
            if (result != null) {
                return decodeText(result);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Returns the decoded text, re-reading a single byte segment as GB2312 when it is not valid
     * UTF-8.
     */
    private static String decodeText(Result result) throws UnsupportedEncodingException {
        String text = result.getText();
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        Object segments = metadata == null ? null : metadata.get(ResultMetadataType.BYTE_SEGMENTS);
        // U+FFFD is the replacement character a decoder inserts for bytes it could not map, so its
        // presence marks a failed UTF-8 reading. The repair is only tried when exactly one raw
        // byte segment is available.
        if (text != null && text.indexOf('\uFFFD') >= 0 && segments instanceof List
                && ((List<?>) segments).size() == 1) {
            byte[] bytes = (byte[]) ((List<?>) segments).get(0);
            // Re-reading happens only when the text equals those bytes read as UTF-8, which
            // confirms the text came from this single segment. Otherwise ZXing's text is returned
            // as is.
            if (new String(bytes, StandardCharsets.UTF_8).equals(text)) {
                return new String(bytes, "GB2312");
            }
        }
        return text;
    }

    /**
     * 能按 ISO-8859-1 编码的内容按 GB2312 重新解码
     */
    public static String fixGbkEncoding(String contents) {
        try {
            // A string that ISO-8859-1 can fully encode is taken to be raw bytes shown one per
            // character, and getBytes recovers those bytes one-to-one before they are read as
            // GB2312. Pure ASCII also passes and comes back unchanged, since GB2312 keeps the
            // ASCII range.
            if (StandardCharsets.ISO_8859_1.newEncoder().canEncode(contents)) {
                return new String(contents.getBytes(StandardCharsets.ISO_8859_1), "GB2312");
            } else {
                return contents;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returns an empty string, not the input, if the GB2312 charset is unavailable.
            return "";
        }
    }


    public static String decodePath(String path) {
        Bitmap bitmap = decodeSampledBitmap(path);
        return decodeBitmap(bitmap);
    }

}
