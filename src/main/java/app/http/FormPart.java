/*
 * Mutable holder for a form field's name, file name, media type and content.
 */
package app.http;

import com.tencent.cloud.huiyansdkface.okhttp3.w_2;

import java.io.File;

public final class FormPart {
    public String name;
    public String fileName;
    public w_2 mediaType;
    public File file;
    public byte[] bytes;
}
