/*
 * Reads and writes the cached leaderboard settings as the app-private file setting.xml in UTF-8;
 * SettingsXml does the parsing and writing. loadSettings returns null when the file is absent or
 * reading it fails, and logs every failure except a missing file. TopRankCallback saves the list
 * fetched from the server into this file, and TopRankTitleTask loads it to look up titles.
 */
package com.branetix.game.ui.ranking;

import android.content.Context;

import com.branetix.game.remote.SettingsXml;
import com.branetix.util.log.YJLog;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class SettingFileService {
  /**
   * 读取文件排行榜信息
   */
  public static java.util.Vector loadSettings(Context context){
    java.util.Vector settings = null;
    FileInputStream fis = null;

    try {
      // A missing file is the normal case before the first save; it is reported as null without
      // logging.
      fis = context.openFileInput("setting.xml");
      settings = SettingsXml.parseSettings(fis, "UTF-8");

    } catch (FileNotFoundException exception){
      // do nothing
    } catch (Throwable t) {
      // Catching Throwable turns any parse failure into a null result rather than an exception for
      // the caller.
      YJLog.e("FileService", t.getMessage() + "");
    } finally {
      try {
        if(fis != null){
          fis.close();
        }
      } catch (IOException exception) {
        YJLog.e("FileService", exception.getMessage() + "");
      }
    }

    return settings;
  }
  /**
   * 保存本地文件
   */
  public static void saveSettings(Context context, java.util.Vector settings){
    FileOutputStream fos = null;

    try {

      // MODE_PRIVATE replaces any existing file, so each save overwrites the whole cache.
      fos = context.openFileOutput("setting.xml", Context.MODE_PRIVATE);

      OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
      BufferedWriter bw = new BufferedWriter(osw);
      
      SettingsXml.writeSettings(settings, bw, "UTF-8");

    } catch (FileNotFoundException fnf){
      YJLog.e("FileService", fnf.getMessage() + "");
    } catch (Throwable t) {
      YJLog.e("FileService", t.getMessage() + "");
    } finally {
      try {
        if(fos != null){
          fos.close();
        }
      } catch (IOException exception) {
        YJLog.e("FileService", exception.getMessage() + "");
      }
    }
  }
}
