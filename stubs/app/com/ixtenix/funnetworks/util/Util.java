package com.ixtenix.funnetworks.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the framework's utilities: the JSON stored under a name in the app's files, as an
 * object (parsed by Gson).
 */
public class Util {

    public static <T> T JSONToObj(Context context, String name, Class<T> type) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (JsonParseException e) {
            throw new IOException("not parsable: " + name, e);
        }
    }
}
