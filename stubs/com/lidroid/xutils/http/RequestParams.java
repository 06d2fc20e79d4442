// Working replacement for xUtils 2 RequestParams: query-string and body parameters, with files.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * No headers, charset or body entity can be set here, unlike xUtils 2's RequestParams.
 */
public class RequestParams {

    /** One name/value pair, or one file part when file is not null. */
    static final class Param {
        final String name;
        final String value;
        final File file;
        final String mimeType;

        Param(String name, String value, File file, String mimeType) {
            this.name = name;
            this.value = value;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    final List<Param> queryStringParams = new ArrayList<Param>();
    final List<Param> bodyParams = new ArrayList<Param>();

    public RequestParams() {
    }

    /** Goes on the URL for GET and into the body for POST. */
    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new Param(name, value, null, null));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value, null, null));
    }

    /** A file part; its presence makes a POST body multipart/form-data. */
    public void addBodyParameter(String key, File file) {
        addBodyParameter(key, file, null);
    }

    /** A file part sent with the given content type (guessed from the name when null). */
    public void addBodyParameter(String key, File file, String mimeType) {
        bodyParams.add(new Param(key, null, file, mimeType));
    }

    boolean hasFiles() {
        for (Param p : bodyParams) {
            if (p.file != null) {
                return true;
            }
        }
        return false;
    }
}
