/*
 * Logging helpers that split long messages into chunks of MAX_CHUNK_LENGTH characters. Each
 * chunk's tag is the base tag plus a running number. The info, debug and error wrappers ignore
 * their tag argument and always log under "PermissionTest".
 */
package defaultpackage;

import android.util.Log;

public class PermissionLogger{

  public static void  info(String tag, String msg){
     infoChunked("PermissionTest", msg);
  }

  public static void infoChunked(String tag, String msg){
    int maxLogSize=MAX_CHUNK_LENGTH;
    int startIndex=0;
    int endIndex = msg.length();
    int suffix=0;
    // At most 100 chunks are logged, which is 200,000 characters at the default size. Example: a
    // 4500-character message logs 0–2000 as tag0, 2000–4000 as tag1 and 4000–4500 as tag2.
    for(int i = 0;i < 100;++i){
      if(endIndex <= maxLogSize){
        Log.i(tag+suffix, msg.substring(startIndex, endIndex));
        break;
      }else {
        Log.i(tag+suffix, msg.substring(startIndex, maxLogSize));
        startIndex = maxLogSize;
        maxLogSize += MAX_CHUNK_LENGTH;
        suffix++;
      }
    }
  }

  public static void debug(String tag,String msg){
    debugChunked("PermissionTest",msg);
  }

  public static void error(String msg){
    errorRaw("PermissionTest", msg);
  }

  public static void errorRaw(String tag, String msg){
    Log.e("PermissionTest", msg);
  }

  /**
   * Public and mutable, so changing it changes the chunk size for all later calls.
   */
  public static int MAX_CHUNK_LENGTH = 2000;
  public static void debug(String msg){
    debug("PermissionTest", msg);
  }

  public static void debugChunked(String tag, String msg){

    int maxLogSize=MAX_CHUNK_LENGTH;
    int startIndex=0;
    int endIndex = msg.length();
    int suffix=0;
    for(int i = 0;i < 100;++i){
      if(endIndex <= maxLogSize){
        Log.d(tag+suffix, msg.substring(startIndex, endIndex));
        break;
      }else {
        Log.d(tag+suffix, msg.substring(startIndex, maxLogSize));
        startIndex = maxLogSize;
        maxLogSize += MAX_CHUNK_LENGTH;
        suffix++;
      }
    }
  }
}
