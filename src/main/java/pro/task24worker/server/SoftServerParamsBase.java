/*
 * A parameter set with no entries: toMap returns a new ConcurrentHashMap on each call, which
 * subclasses fill.
 */
package pro.task24worker.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoftServerParamsBase implements ServerParamsInterface {

	@Override
	public Map<String, String> toMap() {
		return new ConcurrentHashMap<String, String>();
	}

}
