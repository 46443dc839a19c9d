/*
 * Gives each request subclass one mutable string map. map() and getMap() return the same instance,
 * so a change made through either is seen through both.
 */
package pro.task24worker.data.remote.model;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {
  private final HashMap<String, String> map = new HashMap<>();

  public final Map<String, String> map() {
    return map;
  }

  public final HashMap<String, String> getMap() {
    return map;
  }
}
