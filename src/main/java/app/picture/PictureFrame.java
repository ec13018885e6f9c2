/*
 * Holds the metadata and raw bytes of one embedded picture in final fields. parse reads, in fixed
 * order, the picture type, a length-prefixed ASCII MIME type passed through E_2.m, a
 * length-prefixed UTF-8 description, four size integers and a length-prefixed data block. b hands
 * the type and bytes to a builder, while equals and hashCode cover every field, comparing the byte
 * array by content.
 */
package app.picture;

import androidx.media3.common.B_2;
import androidx.media3.common.E_2;
import androidx.media3.common.z_2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.media.ByteReader;

/**
 * 图片元数据帧。图片帧包含其图片类型、MIME类型、描述、尺寸信息以及原始图片字节。
 */
public final class PictureFrame implements B_2 {

    /**
     * 图片类型值。
     */
    public final int pictureType;

    /**
     * 图片在帧中的MIME类型。
     */
    public final String mimeType;

    /**
     * 图片在帧中的描述。
     */
    public final String description;

    /** 图像宽度。 */
    public final int width;

    /** 图像高度。 */
    public final int height;

    /** 图像的颜色深度。 */
    public final int depth;

    /** 颜色数量。 */
    public final int colors;

    /** 图片的原始图片数据。 */
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType,
                        String description, int width, int height,
                        int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    /**
     * Each length prefix is read directly before its payload, so fields must be consumed in
     * exactly this order; only the data length is checked for being negative.
     */
    public static PictureFrame parse(ByteReader reader) {
        int pictureType = reader.readInt();
        String mimeType = E_2.m(reader.readString(reader.readInt(), StandardCharsets.US_ASCII));
        String description = reader.readString(reader.readInt(), StandardCharsets.UTF_8);
        int width = reader.readInt();
        int height = reader.readInt();
        int depth = reader.readInt();
        int colors = reader.readInt();
        int dataLength = reader.readInt();
        byte[] pictureData = readPictureData(reader, dataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, pictureData);
    }

    /**
     * Copies in chunks of at most 8192 bytes, so a large declared length grows the output
     * gradually instead of allocating it all up front; length 20000 reads 8192, 8192, then 3616
     * bytes.
     */
    private static byte[] readPictureData(ByteReader reader, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid picture data length: " + length);
        }
        // A length of 0 gives a chunk size of 0, the loop never runs, and an empty array is
        // returned.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunkSize);
            // The one chunk buffer is reused on every pass; only its first count bytes are written
            // out.
            reader.readBytes(0, count, chunk);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    @Override
    public void b(z_2 builder) {
        // Only the type and raw bytes reach the builder; the MIME type, description and sizes are
        // not passed on.
        builder.a(this.pictureType, this.pictureData);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other != null) {
                compare: {
                    // Requires the exact same class rather than an instanceof match.
                    if (PictureFrame.class == other.getClass()) {
                        PictureFrame picture = (PictureFrame) other;
                        if (this.pictureType == picture.pictureType && this.mimeType.equals(picture.mimeType) && this.description.equals(picture.description) && this.width == picture.width && this.height == picture.height && this.depth == picture.depth && this.colors == picture.colors && Arrays.equals(this.pictureData, picture.pictureData)) {
                            result = true;
                            break compare;
                        }
                    }

                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with multiplier 31 in the same order as equals;
        // pictureType 3 gives 530 before the MIME hash is added.
        int result = 17 * 31 + this.pictureType;
        result = (result * 31 + this.mimeType.hashCode()) * 31 + this.description.hashCode();
        result = (((result * 31 + this.width) * 31 + this.height) * 31 + this.depth) * 31 + this.colors;
        return result * 31 + Arrays.hashCode(this.pictureData);
    }

    @Override
    public String toString() {
        // Sizes and picture bytes are left out of the text.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
