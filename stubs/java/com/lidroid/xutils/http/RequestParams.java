// Stand-in for RequestParams of the xUtils HTTP library (not served here), written from this
// project's callers: the body fields of a POST, text values and files with their MIME type.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** One body field: a text value, or a file with its MIME type. */
    public static class Param {
        public final String name;
        public final String value;
        public final File file;
        public final String mimeType;

        Param(String name, String value, File file, String mimeType) {
            this.name = name;
            this.value = value;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    private final List<Param> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value, null, null));
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        bodyParams.add(new Param(name, null, file, mimeType));
    }

    public List<Param> getBodyParams() {
        return bodyParams;
    }
}
