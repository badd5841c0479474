/*
 * Reads a text asset into one string made of its lines joined together.
 */
package com.norlarix.pinpintan.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    /**
     * 读取assets下的文件，返回其中各行拼接成的String
     */
    public String readAssetText(Context context, String assetName) {
        StringBuilder result = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            // readLine strips line terminators and nothing adds them back, so an asset with lines
            // "a" and "b" yields "ab"; decoding uses the platform default charset.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    am.open(assetName)));
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            // On any IOException, including a missing asset, the trace is printed and whatever was
            // read so far is returned, which is empty when open fails.
            e.printStackTrace();
        }
        return result.toString();
    }
}
