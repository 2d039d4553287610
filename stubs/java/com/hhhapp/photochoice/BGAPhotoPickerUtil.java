// Stand-in for the photochoice library (not served): a working replacement written from this app's
// callers. Shows a short message.
package com.hhhapp.photochoice;

import android.content.Context;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    public static void show(String text) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
