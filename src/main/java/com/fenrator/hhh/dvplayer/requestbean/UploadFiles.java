/*
 * Builds OkHttp multipart form bodies from local file paths for upload. Each path becomes one part
 * under the form field name file, sent with media type image/png whatever the file holds. A file
 * longer than a byte threshold is first passed to ImageFactory.saveFile, and the file it returns
 * is sent instead. If that call throws IOException, the original path is used. The methods share
 * no state; each builds a fresh builder or part per call.
 */
package com.fenrator.hhh.dvplayer.requestbean;

import android.util.Log;

import com.fenrator.hhh.dvplayer.tools.ImageFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFiles {
    /**
     * 文件列表 转换 MultipartBody
     */
    public static MultipartBody filesToMultipartBody(List<String> files) {
        // The body is built as multipart/form-data, and every path in the list adds exactly one
        // part, in list order.
        MultipartBody.Builder builder = (new MultipartBody.Builder()).setType(MultipartBody.FORM);
        File file;
        for (String filed : files) {
            Log.d("cd", new File(filed).length() + "=");
            // The threshold is 100000 bytes, so a 150000-byte file goes through saveFile and a
            // 90000-byte file is sent as it is. File.length() returns 0 for a missing path, so
            // such a path takes the plain branch.
            if (new File(filed).length() > 100000) {
                try {
                    file = ImageFactory.saveFile(filed);
                } catch (IOException e) {
                    // When saveFile fails, the original file is uploaded, so a failing conversion
                    // never drops a part from the body.
                    file = new File(filed);
                    e.printStackTrace();
                }
            } else {
                file = new File(filed);
            }
            RequestBody image = RequestBody.create(MediaType.parse("image/png"), file);
            // Every part uses the same field name, so the server receives repeated file fields.
            builder.addFormDataPart("file", file.getName(), image);
        }
        // OkHttp's build() throws IllegalStateException when no part was added, so an empty list
        // fails here.
        return builder.build();
    }


    /**
     * Single-path variant that returns one Part rather than a whole body. It uses the same
     * 100000-byte threshold and the same fallback.
     */
    public static MultipartBody.Part fileToMultipartBody(String url) {
        File file;
        Log.d("cd", new File(url).length() + "=");
        if (new File(url).length() > 100000) {
            try {
                file = ImageFactory.saveFile(url);
            } catch (IOException e) {
                file = new File(url);
                e.printStackTrace();
            }
        } else {
            file = new File(url);
        }
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), image);
    }


    public static MultipartBody filesToMultipartBodyNew(List<String> files) {
        MultipartBody.Builder builder = (new MultipartBody.Builder()).setType(MultipartBody.FORM);
        File file;
        for (String filed : files) {
            Log.d("cd", new File(filed).length() + "=");
            // Same as filesToMultipartBody except that the threshold is 512000000 bytes, so only
            // files above that size go through saveFile.
            if (new File(filed).length() > 512000000) {
                try {
                    file = ImageFactory.saveFile(filed);
                } catch (IOException e) {
                    file = new File(filed);
                    e.printStackTrace();
                }
            } else {
                file = new File(filed);
            }
            RequestBody image = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file", file.getName(), image);
        }
        return builder.build();
    }

}
