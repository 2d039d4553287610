package com.fenrator.hhh.dvplayer.tools;

import com.fenrator.hhh.dvplayer.network.TCApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The object cache: serializable objects kept as files under a key ("LoginDate", "integral").
 */
public class CDUtil {

    private static File file(String key) {
        File dir = new File(TCApplication.getInstance().getFilesDir(), "cdcache");
        dir.mkdirs();
        return new File(dir, key);
    }

    public static boolean saveObject(Object object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The object saved under key, or null when there is none or it can't be read.
     */
    public static Object readObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void deleteDataCache(String key) {
        file(key).delete();
    }
}
